/*
 * Builds the update-check request with UpgradeChecker from this presenter's API and tags both the
 * request and its RequestObserver with the same action name; getResponseParser just exposes the
 * base class's request config.
 */
package unnamed;

/**
 * The Mine tab's backend action: the update check ("action_get_force_update").
 */
public class MinePresenter extends ApiPresenter {
    public static final String ACTION_GET_FORCE_UPDATE = "action_get_force_update";

    public MinePresenter(PresenterContext context) {
        super(context);
    }

    public void checkUpdate() {
        request(ACTION_GET_FORCE_UPDATE, UpgradeChecker.request(getApi()),
                new RequestObserver<>(this, ACTION_GET_FORCE_UPDATE, "", false));
    }

    public RequestConfig getResponseParser() {
        return getRequestConfig();
    }
}
