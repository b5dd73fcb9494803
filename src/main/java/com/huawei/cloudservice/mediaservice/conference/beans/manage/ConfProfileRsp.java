/*
 * Profile response that adds an ahead-join time, a default resolution and a ProfileExtension to
 * the shared upgrade fields.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

public class ConfProfileRsp extends CommonProfile {
    public static final int DEFAULT_JOIN_TIME = 30;
    public Integer aheadJoinTime;
    public DefaultResolution defaultResolution;
    public ProfileExtension extension;

    /**
     * Only null is replaced by the default. For example, unset gives 30, the same value as
     * DEFAULT_JOIN_TIME, while an explicit 0 stays 0.
     */
    public Integer getAheadJoinTime() {
        Integer aheadJoinTime = this.aheadJoinTime;
        return aheadJoinTime == null ? Integer.valueOf(30) : aheadJoinTime;
    }

    public DefaultResolution getDefaultResolution() {
        return this.defaultResolution;
    }

    public ProfileExtension getExtension() {
        return this.extension;
    }

    public void setAheadJoinTime(Integer aheadJoinTime) {
        this.aheadJoinTime = aheadJoinTime;
    }

    public void setDefaultResolution(DefaultResolution defaultResolution) {
        this.defaultResolution = defaultResolution;
    }

    public void setExtension(ProfileExtension profileExtension) {
        this.extension = profileExtension;
    }
}
