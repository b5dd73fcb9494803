package com.huawei.ar.remoteassistance.common.entity;

/**
 * A friend's online state changed: id is the friend's uid, type "0" online, "1" offline, "2" busy.
 */
public class ContactStatusEvent {
    private final String id;
    private final String type;

    public ContactStatusEvent(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
