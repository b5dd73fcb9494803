// Stand-in for HMS Account Kit's sign-in service. Sign-in is not rebuilt: the stand-in holds one fixed test account
// on this device and answers every sign-in with it, with a fresh authorization code each time; after signOut (or
// once the account is removed from the device) it answers with an error until setAccountPresent(true).
package com.huawei.hms.support.hwid.service;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.UUID;

public class HuaweiIdAuthService {
    /** HUAWEI ID of the test account the stand-in holds. */
    public static final String TEST_UID = "20086000001";

    /** Its display name. */
    public static final String TEST_DISPLAY_NAME = "Test User";

    private static final int SIGN_IN_REQUIRED = 2001;

    private static volatile boolean accountPresent = true;

    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthService(HuaweiIdAuthParams params) {
        this.params = params;
    }

    public static void setAccountPresent(boolean present) {
        accountPresent = present;
    }

    public Task<AuthHuaweiId> silentSignIn() {
        if (!accountPresent) {
            return Task.forException(new ApiException(SIGN_IN_REQUIRED, "sign in required"));
        }
        String code = params.isAuthorizationCode() ? UUID.randomUUID().toString() : null;
        return Task.forResult(new AuthHuaweiId(TEST_UID, TEST_DISPLAY_NAME, "", code,
            UUID.randomUUID().toString()));
    }

    public Task<Void> signOut() {
        accountPresent = false;
        return Task.forResult(null);
    }
}
