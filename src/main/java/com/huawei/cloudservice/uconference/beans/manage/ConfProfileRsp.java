/*
 * Response holder that pairs a status code and message with a ProfileExtension, two server version
 * strings each with a pair of upgrade flags, a default resolution and an ahead-join time. Every
 * accessor passes its field through unchanged except getAheadJoinTime, which substitutes a
 * fallback when the field is unset. So the public field and its getter can disagree.
 */
package com.huawei.cloudservice.uconference.beans.manage;

import com.huawei.cloudservice.uconference.beans.ProfileExtension;

public class ConfProfileRsp {

    /**
     * Boxed, so both code and message stay null when the source omits them.
     */
    public Integer code;

    public String message;

    public ProfileExtension extension;
    
    public String serverLinkNowVer;
    
    public boolean linkNowUpgrade;
    
    public boolean linkNowForceUpgrade;
    
    public String serverConfModuleVer;

    public boolean confModuleUpgrade;

    public boolean confModuleForceUpgrade;
    
    /**
     * Read it through getAheadJoinTime rather than the field when a non-null value is needed.
     */
    public Integer aheadJoinTime;
    
    public DefaultResolution defaultResolution;

	/**
	 * Fallback value of 30 returned by getAheadJoinTime when aheadJoinTime is null.
	 */
	public final int DEFAULT_JOIN_TIME = 30;

    /**
     * For example, a null field gives 30 by autoboxing the constant, while a field of 0 gives 0,
     * because only null triggers the fallback and zero or negative values do not. So this getter
     * never returns null.
     */
    public Integer getAheadJoinTime() {
    	return aheadJoinTime == null ? DEFAULT_JOIN_TIME : aheadJoinTime;
    }

    public Integer getCode() {
        return code;
    }

    public DefaultResolution getDefaultResolution() {
        return defaultResolution;
    }

    public ProfileExtension getExtension() {
        return extension;
    }

    public String getMessage() {
        return message;
    }

    public String getServerConfModuleVer() {
        return serverConfModuleVer;
    }

    public String getServerLinkNowVer() {
        return serverLinkNowVer;
    }

    public boolean isConfModuleForceUpgrade() {
        return confModuleForceUpgrade;
    }

    public boolean isConfModuleUpgrade() {
        return confModuleUpgrade;
    }

    public boolean isLinkNowForceUpgrade() {
        return linkNowForceUpgrade;
    }

    public boolean isLinkNowUpgrade() {
        return linkNowUpgrade;
    }

    public void setAheadJoinTime(Integer aheadJoinTime) {
        this.aheadJoinTime = aheadJoinTime;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setConfModuleForceUpgrade(boolean confModuleForceUpgrade) {
        this.confModuleForceUpgrade = confModuleForceUpgrade;
    }

    public void setConfModuleUpgrade(boolean confModuleUpgrade) {
        this.confModuleUpgrade = confModuleUpgrade;
    }

    public void setDefaultResolution(DefaultResolution defaultResolution) {
        this.defaultResolution = defaultResolution;
    }

    public void setExtension(ProfileExtension extension) {
        this.extension = extension;
    }

    public void setLinkNowForceUpgrade(boolean linkNowForceUpgrade) {
        this.linkNowForceUpgrade = linkNowForceUpgrade;
    }

    public void setLinkNowUpgrade(boolean linkNowUpgrade) {
        this.linkNowUpgrade = linkNowUpgrade;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setServerConfModuleVer(String serverConfModuleVer) {
        this.serverConfModuleVer = serverConfModuleVer;
    }

    public void setServerLinkNowVer(String serverLinkNowVer) {
        this.serverLinkNowVer = serverLinkNowVer;
    }

}
