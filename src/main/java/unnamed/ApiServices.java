/*
 * Hands out the backend's request interfaces, each built on demand by asking the one shared HTTP
 * client to create an implementation of that interface type. Nothing is cached here, so every
 * getter call asks the client again.
 */
package unnamed;

import com.huawei.ar.remoteassistance.foundation.http.HttpClient;

/**
 * The backend's service interfaces, made from one HTTP client.
 */
public class ApiServices {
    private final HttpClient client;

    public ApiServices(HttpClient client) {
        this.client = client;
    }

    public Storage getStorage() {
        return client.create(Storage.class);
    }

    public TokenService getTokenService() {
        return client.create(TokenService.class);
    }

    public PrivacyService getPrivacyService() {
        return client.create(PrivacyService.class);
    }

    public PushService getPushService() {
        return client.create(PushService.class);
    }

    public ContactService getContactService() {
        return client.create(ContactService.class);
    }

    public UpdateService getUpdateService() {
        return client.create(UpdateService.class);
    }
}
