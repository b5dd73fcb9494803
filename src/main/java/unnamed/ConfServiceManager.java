/*
 * A process-wide singleton, made by the holder class on the first getInstance, that keeps the
 * context, app id and user provider. Services are looked up in ConferenceManager's map by app id.
 */
package unnamed;

import android.content.Context;

/**
 * The conference services of the process and the user provider they share.
 */
public final class ConfServiceManager {
    public static final class InstanceHolder {
        public static final ConfServiceManager INSTANCE = new ConfServiceManager();
    }

    public Context context;

    public String appId;

    public Settings provider;

    private ConfServiceManager() {
    }

    public static ConfServiceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public UserProvider getUserProvider() {
        return provider;
    }

    public ConfService getService(String appId) {
        // Returns null when appId is null, when ConferenceManager has no service map yet, or when
        // no service is registered for the id.
        return appId == null || ConferenceManager.getInstance().services == null ? null
                : ConferenceManager.getInstance().services.get(appId);
    }
}
