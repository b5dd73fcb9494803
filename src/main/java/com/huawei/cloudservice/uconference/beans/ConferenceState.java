/*
 * Holder of int constants, 0 to 3, for a meeting's lifecycle state. It has no methods.
 */
package com.huawei.cloudservice.uconference.beans;

public class ConferenceState{

    /** 未开始*/
    public static final int DEFOULT = 0;

    /** 开始*/
    public static final int START = 1;

    /** 结束*/
    public static final int END = 2;

    /** 已取消*/
    public static final int CANCELED = 3;

}
