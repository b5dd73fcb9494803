package com.huawei.cloudservice.mediaservice.common.bean;

/**
 * One message on the conference control websocket: type "req", "rsp" or "msg", the action, the
 * id that pairs a response with its request, and the JSON payload as text.
 */
public class WebSocketRsp {
    public String type;

    public String action;

    public String id;

    public String data;

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setData(String data) {
        this.data = data;
    }
}
