/*
 * Receives the answer to reporting this user's info. A successful answer sets the conference's
 * selfInfoReported flag from the response code. A failure is only logged with its error code.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.common.base.IBaseRsp;

import java.util.Map;

/**
 * Result of reporting this user's name and image; on success the conference counts as reported.
 */
public class ReportSelfInfoCallback extends ResponseCallback<IBaseRsp> {
    public final ConferenceImpl conference;

    public final Map<String, String> extensions;

    public ReportSelfInfoCallback(ConferenceImpl conference, Map<String, String> extensions) {
        this.conference = conference;
        this.extensions = extensions;
    }

    @Override
    public void onSuccess(IBaseRsp rsp) {
        // The flag is overwritten, so a later answer with a non-zero code sets it back to false.
        conference.selfInfoReported = rsp.getCode() == 0;
    }

    @Override
    public void onError(ResponseError error) {
        LogManager.getInstance().error("z0", "report self info failed " + error.code);
    }
}
