/*
 * Carries three integer policy settings, each with a preset value and a getter and setter pair,
 * and prints them in toString. A new instance reports channelType 1, maxNum 1 and model 2 until a
 * setter changes them.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

public class PolicyRsp {

    /**
     * 音视频会议模式
     */
    public int channelType = 1;
    /**
     * 允许接入的媒体服务器路数
     */
    public int maxNum =  1;
    /**
     * 指定模式
     */
    public int model = 2;

    /**
     * 获取音视频会议模式
     * @return 音视频会议模式
     */
    public int getChannelType() {
        return channelType;
    }

    /**
     * 设置音视频会议模式
     *
     * @param channelType 音视频会议模式
     */
    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    /**
     * 获取允许接入的媒体服务器路数
     * @return 允许接入的媒体服务器路数
     */
    public int getMaxNum() {
        return maxNum;
    }

    /**
     * 设置允许接入的媒体服务器路数
     * @param maxNum 允许接入的媒体服务器路数
     */
    public void setMaxNum(int maxNum) {
        // No range check is made, so 0 or negative counts are stored and returned unchanged.
        this.maxNum = maxNum;
    }

    /**
     * 获取指定模式
     * @return 指定模式
     */
    public int getModel() {
        return model;
    }

    /**
     * 设置 指定模式
     * @param model 指定模式
     */
    public void setModel(int model) {
        // Any int is accepted; the preset 2 is lost once this is called.
        this.model = model;
    }

    @Override
    public String toString() {
        // All three values are primitives and cannot be null, so the output always holds a number
        // for each label.
        StringBuilder sb = new StringBuilder();
        sb.append("class PolicyRsp {").append(System.getProperty("line.separator"));
        sb.append("    channelType: ").append(ToStringHelper.toIndentedString(channelType)).append(System.getProperty("line.separator"));
        sb.append("    maxNum: ").append(ToStringHelper.toIndentedString(maxNum)).append(System.getProperty("line.separator"));
        sb.append("    model: ").append(ToStringHelper.toIndentedString(model)).append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }

}
