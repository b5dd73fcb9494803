/*
 * Holds three string lists, for apps, deep links and hosts, behind plain getters and setters; each
 * list is null until set, so readers must check before iterating.
 */
package com.huawei.ar.remoteassistance.common.entity;

import java.util.List;

public class WhiteEntity {
    private List<String> whiteApps;

    private List<String> whiteDeepLinks;

    private List<String> whiteHosts;

    public List<String> getWhiteApps() {
        return whiteApps;
    }

    public List<String> getWhiteDeepLinks() {
        return whiteDeepLinks;
    }

    public List<String> getWhiteHosts() {
        return whiteHosts;
    }

    public void setWhiteApps(List<String> whiteApps) {
        this.whiteApps = whiteApps;
    }

    public void setWhiteDeepLinks(List<String> whiteDeepLinks) {
        this.whiteDeepLinks = whiteDeepLinks;
    }

    public void setWhiteHosts(List<String> whiteHosts) {
        this.whiteHosts = whiteHosts;
    }
}
