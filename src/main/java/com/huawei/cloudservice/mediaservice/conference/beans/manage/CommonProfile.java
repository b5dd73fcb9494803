/*
 * Extends the base response with update information for two modules, the conference module and
 * link-now. Each module has a plain upgrade flag, a forced-upgrade flag and the server's version
 * string. The flags are primitives, so they read false unless set. ConfProfileInfo and
 * ConfProfileRsp both inherit these fields.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

import com.huawei.cloudservice.mediaservice.common.base.BaseRsp;

public class CommonProfile extends BaseRsp {
    public boolean confModuleForceUpgrade;
    public boolean confModuleUpgrade;
    public boolean linkNowForceUpgrade;
    public boolean linkNowUpgrade;
    /**
     * Nullable server-side version strings. ConfProfileReq carries the matching client-side
     * versions.
     */
    public String serverConfModuleVer;
    public String serverLinkNowVer;

    public String getServerConfModuleVer() {
        return this.serverConfModuleVer;
    }

    public String getServerLinkNowVer() {
        return this.serverLinkNowVer;
    }

    public boolean isConfModuleForceUpgrade() {
        return this.confModuleForceUpgrade;
    }

    public boolean isConfModuleUpgrade() {
        return this.confModuleUpgrade;
    }

    public boolean isLinkNowForceUpgrade() {
        return this.linkNowForceUpgrade;
    }

    public boolean isLinkNowUpgrade() {
        return this.linkNowUpgrade;
    }

    public void setConfModuleForceUpgrade(boolean confModuleForceUpgrade) {
        this.confModuleForceUpgrade = confModuleForceUpgrade;
    }

    public void setConfModuleUpgrade(boolean confModuleUpgrade) {
        this.confModuleUpgrade = confModuleUpgrade;
    }

    public void setLinkNowForceUpgrade(boolean linkNowForceUpgrade) {
        this.linkNowForceUpgrade = linkNowForceUpgrade;
    }

    public void setLinkNowUpgrade(boolean linkNowUpgrade) {
        this.linkNowUpgrade = linkNowUpgrade;
    }

    public void setServerConfModuleVer(String serverConfModuleVer) {
        this.serverConfModuleVer = serverConfModuleVer;
    }

    public void setServerLinkNowVer(String serverLinkNowVer) {
        this.serverLinkNowVer = serverLinkNowVer;
    }
}
