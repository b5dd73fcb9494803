// Stand-in for the Huawei RTC SDK's transcoding of a published (RTMP) stream.
package com.huawei.rtc.rtmp;

import java.util.List;

public class TranscodeConfig {
    public RtmpConfig config;
    public List<RtmpUserInfo> userInfos;

    public void setConfig(RtmpConfig config) {
        this.config = config;
    }

    public void setUserInfos(List<RtmpUserInfo> userInfos) {
        this.userInfos = userInfos;
    }
}
