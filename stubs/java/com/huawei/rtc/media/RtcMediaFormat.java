// Stand-in for the Huawei RTC SDK's media format constants.
package com.huawei.rtc.media;

public final class RtcMediaFormat {
    private RtcMediaFormat() {
    }

    public enum VideoResolutionMode {
        VIDEO_RESOLUTION_MODE_144x176, VIDEO_RESOLUTION_MODE_360x640, VIDEO_RESOLUTION_MODE_480x640,
        VIDEO_RESOLUTION_MODE_540x960, VIDEO_RESOLUTION_MODE_720x1280, VIDEO_RESOLUTION_MODE_1080x1920
    }

    public enum StreamType {
        MAIN, MINOR
    }
}
