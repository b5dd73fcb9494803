/*
 * A push envelope made of an integer type, a sequence string and a PushBaseEntity payload, all
 * plain fields with getters and setters.
 */
package com.huawei.ar.remoteassistance.home.entity;

public class PushEntity {
    private PushBaseEntity data;
    private String seq;
    private int type;

    public PushBaseEntity getData() {
        return this.data;
    }

    public String getSeq() {
        return this.seq;
    }

    public int getType() {
        return this.type;
    }

    public void setData(PushBaseEntity data) {
        this.data = data;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The sequence value is left out of this string; only data and type appear.
     */
    public String toString() {
        return "PushEntity{data=" + this.data + ", type=" + this.type + "}";
    }
}
