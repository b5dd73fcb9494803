package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The Mine tab's backend action: the update check ("action_get_force_update").
 */
public class MinePresenter extends ApiPresenter {
    public static final String ACTION_GET_FORCE_UPDATE = "action_get_force_update";

    public MinePresenter(PresenterContext context) {
        super(context);
    }

    public void checkUpdate() {
        Map<String, String> body = new HashMap<>();
        body.put("versionCode", String.valueOf(AppContext.getVersionCode()));
        request(ACTION_GET_FORCE_UPDATE, getApi().getUpdateService().checkUpdate(body),
                new RequestObserver<>(this, ACTION_GET_FORCE_UPDATE, "", false));
    }

    public RequestConfig getResponseParser() {
        return getRequestConfig();
    }
}
