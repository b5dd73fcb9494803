/*
 * Represents one drawing operation as an integer type plus two floats, and converts it to and from
 * the compact text form "type:x,y;" and an Android Parcel. The chainable methods such as startAt
 * or undo overwrite this same instance through set and return it, so one object can be reused for
 * a series of events. The static encode and encodeCommand build strings in that text form, and
 * decode parses them back. A command-type string is only logged, never returned as an object.
 */
package com.huawei.innovation.hwarasdk.chat.meeting.transation;

import android.os.Parcel;
import android.os.Parcelable;

import com.hwara.sdk.internal.chat.meeting.transaction.OperationEventEntityCreator;
import unnamed.LogManager;

import java.io.Serializable;
import java.util.Locale;

/**
 * 编码格式为 "type:x,y;"
 * type: 1 start at, 2 move at, 3 end at, 4 cancel stroke, 5 command, 6 end stroke, 7 undo,
 *       8 scale by, 9 rotate by, 10 redo
 */
public class OperationEventEntity implements Serializable, Parcelable {
    public static final  Parcelable.Creator<OperationEventEntity> CREATOR =
            new OperationEventEntityCreator();

    public static final int TYPE_COMMAND = 5;

    public static final int TYPE_CANCEL_STROKE = 4;

    public static final int TYPE_END_STROKE = 6;

    public static final int TYPE_START_AT = 1;

    public static final int TYPE_MOVE_AT = 2;

    public static final int TYPE_END_AT = 3;

    public static final int TYPE_UNDO = 7;

    public static final int TYPE_SCALE_BY = 8;

    public static final int TYPE_ROTATE_BY = 9;

    public static final int TYPE_REDO = 10;

    public int type;

    public float x;

    public float y;


    /**
     * Returns null when the colon is missing or at index 0, when fewer than two comma-separated
     * values follow it, when a number fails to parse, or when the type is a command. Values after
     * the second are ignored. Example: "2:1.5,3.0" gives type 2 (move), x 1.5 and y 3.0.
     */
    public static OperationEventEntity decode(String encoded) {
        int typeEnd = encoded.indexOf(":");
        if (typeEnd <= 0) {
            return null;
        }
        String typeStr = encoded.substring(0, typeEnd);
        String dataStr = encoded.substring(typeEnd + 1);
        String[] coords = dataStr.split(",");
        if (coords.length < 2) {
            return null;
        }
        String xStr = coords[0];
        String yStr = coords[1];
        try {
            int type = Integer.parseInt(typeStr);
            // For a command, the command value sits in the x slot, so it is logged as text and the
            // method falls through to return null.
            if (type == TYPE_COMMAND) {
                LogManager.getInstance().log("OperationEventEntity", "RECV DATA:" + xStr);
            } else {
                float x = Float.parseFloat(xStr);
                float y = Float.parseFloat(yStr);
                return new OperationEventEntity(type, x, y);
            }
        } catch (Exception e) {
            LogManager.getInstance().log("OperationEventEntity", e.getMessage());
        }
        return null;
    }

    public static String encode(OperationEventEntity entity) {
        // Locale.ROOT keeps '.' as the decimal separator on any device locale, and %f writes six
        // decimals. For example, type 1 at (2, 3) becomes "1:2.000000,3.000000;".
        return String.format(Locale.ROOT, "%d:%f,%f;", entity.getType(), entity.getX(), entity.getY());
    }
    public static String encodeCommand(int command) {
        int value = command;
        // encodeCommand(4) yields "5:4,0;"; the fixed 0 keeps two comma-separated values, so
        // decode's length check still passes.
        return String.format(Locale.ROOT, "%d:%d,0;", TYPE_COMMAND, value);
    }
    public OperationEventEntity() {

    }

    public OperationEventEntity(int type, float x, float y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }



    /**
     * Overwrites all three fields at once; every chainable operation below routes through here, so
     * the previous event held by this object is lost.
     */
    public final void set(int type, float x, float y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }

    public OperationEventEntity startAt(float x, float y) {
        set(TYPE_START_AT, x, y);
        return this;
    }

    public OperationEventEntity moveAt(float x, float y) {
        set(TYPE_MOVE_AT, x, y);
        return this;
    }

    public OperationEventEntity endAt(float x, float y) {
        set(TYPE_END_AT, x, y);
        return this;
    }

    public OperationEventEntity endStroke() {
        set(TYPE_END_STROKE, 0.0f, 0.0f);
        return this;
    }

    public OperationEventEntity cancelStroke() {
        set(TYPE_CANCEL_STROKE, 0.0f, 0.0f);
        return this;
    }

    public OperationEventEntity undo() {
        set(TYPE_UNDO, 0.0f, 0.0f);
        return this;
    }

    /**
     * Scale and rotation carry their single value in x, with y forced to 0.
     */
    public OperationEventEntity scaleBy(float scale) {
        set(TYPE_SCALE_BY, scale, 0.0f);
        return this;
    }

    public OperationEventEntity rotateBy(float rotateAngle) {
        set(TYPE_ROTATE_BY, rotateAngle, 0.0f);
        return this;
    }

    public OperationEventEntity redo() {
        set(TYPE_REDO, 0.0f, 0.0f);
        return this;
    }

    public int getType() {
        return type;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "OperationEventEntity{" +
            "type=" + type +
            ", x=" + x +
            ", y=" + y +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order type, x, y must match the read order in the Parcel constructor, or the
        // fields will be swapped on the receiving side.
        parcel.writeInt(type);
        parcel.writeFloat(x);
        parcel.writeFloat(y);
    }

    public OperationEventEntity(Parcel in) {
        type = in.readInt();
        x = in.readFloat();
        y = in.readFloat();
    }
}
