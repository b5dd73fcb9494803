/*
 * Pairs a background resource id with a selection flag. The one-argument constructor starts
 * unselected, and the no-argument one leaves bgRes at 0 and the flag false.
 */
package com.huawei.ar.remoteassistance.chat.entity;

public class ColorSelectEntity {
    private int bgRes;
    private boolean isSelect;

    public ColorSelectEntity() {
    }

    public ColorSelectEntity(int i) {
        this.bgRes = i;
        this.isSelect = false;
    }

    public int getBgRes() {
        return this.bgRes;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setBgRes(int i) {
        this.bgRes = i;
    }

    public void setSelect(boolean z) {
        this.isSelect = z;
    }

    public String toString() {
        return "ColorSelectEntity{bgRes=" + this.bgRes + ", isSelect=" + this.isSelect + '}';
    }
}
