/*
 * Holds one SdkManager in a lazily loaded holder class. getInstance refreshes its context and
 * appId from SystemContext each time it is called. The user getters read the user provider
 * currently registered with ConfServiceManager and return null for every field while none is
 * registered.
 */
package unnamed;

import android.content.Context;

/**
 * The conference SDK's process-wide context: the app, its id and the signed-in user (the user
 * provider registered by the meeting client's init).
 */
public final class SdkManager {
    public static final class Holder {
        public static final SdkManager INSTANCE = new SdkManager();
    }

    public Context context;

    public String appId;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        SdkManager manager = Holder.INSTANCE;
        // Both fields are rewritten on every call. A reference kept from an earlier call shows the
        // values of the latest getInstance, not those of its own call.
        manager.context = SystemContext.getContext();
        manager.appId = SystemContext.getAppId();
        return manager;
    }

    public UserProvider getUserProvider() {
        return ConfServiceManager.getInstance().getUserProvider();
    }

    public String getUserId() {
        UserProvider provider = getUserProvider();
        // No registered provider gives null here and in the three getters below, so callers must
        // handle null.
        return provider == null ? null : provider.getUserId();
    }

    public String getAccessToken() {
        UserProvider provider = getUserProvider();
        return provider == null ? null : provider.getAccessToken();
    }

    public String getNickname() {
        UserProvider provider = getUserProvider();
        return provider == null ? null : provider.getNickname();
    }

    public String getHeadImage() {
        UserProvider provider = getUserProvider();
        return provider == null ? null : provider.getHeadImage();
    }

    public Reporter getReporter(String appId) {
        // The appId argument is not used, and every call returns the same ReportManager instance.
        return ReportManager.getInstance();
    }
}
