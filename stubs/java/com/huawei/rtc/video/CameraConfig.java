// Stand-in for the Huawei RTC SDK's camera settings.
package com.huawei.rtc.video;

public class CameraConfig {
    /** 0 rear, 1 front. */
    public int cameraDirection;

    public void setCameraDirection(int cameraDirection) {
        this.cameraDirection = cameraDirection;
    }
}
