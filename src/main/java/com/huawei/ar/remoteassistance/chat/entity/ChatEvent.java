/*
 * Plain holder that pairs an event type string with an untyped payload. toString labels its output
 * EventBusEvent and prints both fields.
 */
package com.huawei.ar.remoteassistance.chat.entity;

public class ChatEvent {
    private Object data;
    private String eventType;

    public Object getData() {
        return this.data;
    }

    public String getEventType() {
        return this.eventType;
    }

    public void setData(Object obj) {
        this.data = obj;
    }

    public void setEventType(String str) {
        this.eventType = str;
    }

    public String toString() {
        return "EventBusEvent{type=" + this.eventType + ", data=" + this.data + '}';
    }
}
