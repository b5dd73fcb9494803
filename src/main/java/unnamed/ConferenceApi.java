/*
 * Retrofit declarations of the conference server's requests. Each one POSTs a body bean with
 * headers the caller builds and returns a Call that RequestExecutor enqueues. The paths have no
 * leading slash, so they resolve against the base URL of the Retrofit instance ApiFactory gives
 * for a site.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.common.bean.RefreshTokenReq;
import com.huawei.cloudservice.mediaservice.common.bean.RefreshTokenRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.global.QueryUserInfoRequest;
import com.huawei.cloudservice.mediaservice.conference.beans.global.QueryUserInfoResponse;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.QueryConferenceReq;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.QueryConferenceRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.ScheduleConferenceReq;
import com.huawei.cloudservice.mediaservice.conference.beans.manage.ScheduleConferenceRsp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The conference server's REST requests.
 */
public interface ConferenceApi {
    @POST("conference-manage/v1/conference/create")
    Call<ScheduleConferenceRsp> scheduleConference(@Body ScheduleConferenceReq req, @HeaderMap Map<String, String> headers);

    @POST("conference-manage/v1/conference/query")
    Call<QueryConferenceRsp> queryConference(@Body QueryConferenceReq req, @HeaderMap Map<String, String> headers);

    /**
     * Token refresh lives under the media-schedule path, not under conference-manage.
     */
    @POST("media-schedule/v1/channel/token/refresh")
    Call<RefreshTokenRsp> refreshToken(@Body RefreshTokenReq req, @HeaderMap Map<String, String> headers);

    /**
     * ConfService.queryUserInfo sends this to the API of the conference's own site.
     */
    @POST("conference-control/v1/conference/user/info")
    Call<QueryUserInfoResponse> queryUserInfo(@Body QueryUserInfoRequest req, @HeaderMap Map<String, String> headers);
}
