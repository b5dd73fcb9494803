/*
 * Records on the conference whether the query's answer came back with code 0. A failure only logs
 * the error code and leaves selfInfoReported as it was.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.global.QueryUserInfoResponse;

/**
 * Result of asking another site for this user's info in a cross-site conference.
 */
public class UserInfoQueryCallback extends ResponseCallback<QueryUserInfoResponse> {
    public final ConferenceImpl conference;

    public final ConfService service;

    public UserInfoQueryCallback(ConferenceImpl conference, ConfService service) {
        this.conference = conference;
        this.service = service;
    }

    @Override
    public void onSuccess(QueryUserInfoResponse rsp) {
        // Any non-zero code sets the flag false, so a later failed answer overrides an earlier
        // success.
        conference.selfInfoReported = rsp.getCode() == 0;
    }

    @Override
    public void onError(ResponseError error) {
        LogManager.getInstance().error("x3", "query user info failed " + error.code);
    }
}
