package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

/**
 * Result of reporting this member's share state; it is kept on the local user.
 */
public class ShareStateCallback extends RequestCallback<BaseCtrlRsp> {
    public final MediaSession session;

    public final boolean shared;

    public ShareStateCallback(MediaSession session, boolean shared) {
        this.session = session;
        this.shared = shared;
    }

    @Override
    public void onResponse(BaseCtrlRsp rsp) {
        User local = session.userCache.getUser(session.userCache.getLocalUserId());
        if (local != null) {
            local.shareState = shared ? 1 : 0;
        }
    }
}
