/*
 * Request body that reports the caller's own info for a site: a code, the site id and a free-form
 * string-to-string extensions map, all stored by reference.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.global;

import java.util.Map;

public class ReportSelfInfoRequest {
    public String code;
    public Map<String, String> extensions;
    public String siteId;

    public String getCode() {
        return this.code;
    }

    public Map<String, String> getExtensions() {
        return this.extensions;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExtensions(Map<String, String> extensions) {
        this.extensions = extensions;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
