package com.huawei.innovation.hwarasdk.call.event;

/**
 * event bus 总线事件。
 */
public class CallEvent {
    // 事件类型
    public String eventType;
    // 传递的数据
    public Object data;

    /**
     * 获取事件绑定的数据实体。
     * @return 事件绑定的数据实体。
     */
    public Object getData() {
        // The type is chosen by whoever posts the event, so callers cast according to eventType.
        return data;
    }

    /**
     * 获取总线事件类型。
     * @return 当前事件类型。
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * 设置事件绑定的数据实体。
     * @param data 事件绑定的数据实体。
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * 设置总线事件类型。
     * @param eventType 待设置的事件类型。
     */
    public void setEventType(String eventType) {
        // The fields are also public, so they can be set without these setters.
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        // The label reads EventBusEvent, not CallEvent.
        return "EventBusEvent{" +
                "type=" + eventType +
                ", data=" + data +
                '}';
    }
}
