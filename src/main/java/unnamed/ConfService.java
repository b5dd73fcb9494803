package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.global.QueryUserInfoRequest;

import java.util.Map;

/**
 * The conference service of one app: its config and the signed-in user's settings.
 */
public class ConfService {
    public final ConferenceConfig config;

    public final Settings settings;

    public ConfService(ConferenceConfig config) {
        this.config = config;
        this.settings = (Settings) config.userProvider;
    }

    /**
     * Asks the conference's site for this user's info (cross-site conferences).
     */
    public void queryUserInfo(String conferenceId, String siteId, QueryUserInfoRequest request,
            UserInfoQueryCallback callback) {
        HeaderBuilder builder = new HeaderBuilder(SystemContext.getContext()).setAppId(config.appId)
                .add("x-cid", conferenceId).add("x-userid", settings == null ? null : settings.getUserId());
        Map<String, String> headers = builder.build();
        RequestExecutor.enqueue(ApiFactory.getInstance(SystemContext.getContext()).getApi(siteId)
                .queryUserInfo(request, headers), callback);
    }
}
