/*
 * Extends the user status notice with an action code that is fixed when the object is made, for
 * telling which kind of change an instance carries. Six int constants, 1 to 6, name the actions.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

public class UserStatusReqAdapter extends UserStatusReq{

    public static final int ACTION_VOICE = 1;
    public static final int ACTION_CAMERA = 2;
    public static final int ACTION_HAND = 3;
    public static final int ACTION_NICKNAME = 4;
    public static final int ACTION_STATE = 5;
    public static final int ACTION_SHARE = 6;

    /**
     * This value is final and set only in the constructor, so an instance's action never changes
     * after it is built.
     */
    public final int mAction;

    /**
     * Any int is stored as given; nothing checks it against the six ACTION constants, so 0 or 7 is
     * kept as well.
     */
    public UserStatusReqAdapter(int action) {
        this.mAction = action;
    }

    public int getAction() {
        return mAction;
    }


}
