/*
 * Singleton that stores the context, country code and join timing, and forwards events to the
 * analytics instance tagged "welinknow". Each stats method ignores its stats object and calls
 * reportStats. reportStats sends the stage name, conference id, provider and media uid under one
 * shared event id. While no instance is registered under that tag, events are dropped.
 */
package unnamed;

import android.content.Context;

import com.huawei.cloudservice.mediaservice.conference.beans.ConferenceInfo;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.process.HiAnalyticsManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The conference SDK's analytics: events and media stats go to the "welinknow" analytics
 * instance when there is one.
 */
public final class ReportManager implements Reporter {
    public static final class Holder {
        /**
         * The instance is created when getInstance first touches Holder; class initialisation
         * makes that happen once.
         */
        public static final ReportManager INSTANCE = new ReportManager();
    }

    public Context context;

    public String countryCode;

    /**
     * -1 while no connect delay was measured.
     */
    public long connectDelay = -1L;

    public long joinTime;

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context context, String countryCode) {
        this.context = context;
        // Only stores the values; report and reportStats do not read them.
        this.countryCode = countryCode;
    }

    /**
     * The analytics collect URL; none is configured for this app.
     */
    public String getCollectUrl() {
        return null;
    }

    @Override
    public void report(String eventId, Map<String, String> values) {
        HiAnalyticsInstance instance = HiAnalyticsManager.getInstanceByTag("welinknow");
        if (instance != null) {
            // Hands over a copy of the values in a LinkedHashMap, which keeps the caller's entry
            // order.
            instance.onEvent(0, eventId, new LinkedHashMap<>(values));
        }
    }

    private void reportStats(String stage, ConferenceInfo info, String appId, int provider, String mediaUid) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("stage", stage);
        // A missing conference is sent as the text "null"; appId is accepted but not added to the
        // values.
        values.put("confId", info == null ? "null" : info.getConferenceId());
        values.put("provider", String.valueOf(provider));
        values.put("mediaUid", mediaUid);
        // All four stats kinds share this event id, and the "stage" value tells them apart, e.g.
        // "RemoteAudioStats".
        report("671500010", values);
    }

    public void reportRtcStats(RtcStats stats, ConferenceInfo info, String appId, int provider, String mediaUid) {
        reportStats("RtcStats", info, appId, provider, mediaUid);
    }

    public void reportRemoteVideoStats(RemoteVideoStats stats, ConferenceInfo info, String appId, int provider,
            String mediaUid) {
        reportStats("RemoteVideoStats", info, appId, provider, mediaUid);
    }

    public void reportLocalAudioStats(LocalAudioStats stats, ConferenceInfo info, String appId, int provider,
            String mediaUid) {
        reportStats("LocalAudioStats", info, appId, provider, mediaUid);
    }

    public void reportRemoteAudioStats(RemoteAudioStats stats, ConferenceInfo info, String appId, int provider,
            String mediaUid) {
        reportStats("RemoteAudioStats", info, appId, provider, mediaUid);
    }
}
