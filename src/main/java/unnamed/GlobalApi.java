package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.global.ReportSelfInfoRequest;

/**
 * The conference server's cross-site user info request.
 */
public interface GlobalApi {
    void reportSelfInfo(String conferenceId, ReportSelfInfoRequest request, ReportSelfInfoCallback callback);
}
