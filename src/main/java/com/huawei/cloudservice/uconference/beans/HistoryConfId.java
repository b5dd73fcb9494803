/*
 * Pairs a past meeting's ID with its topic. The constructor takes both, and the setters can later
 * replace either one, null included.
 */
package com.huawei.cloudservice.uconference.beans;

/**
 * 历史会议的参数
 */

public class HistoryConfId {

    public String confId;

    public String confTopic;

    public HistoryConfId(String confId, String confTopic) {
        this.confId = confId;
        this.confTopic = confTopic;
    }

    public String getConfId() {
        return confId;
    }

    public String getConfTopic() {
        return confTopic;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setConfTopic(String confTopic) {
        this.confTopic = confTopic;
    }
}
