/*
 * Models one operation event as a label, a type and two floats, and converts it to and from the
 * text form label|type:x,y; used in batched app data. format writes an entry, formatAck writes the
 * unlabeled 5:seq,0; trailer, and parse reads one entry back, returning null for anything it
 * rejects. Parceling writes and reads the four fields in the same order.
 */
package com.huawei.innovation.hwarasdk.rtc.chat.meeting.transation;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Locale;

import unnamed.LogManager;

/**
 * 操作事件，可格式化为文本传输
 */
public class OperationEventEntity implements Serializable, Parcelable {

    public static final Creator<OperationEventEntity> CREATOR = new Creator<OperationEventEntity>() {
        @Override
        public OperationEventEntity createFromParcel(Parcel in) {
            return new OperationEventEntity(in);
        }

        @Override
        public OperationEventEntity[] newArray(int size) {
            return new OperationEventEntity[size];
        }
    };
    public String label;

    /**
     * 操作类型，5 表示确认（ack）
     */
    public int type;

    /**
     * 横轴的值或操作值
     */
    public float x;

    /**
     * 纵轴的值
     */
    public float y;

    public OperationEventEntity() {

    }

    /**
     * 以标识+操作类型+操作值 的格式输出
     */
    public static String format(OperationEventEntity entity) {
        // Locale.ROOT keeps '.' as the decimal mark, so it can't clash with the ',' between x and
        // y; %f prints six decimals, so x 1.5 becomes 1.500000.
        return String.format(Locale.ROOT, "%s|%d:%f,%f;", entity.label, entity.type, entity.x, entity.y);
    }

    public static String formatAck(int seq) {
        // This text has no label and no '|', so parse of it alone returns null at the first check.
        return String.format(Locale.ROOT, "5:%d,0;", seq);
    }

    /**
     * 解析接收到的数据
     */
    public static OperationEventEntity parse(String src) {
        // The label must be non-empty: a '|' at index 0, or no '|' at all, gives null.
        int labelType = src.indexOf("|");
        if (labelType <= 0) {
            return null;
        }
        String strLabel = src.substring(0, labelType);
        labelType++;
        int xStart = src.indexOf(":");
        if (xStart <= 0) {
            return null;
        }
        String strType = src.substring(labelType, xStart);

        // Everything after ':' is split on ',', and parts beyond the second are ignored. A
        // trailing ';' left on y makes Float.parseFloat throw, and the catch turns that into null.
        // Example: null|9:1.5,0 gives label null, type 9, x 1.5, y 0.
        String valueStr = src.substring(xStart + 1);
        String[] args = valueStr.split(",");
        if (args.length < 2) {
            return null;
        }
        String strX = args[0];
        String strY = args[1];
        try {
            int operationType = Integer.parseInt(strType);
            // Type 5 is an ack: its x text, the sequence number, is only logged and no entity is
            // produced.
            if (operationType == 5) {
                LogManager.getInstance().info("OperationEventEntity", "RECV DATA:" + strX);
                return null;
            }
            float x = Float.parseFloat(strX);
            float y = Float.parseFloat(strY);
            return new OperationEventEntity(strLabel, operationType, x, y);
        } catch (NumberFormatException e) {
            LogManager.getInstance().info("OperationEventEntity", e.getMessage());
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeInt(type);
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    public OperationEventEntity(Parcel in) {
        label = in.readString();
        type = in.readInt();
        x = in.readFloat();
        y = in.readFloat();
    }

    public OperationEventEntity(String label, int type, float x, float y) {
        this.label = label;
        this.type = type;
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "OperationEventEntity{" +
            "stringType=" + label + "type=" + type +
            ", x=" + x +
            ", y=" + y +
            '}';
    }
}
