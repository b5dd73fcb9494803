// Stand-in for the Huawei RTC SDK's beauty settings.
package com.huawei.rtc.video;

public class HwBeautyOptions {
    public float smoothnessLevel;
}
