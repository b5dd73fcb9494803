/*
 * A Retrofit interface whose joinChannel posts the request object as the body, together with
 * caller-supplied headers. It returns a Call that sends nothing until it is executed or enqueued.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.common.bean.JoinChannelReq;
import com.huawei.cloudservice.mediaservice.common.bean.JoinChannelRsp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The media scheduler's request for a channel's RTC credentials.
 */
public interface RtcResourceService {
    /**
     * The path is resolved against the base URL of the site's Retrofit instance chosen in
     * RtcServiceFactory.getService.
     */
    @POST("media-schedule/v1/channel/join")
    Call<JoinChannelRsp> joinChannel(@Body JoinChannelReq req, @HeaderMap Map<String, String> headers);
}
