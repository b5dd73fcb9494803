/*
 * Wraps an AccessTokenResponse as the data payload of an HttpBaseResult response.
 */
package com.huawei.ar.remoteassistance.login.entity;

import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;

public class LoginInfoEntity extends HttpBaseResult {
    private AccessTokenResponse data;

    public AccessTokenResponse getData() {
        return data;
    }

    public void setData(AccessTokenResponse data) {
        this.data = data;
    }
}
