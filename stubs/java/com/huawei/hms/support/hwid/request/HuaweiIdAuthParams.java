// Stand-in for HMS Account Kit's sign-in parameters: which grants a sign-in asks for.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams(false, false);

    private final boolean authorizationCode;

    private final boolean uid;

    HuaweiIdAuthParams(boolean authorizationCode, boolean uid) {
        this.authorizationCode = authorizationCode;
        this.uid = uid;
    }

    public boolean isAuthorizationCode() {
        return authorizationCode;
    }

    public boolean isUid() {
        return uid;
    }
}
