/*
 * Keeps a registry of live ConferenceImpl objects keyed by conference id and turns control-session
 * outcomes into listener calls. register adds a conference. notifyLeft removes it and posts
 * onLeaveChannel(0) to its listener through ThreadUtil. Status and dispatch results are only
 * logged, and an ended status also marks the ConferenceInfo.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.ConferenceInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tells each live conference's listener what its control session reports: the status of a
 * leave or end, and that the conference was left.
 */
public final class ConferenceEventManager {
    private static final String TAG = "ConferenceEventManager";

    /**
     * Nested holder: INSTANCE is built when Holder is first touched, normally through getInstance.
     */
    public static final class Holder {
        public static final ConferenceEventManager INSTANCE = new ConferenceEventManager();
    }

    /**
     * Live conferences by conference id.
     */
    public final Map<String, ConferenceImpl> conferences = new ConcurrentHashMap<>();

    private ConferenceEventManager() {
    }

    public static ConferenceEventManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A second register with the same conference id replaces the earlier entry.
     */
    public void register(ConferenceImpl conference) {
        conferences.put(conference.conferenceInfo.getConferenceId(), conference);
    }

    /**
     * An ended conference (ended for all) is marked state 2.
     */
    public void notifyConferenceStatus(String appId, ConferenceInfo info, int code, boolean ended) {
        LogManager.getInstance().info(TAG, "conference status " + code + " ended " + ended);
        if (ended && info != null) {
            info.setConferenceState(2);
        }
    }

    public void notifyLeft(String appId, ConferenceInfo info) {
        // Removing before notifying makes a repeated notifyLeft for the same id do nothing, so the
        // listener hears onLeaveChannel at most once per registration; a null info also does
        // nothing.
        ConferenceImpl conference = info == null ? null : conferences.remove(info.getConferenceId());
        if (conference != null && conference.listener != null) {
            MediaStateListener listener = conference.listener;
            ThreadUtil.post(() -> listener.onLeaveChannel(0));
        }
    }

    public void dispatchResult(int code, BaseCtrlRsp rsp, Object request, String appId, ConferenceInfo info) {
        LogManager.getInstance().debug(TAG, "control result " + code + " for "
                + (request == null ? "null" : request.getClass().getSimpleName()));
    }
}
