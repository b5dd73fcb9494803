/*
 * Handles the reply to a user-status report. On success it copies the reported state onto the
 * local user found in the session's user cache. On error it only logs the code.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

/**
 * Result of reporting this member's status; a reported state is kept on the local user.
 */
public class SetStateCallback extends RequestCallback<BaseCtrlRsp> {
    public final MediaSession session;

    public final Integer state;

    public SetStateCallback(MediaSession session, Integer state) {
        this.session = session;
        this.state = state;
    }

    @Override
    public void onResponse(BaseCtrlRsp rsp) {
        User local = session.userCache.getUser(session.userCache.getLocalUserId());
        // Nothing changes if there is no local user in the cache or the report carried no state
        // (null).
        if (local != null && state != null) {
            local.state = state;
        }
    }

    @Override
    public void onError(CallError error) {
        // The local user's state stays as it was when the report fails.
        LogManager.getInstance().error("k3", "report user status failed " + error.getCode());
    }
}
