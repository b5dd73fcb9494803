package com.huawei.ar.remoteassistance.update.entity;

import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;

/**
 * The backend's answer to the version check: the latest version, whether this one must be updated, where to get it.
 */
public class ForceUpdateEntity extends HttpBaseResult {
    private int versionCode;

    private boolean forcedUpdate;

    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(boolean forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
