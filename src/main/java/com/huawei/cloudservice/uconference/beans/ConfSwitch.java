package com.huawei.cloudservice.uconference.beans;

/**
 * Notify flags are strings and switch states are ints, so compare each only with its own kind.
 */
public class ConfSwitch {

    /** 通知 关闭 */
    public static final String NOTIFY_OFF = "0";

    /** 通知 开启 */
    public static final String NOTIFY_ON = "1";

    /** 关闭时开关的状态值  */
    public static final int OFF = 0;

    /** 开启时开关的状态值 */
    public static final int ON = 1;
}
