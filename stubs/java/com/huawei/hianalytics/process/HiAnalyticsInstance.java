// Stand-in for the HiAnalytics SDK's analytics instance: events are kept in memory, nothing is sent.
package com.huawei.hianalytics.process;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the upids, the common props and only the event ids it is given in public fields.
 * Builder.create registers a fresh instance by tag, and refresh copies both configs onto it.
 */
public class HiAnalyticsInstance {
    public final Map<Integer, String> upids = new HashMap<>();
    public final Map<Integer, Map<String, String>> commonProps = new HashMap<>();
    public final List<String> events = new ArrayList<>();
    public HiAnalyticsConfig operConfig;
    public HiAnalyticsConfig maintConfig;

    public void setUpid(int type, String upid) {
        upids.put(type, upid);
    }

    public void setCommonProp(int type, Map<String, String> props) {
        commonProps.put(type, props);
    }

    public void onEvent(int type, String eventId, LinkedHashMap<String, String> values) {
        events.add(eventId);
    }

    public static class Builder {
        private HiAnalyticsConfig oper;
        private HiAnalyticsConfig maint;

        public Builder(Context context) {
        }

        public Builder setOperConf(HiAnalyticsConfig config) {
            oper = config;
            return this;
        }

        public Builder setMaintConf(HiAnalyticsConfig config) {
            maint = config;
            return this;
        }

        public HiAnalyticsInstance create(String tag) {
            HiAnalyticsInstance instance = new HiAnalyticsInstance();
            HiAnalyticsManager.INSTANCES.put(tag, instance);
            return refresh(tag);
        }

        public HiAnalyticsInstance refresh(String tag) {
            HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag(tag);
            if (instance != null) {
                instance.operConfig = oper;
                instance.maintConfig = maint;
            }
            return instance;
        }
    }
}
