/*
 * Mutable holder for beauty-filter settings, with public fields plus getters and setters. A new
 * instance starts at contrast level 1, lightening 0.1, smoothness 0.5 and redness 0.1. Setters
 * store any value as given, with no range check.
 */
package com.huawei.cloudservice.uconference.beans;

/**
 *  与美颜相关的参数
 */

public class BeautyOptions {

    /** 对比度 默认1 */
    public int contrastLevel = 1;

    /** 美白等级 默认0.1*/
    public float lightening = 0.1f;

    /** 磨皮等级 默认0.5*/
    public float smoothness = 0.5f;

    /** 红润等级 默认0.1*/
    public float redness = 0.1f;

    public int getContrastLevel() {
        return contrastLevel;
    }

    public float getLightening() {
        return lightening;
    }

    public float getRedness() {
        return redness;
    }

    public float getSmoothness() {
        return smoothness;
    }

    public void setContrastLevel(int contrastLevel) {
        this.contrastLevel = contrastLevel;
    }

    public void setLightening(float lightening) {
        this.lightening = lightening;
    }

    public void setRedness(float redness) {
        this.redness = redness;
    }

    public void setSmoothness(float smoothness) {
        this.smoothness = smoothness;
    }
}
