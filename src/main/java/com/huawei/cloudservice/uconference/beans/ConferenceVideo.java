/*
 * Mutable video settings for a meeting. A new instance starts at 720 wide, 1280 high, 15 frames
 * per second, bitrate 1130, with dual-stream mode on. beautyOptions starts null, so beauty
 * settings apply only after setBeautyOptions is called. Setters store values as given, with no
 * checks.
 */
package com.huawei.cloudservice.uconference.beans;

/**
 * 会议视频的配置信息
 */

public class ConferenceVideo {

    /** 宽 */
    public int width = 720;

    /** 高 */
    public int height = 1280;

    /** 帧率 */
    public int frameRate = 15;

    /** 码率 */
    public int bitrate = 1130;

    /** 是否支持双流模式,默认true */
    public boolean enableDualStreamMode = true;

    /** 美颜的相关参数 */
    public BeautyOptions beautyOptions;

    public BeautyOptions getBeautyOptions() {
        return beautyOptions;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public boolean isEnableDualStreamMode() {
        return enableDualStreamMode;
    }

    public void setBeautyOptions(BeautyOptions beautyOptions) {
        this.beautyOptions = beautyOptions;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setEnableDualStreamMode(boolean enableDualStreamMode) {
        this.enableDualStreamMode = enableDualStreamMode;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    /**
     * Width and height are set separately, so a caller changing one must also set the other to
     * keep the intended frame size.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
