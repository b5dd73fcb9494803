// Stand-in for the Huawei RTC SDK's render target of one user.
package com.huawei.rtc.video;

import android.view.SurfaceView;

public class HwVideoCanvas {
    public String userId;
    public SurfaceView view;
    public int renderMode;
    public int mirrorMode;

    public HwVideoCanvas(String userId, SurfaceView view, int renderMode, int mirrorMode) {
        this.userId = userId;
        this.view = view;
        this.renderMode = renderMode;
        this.mirrorMode = mirrorMode;
    }
}
