/*
 * Pair of strings, a meta file and a resource URL, that ConferenceVideo holds as its background
 * setting.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

public class BackGround {
    public String metaFile;
    public String resUrl;

    public String getMetaFile() {
        return this.metaFile;
    }

    public String getResUrl() {
        return this.resUrl;
    }

    public void setMetaFile(String metaFile) {
        this.metaFile = metaFile;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }
}
