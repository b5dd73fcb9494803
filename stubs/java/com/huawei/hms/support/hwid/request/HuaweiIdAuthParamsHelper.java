// Stand-in for HMS Account Kit's parameter builder.
package com.huawei.hms.support.hwid.request;

/**
 * Copies two grant flags, switches either on, builds new params.
 */
public class HuaweiIdAuthParamsHelper {
    private boolean authorizationCode;

    private boolean uid;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        authorizationCode = params.isAuthorizationCode();
        uid = params.isUid();
    }

    public HuaweiIdAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public HuaweiIdAuthParamsHelper setUid() {
        uid = true;
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(authorizationCode, uid);
    }
}
