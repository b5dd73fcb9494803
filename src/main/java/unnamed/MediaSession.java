package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.ConfControlBean;
import com.huawei.cloudservice.mediaservice.conference.beans.control.UserStatusReq;

/**
 * The call's side of a conference's control session: the members, the conference state, the
 * listener that hears the app data and the member's own mic and camera reports.
 */
public class MediaSession {
    private static final String TAG = "k3";

    public final ConfSession confSession;

    public final UserCache userCache;

    public final ConferenceState conferenceState;

    public final String sessionId;

    public final String appId;

    public MediaStateListener listener;

    public MediaSession(ConfSession confSession, UserCache userCache, ConferenceState conferenceState,
            String sessionId, String appId) {
        this.confSession = confSession;
        this.userCache = userCache;
        this.conferenceState = conferenceState;
        this.sessionId = sessionId;
        this.appId = appId;
    }

    /**
     * Events 109 and 110: a chairman's control of this member was applied or lifted.
     */
    public void handleControlEvent(ConfControlBean bean, boolean applied) {
        LogManager.getInstance().info(TAG, "control event " + bean.getEventType() + " applied " + applied);
    }

    /**
     * Events 115 and 116: the conference switched its media on or off.
     */
    public void handleSwitchEvent(boolean on) {
        LogManager.getInstance().info(TAG, "switch event " + on);
    }

    public void updateMicState(boolean on) {
        UserStatusReq req = ((ConferenceController) confSession).buildUserStatusRequest(1);
        req.setEnableMic(on);
        RequestExecutor.execute(((ConferenceController) confSession).conferenceService.updateUserStatus(req),
                new SetStateCallback(this, null), null);
    }

    public void updateCameraState(boolean on) {
        UserStatusReq req = ((ConferenceController) confSession).buildUserStatusRequest(2);
        req.setEnableCamera(on);
        RequestExecutor.execute(((ConferenceController) confSession).conferenceService.updateUserStatus(req),
                new SetStateCallback(this, null), null);
    }
}
