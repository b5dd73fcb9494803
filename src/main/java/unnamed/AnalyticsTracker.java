/*
 * Sends named events with string values to the HiAnalytics instance registered under the tag
 * remote_assistance; track, trackEvent and onEvent all behave the same. The instance is looked up
 * by tag on each call, and one with a default operation config is built when the lookup returns
 * null.
 */
package unnamed;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.process.HiAnalyticsManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's usage events (app open, calls, contacts), reported as operation events through HiAnalytics.
 */
public final class AnalyticsTracker {
    private static final String TAG = "remote_assistance";

    private static final int TYPE_OPERATION = 0;

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    private HiAnalyticsInstance instance() {
        HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag(TAG);
        if (instance == null) {
            instance = new HiAnalyticsInstance.Builder(AppContext.getContext())
                .setOperConf(new HiAnalyticsConfig.Builder().build()).create(TAG);
        }
        return instance;
    }

    public void track(String eventId, Map<String, String> values) {
        // The values are copied into a new LinkedHashMap, so later changes by the caller do not
        // reach the event; a null map throws here.
        instance().onEvent(TYPE_OPERATION, eventId, new LinkedHashMap<>(values));
    }

    public void trackEvent(String eventId, Map<String, String> values) {
        track(eventId, values);
    }

    public void onEvent(String eventId, Map<String, String> values) {
        track(eventId, values);
    }
}
