/*
 * Lists the states a key info record can be in, each paired with a fixed integer id that getId
 * exposes.
 */
package com.huawei.wisesecurity.keyindex.constant;

/**
 * key info status
 */
public enum KeyInfoStatus {
    /**
     * used
     */
    USED(0),

    /**
     * 未使用
     */
    NORMAL(1),

    /**
     * 未注册
     */
    UN_REGISTERED(2),

    /**
     * 注册成功
     */
    REGISTERED(3);

    public int id;

    KeyInfoStatus(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
