/*
 * Gson wrapper for a login reply: the JSON object under the key "LoginSNSRsp" is parsed into a
 * LoginSNSRspResultEntity, which the getter returns.
 */
package com.huawei.ar.remoteassistance.home.entity.sns;

import com.google.gson.annotations.SerializedName;

public class LoginSNS {
    @SerializedName("LoginSNSRsp")
    private LoginSNSRspResultEntity loginSNSRsp;

    public LoginSNSRspResultEntity getLoginSNSRsp() {
        return loginSNSRsp;
    }

    public void setLoginSNSRsp(LoginSNSRspResultEntity aLoginSNSRsp) {
        loginSNSRsp = aLoginSNSRsp;
    }
}
