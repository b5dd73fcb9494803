/*
 * Holds cloud-side policy values with defaults of channelType 1, maxNum 1 and model 2, which stay
 * in effect until a setter replaces them. It extends no base class, and toString boxes each int
 * and lists it through ToStringHelper.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * 云侧策略Rsp（用于客户端本地保存）
 */
public class PolicyRsp {

    /**
     * 网络条件下，类型，1：个人网络，2：流量，3：wifi
     */
    public int channelType = 1;

    /**
     * 网络条件下创建/加入会议短信、微信通知总数量
     */
    public int maxNum = 1;

    /**
     * 0：不收集，1:CLIENT侧收集到SDK，2云侧收集到CNS，3：两个都收集
     */
    public int model = 2;

    public int getChannelType() {
        return channelType;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getModel() {
        return model;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setModel(int model) {
        this.model = model;
    }

    @Override
    public String toString() {
        String acc = "class PolicyRsp {" + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        // Integer.valueOf boxes each primitive explicitly, so the helper receives an object; for a
        // new instance the three lines show 1, 1 and 2 in the helper's format.
        acc += "    channelType: " + ToStringHelper.toIndentedString(Integer.valueOf(channelType)) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    maxNum: " + ToStringHelper.toIndentedString(Integer.valueOf(maxNum)) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    model: " + ToStringHelper.toIndentedString(Integer.valueOf(model)) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "}";//$NON-NLS-1$
        return acc;
    }
}
