/*
 * Plain mutable holder for profile data: two version strings, each with a pair of upgrade flags,
 * two Integer limits, a DefaultResolution and a ConferenceVideo. Every getter returns its field
 * and every setter stores its argument as is, with no checks, copying or defaults. Because the
 * fields are public, callers may also read or write them directly with the same effect. Boxed
 * fields start null and the boolean flags start false until set.
 */
package com.huawei.cloudservice.uconference.beans.manage;

import com.huawei.cloudservice.uconference.beans.ConferenceVideo;

public class ConfProfileInfo {
    /**
     * Boxed, so it stays null when never set; unboxing a null value here into an int throws
     * NullPointerException.
     */
    public Integer queryAttendeeMaxCount;
    
    /**
     * Upgrade flags come in pairs, but nothing here ties the force flag to the plain one, so both
     * true, both false or force alone can all be stored.
     */
    public boolean linkNowUpgrade;
    
    public boolean linkNowForceUpgrade;

    public String serverLinkNowVer;
    
    public String serverConfModuleVer;

    public boolean confModuleUpgrade;

    public boolean confModuleForceUpgrade;
    
    /**
     * Same null rule as queryAttendeeMaxCount: no default limit is applied here.
     */
    public Integer pageMaxSize;
    
    public DefaultResolution defaultResolution;
    
    public ConferenceVideo conferenceVideo;

    public ConferenceVideo getConferenceVideo() {
        return conferenceVideo;
    }

    public DefaultResolution getDefaultResolution() {
        return defaultResolution;
    }

    public Integer getPageMaxSize() {
        return pageMaxSize;
    }

    public Integer getQueryAttendeeMaxCount() {
        return queryAttendeeMaxCount;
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

    public void setConfModuleForceUpgrade(boolean confModuleForceUpgrade) {
        this.confModuleForceUpgrade = confModuleForceUpgrade;
    }

    public void setConfModuleUpgrade(boolean confModuleUpgrade) {
        this.confModuleUpgrade = confModuleUpgrade;
    }

    public void setConferenceVideo(ConferenceVideo conferenceVideo) {
        this.conferenceVideo = conferenceVideo;
    }

    public void setDefaultResolution(DefaultResolution defaultResolution) {
        this.defaultResolution = defaultResolution;
    }

    public void setLinkNowForceUpgrade(boolean linkNowForceUpgrade) {
        this.linkNowForceUpgrade = linkNowForceUpgrade;
    }

    public void setLinkNowUpgrade(boolean linkNowUpgrade) {
        this.linkNowUpgrade = linkNowUpgrade;
    }

    public void setPageMaxSize(Integer pageMaxSize) {
        this.pageMaxSize = pageMaxSize;
    }

    public void setQueryAttendeeMaxCount(Integer queryAttendeeMaxCount) {
        this.queryAttendeeMaxCount = queryAttendeeMaxCount;
    }

    public void setServerConfModuleVer(String serverConfModuleVer) {
        this.serverConfModuleVer = serverConfModuleVer;
    }

    public void setServerLinkNowVer(String serverLinkNowVer) {
        this.serverLinkNowVer = serverLinkNowVer;
    }
    
}
