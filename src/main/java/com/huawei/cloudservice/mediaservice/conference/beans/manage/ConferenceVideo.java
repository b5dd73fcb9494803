/*
 * Video parameters for a conference, with defaults preset on every field. The defaults are 480
 * wide by 640 high, 15 fps at a bitrate of 500, dual-stream mode on, encryption off and blur off
 * with radius 0. There is no background and no beauty config by default. ProfileExtension and
 * ConfProfileInfo each hold one of these objects.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

import unnamed.BeautyConfig;

public class ConferenceVideo {
    public BackGround backGround = null;
    public int bitrate = 500;
    public int blurRadius = 0;
    public BeautyConfig beautyOptions;
    /**
     * Boxed Boolean, unlike the other flags. setEncryptState can store null, and then
     * getEncryptState returns null.
     */
    public Boolean encrypt = false;
    /**
     * The only flag that starts true, so callers must turn it off explicitly.
     */
    public boolean enableDualStreamMode = true;
    public int frameRate = 15;
    public int height = 640;
    /**
     * Read through isAllowBlur and written through setAllowBlur. blurRadius is stored separately
     * and is not tied to this flag.
     */
    public boolean isAllowBlur = false;
    public int width = 480;

    public BackGround getBackGround() {
        return this.backGround;
    }

    public BeautyConfig getBeautyOptions() {
        return this.beautyOptions;
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public int getBlurRadius() {
        return this.blurRadius;
    }

    public Boolean getEncryptState() {
        return this.encrypt;
    }

    public int getFrameRate() {
        return this.frameRate;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isAllowBlur() {
        return this.isAllowBlur;
    }

    public boolean isEnableDualStreamMode() {
        return this.enableDualStreamMode;
    }

    public void setAllowBlur(boolean isAllowBlur) {
        this.isAllowBlur = isAllowBlur;
    }

    public void setBackGround(BackGround backGround) {
        this.backGround = backGround;
    }

    public void setBeautyOptions(BeautyConfig beautyConfig) {
        this.beautyOptions = beautyConfig;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setEnableDualStreamMode(boolean enableDualStreamMode) {
        this.enableDualStreamMode = enableDualStreamMode;
    }

    public void setEncryptState(Boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
