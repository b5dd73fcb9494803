package com.huawei.ar.remoteassistance.home.entity;

import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;

/**
 * Reply of "action_wx_share_url": the link to share in data.
 */
public class WxShareUrlEntity extends HttpBaseResult {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
