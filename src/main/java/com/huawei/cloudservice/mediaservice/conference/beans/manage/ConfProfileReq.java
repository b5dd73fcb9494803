/*
 * Request that sends the client's conference module and link-now versions. These pair with the
 * server versions returned in CommonProfile.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseReq;

public class ConfProfileReq extends BaseReq {
    public String confModuleVer;
    public String linkNowVer;

    public String getConfModuleVer() {
        return this.confModuleVer;
    }

    public String getLinkNowVer() {
        return this.linkNowVer;
    }

    public void setConfModuleVer(String confModuleVer) {
        this.confModuleVer = confModuleVer;
    }

    public void setLinkNowVer(String linkNowVer) {
        this.linkNowVer = linkNowVer;
    }
}
