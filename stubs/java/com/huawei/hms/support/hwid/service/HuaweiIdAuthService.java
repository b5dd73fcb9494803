// Stand-in for HMS Account Kit's sign-in service. Sign-in is not rebuilt: the stand-in holds one fixed test account
// on this device and answers every sign-in with it, with a fresh authorization code each time; after signOut (or
// once the account is removed from the device) it answers with an error until setAccountPresent(true).
package com.huawei.hms.support.hwid.service;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class HuaweiIdAuthService {
    /** HUAWEI ID of the test account the stand-in holds. */
    public static final String TEST_UID = "20086000001";

    /** Its display name. */
    public static final String TEST_DISPLAY_NAME = "Test User";

    /** The mobile number of its HUAWEI ID (the social kit stand-in finds the account by it). */
    public static final String TEST_PHONE = "13800000001";

    private static final int SIGN_IN_REQUIRED = 2001;

    private static volatile boolean accountPresent = true;

    /** Authorization codes handed out and not yet exchanged, with their HUAWEI ID. */
    private static final Map<String, String> ISSUED_CODES = new ConcurrentHashMap<>();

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
        if (code != null) {
            ISSUED_CODES.put(code, TEST_UID);
        }
        return Task.forResult(new AuthHuaweiId(TEST_UID, TEST_DISPLAY_NAME, "", code,
            UUID.randomUUID().toString()));
    }

    /**
     * The account service's side of a code exchange (what an app backend asks it): the HUAWEI ID the code was
     * issued to, or null for a code it never issued or already exchanged.
     */
    public static String exchangeAuthorizationCode(String code) {
        return code == null ? null : ISSUED_CODES.remove(code);
    }

    public Task<Void> signOut() {
        accountPresent = false;
        return Task.forResult(null);
    }
}
