/*
 * Handles the answer to an attendee list query. It stores the total user count in the session's
 * user cache before passing the response to the conference callback. An error reaches that
 * callback as a CtrlError with the same code and message.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.control.QueryUserListRsp;

/**
 * Answers an attendee page query to the conference's callback.
 */
public class QueryAttendeesCallback extends RequestCallback<QueryUserListRsp> {
    public final MediaSession session;

    public final CtrlCallback callback;

    public QueryAttendeesCallback(MediaSession session, CtrlCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onResponse(QueryUserListRsp rsp) {
        // A null total is stored as 0, which avoids unboxing null.
        session.userCache.totalUserCount = rsp.getTotalUserCount() == null ? 0 : rsp.getTotalUserCount();
        callback.onResponse(rsp);
    }

    @Override
    public void onError(ResponseError error) {
        callback.onError(new CtrlError(error.code, error.getMessage()));
    }
}
