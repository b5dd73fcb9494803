package com.huawei.ar.remoteassistance.home.entity.sns;

import unnamed.JsonName;

public class LoginSNS {
    /**
     * Maps the "LoginSNSRsp" JSON key onto this field.
     */
    @JsonName("LoginSNSRsp")
    private LoginSNSRspResultEntity loginSNSRsp;

    public LoginSNSRspResultEntity getLoginSNSRsp() {
        return loginSNSRsp;
    }

    public void setLoginSNSRsp(LoginSNSRspResultEntity aLoginSNSRsp) {
        loginSNSRsp = aLoginSNSRsp;
    }
}
