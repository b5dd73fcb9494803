/*
 * Carries two version strings, one per component; both start null, and the accessors read and
 * write them with no check on format or emptiness.
 */
package com.huawei.cloudservice.uconference.beans.manage;

public class ConfProfileReq {
    public String linkNowVer;

    public String confModuleVer;

    public String getConfModuleVer() {
        return confModuleVer;
    }

    public String getLinkNowVer() {
        return linkNowVer;
    }

    public void setConfModuleVer(String confModuleVer) {
        this.confModuleVer = confModuleVer;
    }

    public void setLinkNowVer(String linkNowVer) {
        this.linkNowVer = linkNowVer;
    }
    
}
