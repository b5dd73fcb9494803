// Stand-in for the Huawei RTC SDK's member of a published (RTMP) stream.
package com.huawei.rtc.rtmp;

public class RtmpUserInfo {
    public String userId;
    public boolean audio;
    public boolean main;
    public boolean slides;
    public boolean desktop;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public void setSlides(boolean slides) {
        this.slides = slides;
    }

    public void setDesktop(boolean desktop) {
        this.desktop = desktop;
    }
}
