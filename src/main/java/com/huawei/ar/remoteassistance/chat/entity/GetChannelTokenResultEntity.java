/*
 * Extends HttpBaseResult with a single channel token string, read and written through a plain
 * getter and setter.
 */
package com.huawei.ar.remoteassistance.chat.entity;

import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;

public class GetChannelTokenResultEntity extends HttpBaseResult {
    private String channelToken;

    public String getChannelToken() {
        return this.channelToken;
    }

    public void setChannelToken(String str) {
        this.channelToken = str;
    }
}
