/*
 * Turns a conference query result into a ConferenceCallback outcome. A returned conference whose
 * state is neither 2 nor 3 succeeds as a one-element list. Those two states, a missing state, a
 * missing conference and transport errors all become onFailure with a mapped or forwarded code.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.common.base.IBaseRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.ConferenceInformation;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.QueryConferenceRsp;

import java.util.Collections;

public class QueryConferenceCallback extends ResponseCallback {

    private static final String TAG = "u3";

    public final ConferenceCallback callback;
    public final SdkHelper sdkHelper;

    public QueryConferenceCallback(SdkHelper sdkHelper, ConferenceCallback callback) {
        this.sdkHelper = sdkHelper;
        this.callback = callback;
    }

    @Override
    public void onSuccess(IBaseRsp rsp) {
        QueryConferenceRsp response = (QueryConferenceRsp) rsp;
        if (response.getConferenceInfo() != null) {
            ConferenceInformation conferenceInfo = response.getConferenceInfo();
            Integer conferenceState = conferenceInfo.getConferenceState();
            // Checked before the comparisons below, which unbox the Integer and would throw on
            // null.
            if (conferenceState == null) {
                LogManager.getInstance().warn(TAG, "conferenceState is null");
                callback.onFailure(100, "conferenceState null");
                return;
            }

            // State 3 gives 2102. State 2 gives 2010 when endReason is 1 and 2005 for any other or
            // missing reason; for example, state 2 with endReason 4 yields 2005.
            if (conferenceState == 3) {
                callback.onFailure(2102, response.getMessage());
            } else if (conferenceState == 2) {
                Integer endReason = conferenceInfo.getEndReason();
                if (endReason == null) {
                    LogManager.getInstance().warn(TAG, "endReason is null");
                    callback.onFailure(2005, response.getMessage());
                    return;
                }
                if (endReason == 1) {
                    callback.onFailure(2010, response.getMessage());
                } else {
                    callback.onFailure(2005, response.getMessage());
                }

            } else {
                callback.onSuccess(Collections.singletonList(conferenceInfo));
            }
            return;
        }

        // 5000 signals that the SDK is too old
        if (response.getCode() == 5000) {
            LogManager.getInstance().error(TAG, "need update sdk");
        }
        // Without conference info, the server's own code and message are passed through unchanged.
        callback.onFailure(response.getCode(), response.getMessage());
    }

    @Override
    public void onError(ResponseError error) {
        // Transport errors take the same path: code 5000 is logged, then forwarded with the error
        // message.
        if (error.code == 5000) {
            LogManager.getInstance().error(TAG, "need update sdk");
        }
        callback.onFailure(error.code, error.getMessage());
    }
}
