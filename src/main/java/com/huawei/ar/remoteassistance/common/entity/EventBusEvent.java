/*
 * Carries an integer event type and an optional payload over EventBus. The public constants are
 * the type codes that posters and subscribers must agree on. The receivers in this document post
 * it with only a type, which leaves the payload null.
 */
package com.huawei.ar.remoteassistance.common.entity;

/**
 * 事件总线实体,用来做事件的传递
 *
 */
public class EventBusEvent {
    /**
     * EVENT_ADD_CONTACT_SUCCESS 新增联系人成功事件
     */
    public static final int EVENT_ADD_CONTACT_SUCCESS = 0;

    /**
     * EVENT_ACCOUNT_SYNC_SUCCESS 账户同步成功事件
     */
    public static final int EVENT_ACCOUNT_SYNC_SUCCESS = 1;

    /**
     * EVENT_CONTACT_STATUS_SYNC 联系人状态同步事件
     */
    public static final int EVENT_CONTACT_STATUS_SYNC = 2;

    /**
     * EVENT_LOG_OUT 账户退出登录事件
     */
    public static final int EVENT_LOG_OUT = 3;

    /**
     * EVENT_ACCOUNT_INFO_CHANGED 账户信息变更事件
     */
    public static final int EVENT_ACCOUNT_INFO_CHANGED = 4;

    /**
     * EVENT_CONNECT_TO_INTERNET 重新连接事件
     */
    public static final int EVENT_CONNECT_TO_INTERNET = 5;

    /**
     * EVENT_CALL_LOG_UPDATE 通话记录更新事件
     */
    public static final int EVENT_CALL_LOG_UPDATE = 6;

    /**
     * EVENT_SHOW_RED_POINT 显示红点事件
     */
    public static final int EVENT_SHOW_RED_POINT = 7;

    /**
     * EVENT_CLOSE_INVITE_ACTIVITY 关闭邀请框界面事件
     */
    public static final int EVENT_CLOSE_INVITE_ACTIVITY = 8;

    /**
     * EVENT_CHECK_VERSION_UPDATE 检测版本更新事件
     */
    public static final int EVENT_CHECK_VERSION_UPDATE = 9;

    /**
     * EVENT_MULTI_LOGIN 多设备登录事件
     */
    public static final int EVENT_MULTI_LOGIN = 10;

    /**
     * EVENT_LOG_INT 登录过期事件
     */
    public static final int EVENT_LOG_INT = 11;

    /**
     * EVENT_AUTHENTICATION_FAILED 账号権限认证失败
     */
    public static final int EVENT_AUTHENTICATION_FAILED = 12;

    /**
     * EVENT_CALL_EXCEEDED_LIMIT 离线AR呼叫超出限制
     */
    public static final int EVENT_CALL_EXCEEDED_LIMIT = 13;

    /**
     * Holds one of the EVENT_ constants. It stays 0, the same value as EVENT_ADD_CONTACT_SUCCESS,
     * when the no-argument constructor is used and setType is never called.
     */
    private int type;

    /**
     * Optional payload whose runtime type depends on the event type, so subscribers must cast it
     * themselves. It is null unless set through the two-argument constructor or setData.
     */
    private Object data;

    public EventBusEvent() {
    }

    public EventBusEvent(int type) {
        this.type = type;
    }

    public EventBusEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * 获取数据对象
     *
     * @return 数据
     */
    public Object getData() {
        return data;
    }

    /**
     * 获取事件类型
     *
     * @return 事件类型
     */
    public int getType() {
        return type;
    }

    /**
     * 设置数据对象
     *
     * @param data 数据
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * 设置事件类型
     *
     * @param type 类型
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The payload is rendered through its own toString, and a null payload shows as data=null.
        return "EventBusEvent{" + "type=" + type + ", data=" + data + '}';
    }
}
