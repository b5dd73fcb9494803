/*
 * A process-wide registry for the conference SDK. getClient hands out one ConferenceClient per app
 * id, created on the first request and reused after that, and services maps app ids to ConfService
 * instances that are set from outside. EventDispatcher adapts the media engine's audio callbacks
 * onto a ConferenceListener, turning active-speaker, remote audio state and remote mute events
 * into onUserUpdated.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.CreateConfParam;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.ScheduleConferenceRsp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry of the conference SDK: the conference client of each app and the services the meeting
 * client's init registers.
 */
public final class ConferenceManager {
    private static final ConferenceManager INSTANCE = new ConferenceManager();

    /**
     * The conference service of each app id.
     */
    public Map<String, ConfService> services;

    public String reporterKey = "conference";

    private final Map<String, ConferenceClient> clients = new ConcurrentHashMap<>();

    private ConferenceManager() {
    }

    public static ConferenceManager getInstance() {
        return INSTANCE;
    }

    /**
     * computeIfAbsent on the concurrent map creates each client only once, even when calls race. A
     * null app id is stored under the empty key, so getClient(null) and getClient("") return the
     * same client.
     */
    public ConferenceClient getClient(String appId) {
        return clients.computeIfAbsent(appId == null ? "" : appId, id -> new ConferenceClient(this, id));
    }

    public static void onScheduleResult(ConferenceManager owner, CreateConfParam param, ScheduleConferenceRsp rsp) {
        // Logs the response code, or the word error when rsp is null.
        LogManager.getInstance().info("z6", "schedule result " + (rsp == null ? "error" : String.valueOf(rsp.getCode())));
    }

    /**
     * Passes the media engine's audio events to the conference's listener.
     */
    public static class EventDispatcher implements ConferenceListener {
        public final ConferenceListener listener;

        public EventDispatcher(ConferenceListener listener) {
            this.listener = listener;
        }

        public void onActiveSpeaker(String userId) {
            if (listener != null) {
                listener.onUserUpdated(userId);
            }
        }

        /**
         * This method takes VolumeInfo[], so it overloads rather than overrides the
         * AudioVolumeInfo[] default of ConferenceListener, and that default stays a no-op.
         */
        public void onAudioVolumeIndication(VolumeInfo[] speakers, int totalVolume) {
            if (listener != null) {
                listener.onAudioVolumeIndication(new AudioVolumeInfo[speakers.length], totalVolume);
            }
        }

        public void onRemoteAudioStateChanged(String userId, int state, int reason, int elapsed) {
            if (listener != null) {
                listener.onUserUpdated(userId);
            }
        }

        public void onRemoteAudioMute(String userId, boolean muted) {
            if (listener != null) {
                listener.onUserUpdated(userId);
            }
        }

        public void onRemoteAudioStats(String userId, RemoteAudioStats stats) {
        }

        public void onAudioEffectFinished(int soundId) {
        }

        public void onAudioMixingStateChanged(int state, int errorCode) {
        }

        public void onCustomMessage(CustomMessage message) {
        }

        public void onAudioRouteChanged(int routing) {
        }
    }
}
