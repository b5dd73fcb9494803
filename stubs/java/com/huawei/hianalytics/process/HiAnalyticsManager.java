// Stand-in for the HiAnalytics SDK's registry of analytics instances.
package com.huawei.hianalytics.process;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the tag registry that the Builder's create and refresh share.
 */
public final class HiAnalyticsManager {
    static final Map<String, HiAnalyticsInstance> INSTANCES = new ConcurrentHashMap<>();

    public static String appId;

    private HiAnalyticsManager() {
    }

    public static HiAnalyticsInstance getInstanceByTag(String tag) {
        return INSTANCES.get(tag);
    }

    public static void openAegisRandom(boolean open) {
    }

    public static void setAppid(String id) {
        appId = id;
    }
}
