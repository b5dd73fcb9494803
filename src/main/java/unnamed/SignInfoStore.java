package unnamed;

import com.huawei.ar.remoteassistance.common.entity.EmptyView;

/**
 * Keeps the device's agreement signatures and the backend's record of them in step.
 */
public final class SignInfoStore {
    private SignInfoStore() {
    }

    /**
     * Sends the signatures not yet on the backend, or else reads the backend's.
     */
    public static void requestSignInfos(PrivacySignApi api, SignRequestParams params) {
        if (PrivacyInfoStore.hasUnsynced()) {
            api.sign(params);
        } else {
            api.getSignInfos();
        }
    }

    /**
     * Sends the signatures not yet on the backend (after sign-in).
     */
    public static void syncSignResult() {
        if (!PrivacyInfoStore.hasUnsynced()) {
            return;
        }
        SignRequestParams params = SignRequestParams.create();
        new PrivacySignApi(new EmptyView() {
            @Override
            public void onSuccess(String requestId, Object data, Object extra) {
                if (params.isAgree()) {
                    onSignSuccess();
                } else {
                    onRevokeSuccess();
                }
            }
        }).sign(params);
    }

    public static void onSignSuccess() {
        markSynced(true);
    }

    public static void onRevokeSuccess() {
        markSynced(false);
    }

    private static void markSynced(boolean agree) {
        for (int type : SignRequestParams.AGREEMENT_TYPES) {
            PrivacyInfoStore.put(type, agree, System.currentTimeMillis(), true);
        }
    }
}
