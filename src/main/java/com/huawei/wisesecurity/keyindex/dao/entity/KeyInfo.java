/*
 * Plain data holder for one stored key record: eleven fields, each with a getter and a setter, and
 * a constructor that fills them all in declared order. It holds no checks or logic, so every value
 * is stored as given.
 */
package com.huawei.wisesecurity.keyindex.dao.entity;

/**
 * One stored key of the key index SDK (table KEY_INFO): a key pair with its encrypted private key, or a work key
 * that lives in the Android keystore under its alias.
 */
public class KeyInfo {
    /**
     * A boxed Long, so it can be null, unlike the primitive number fields, which start at 0.
     */
    private Long id;

    private String uid;

    private String alias;

    private int keyType;

    private String skValue;

    private String pkValue;

    private String skIv;

    private int keyIdx;

    private int status;

    private int usage;

    private long usedTime;

    /**
     * Leaves id and the strings null and the numbers 0.
     */
    public KeyInfo() {
    }

    /**
     * Neighbouring parameters share types, so swapping skValue, pkValue and skIv, or keyIdx,
     * status and usage, goes unnoticed.
     */
    public KeyInfo(Long id, String uid, String alias, int keyType, String skValue, String pkValue, String skIv,
            int keyIdx, int status, int usage, long usedTime) {
        this.id = id;
        this.uid = uid;
        this.alias = alias;
        this.keyType = keyType;
        this.skValue = skValue;
        this.pkValue = pkValue;
        this.skIv = skIv;
        this.keyIdx = keyIdx;
        this.status = status;
        this.usage = usage;
        this.usedTime = usedTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public String getSkValue() {
        return skValue;
    }

    public void setSkValue(String skValue) {
        this.skValue = skValue;
    }

    public String getPkValue() {
        return pkValue;
    }

    public void setPkValue(String pkValue) {
        this.pkValue = pkValue;
    }

    public String getSkIv() {
        return skIv;
    }

    public void setSkIv(String skIv) {
        this.skIv = skIv;
    }

    public int getKeyIdx() {
        return keyIdx;
    }

    public void setKeyIdx(int keyIdx) {
        this.keyIdx = keyIdx;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUsage() {
        return usage;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }
}
