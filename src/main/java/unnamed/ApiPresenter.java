/*
 * Subclasses get one ApiServices, built on first use over the presenter's HTTP client or, when
 * that is null, HttpClient2's shared client.
 */
package unnamed;

import com.huawei.ar.remoteassistance.foundation.http.HttpClient2;

/**
 * A presenter of the app backend's actions.
 */
public abstract class ApiPresenter extends BaseHttpPresenter {
    private ApiServices api;

    public ApiPresenter(PresenterContext context) {
        super(context);
    }

    public ApiServices getApi() {
        if (api == null) {
            api = new ApiServices(getHttpClient() != null ? getHttpClient() : HttpClient2.getInstance().getClient());
        }
        return api;
    }
}
