package unnamed;

import com.huawei.cloudservice.mediaservice.common.bean.JoinChannelRsp;

/**
 * The RTC credentials of a joined conference go to the conference, which then joins the channel.
 */
public class JoinChannelCallback extends ResponseCallback<JoinChannelRsp> {
    public final ConferenceImpl conference;

    public JoinChannelCallback(ConferenceImpl conference) {
        this.conference = conference;
    }

    @Override
    public void onSuccess(JoinChannelRsp rsp) {
        conference.onGetRtcResource(rsp.getCode(), rsp);
    }

    @Override
    public void onError(ResponseError error) {
        conference.onGetRtcResource(error.code == 0 ? -1 : error.code, null);
    }
}
