/*
 * Presenter sending the signature requests through ApiPresenter.request. Each request is tagged
 * with an action string, so the screen's PresenterContext can tell the answers apart. Reads use
 * the device id from SignRequestParams.create(). getJsonParser supplies the parser the screen
 * reads data with.
 */
package unnamed;

/**
 * The backend's record of this device's agreement signatures: read ("get_privacy_sign_info"), sign
 * ("action_sign") and revoke ("action_revoke_sign").
 */
public class PrivacySignApi extends ApiPresenter {
    public static final String ACTION_GET_SIGN_INFO = "get_privacy_sign_info";

    public static final String ACTION_SIGN = "action_sign";

    public static final String ACTION_REVOKE_SIGN = "action_revoke_sign";

    public PrivacySignApi(PresenterContext context) {
        super(context);
    }

    public void getSignInfos() {
        // Only delegates to requestSignInfo.
        requestSignInfo();
    }

    public void requestSignInfo() {
        request(ACTION_GET_SIGN_INFO, getApi().getPrivacyService().getSignInfo(SignRequestParams.create().getDeviceId()),
            new RequestObserver<>(this, ACTION_GET_SIGN_INFO, "", false));
    }

    /**
     * Signs (agree) or revokes the agreements.
     */
    public void sign(SignRequestParams params) {
        // One endpoint serves both cases and only the tag differs, e.g. isAgree false reports
        // under "action_revoke_sign".
        String action = params.isAgree() ? ACTION_SIGN : ACTION_REVOKE_SIGN;
        request(action, getApi().getPrivacyService().sign(params), new RequestObserver<>(this, action, "", false));
    }

    public RequestConfig getJsonParser() {
        // With no config set, each call builds a new DefaultRequestConfig.
        return getRequestConfig() != null ? getRequestConfig() : new DefaultRequestConfig();
    }
}
