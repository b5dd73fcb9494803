/*
 * Holds the integer message codes passed to a call listener's onMessage to report call state
 * changes such as refusal, hang-up or busy peers. It also holds the string names of the four call
 * channel types, which combine outgoing or incoming with appeal or help.
 */
package com.huawei.innovation.hwarasdk.call.constants;

public class CallConstant {

    // 传递给 UI 层的消息码
    public static final int MSG_CODE_CONNECT_OK = 30001;
    /**
     * Each code steps up by one from the base, so FRIEND_REFUSE is 30002 and NOT_FRIEND is 30009;
     * inserting a code in the middle shifts every later value.
     */
    public static final int MSG_CODE_FRIEND_REFUSE = MSG_CODE_CONNECT_OK + 1;
    public static final int MSG_CODE_FRIEND_HANGUP = MSG_CODE_CONNECT_OK + 2;
    public static final int MSG_CODE_FRIEND_OFFLINE = MSG_CODE_CONNECT_OK + 3;
    public static final int MSG_CODE_NO_AR = MSG_CODE_CONNECT_OK + 4;
    public static final int MSG_CODE_FRIEND_BUSY = MSG_CODE_CONNECT_OK + 5;
    public static final int MSG_CODE_CALL_END = MSG_CODE_CONNECT_OK + 6;
    public static final int MSG_CODE_COLOR_CHANGED = MSG_CODE_CONNECT_OK + 7;
    public static final int MSG_CODE_NOT_FRIEND = MSG_CODE_CONNECT_OK + 8;
    public static final int MSG_CODE_FRIEND_ACCEPT = 300010;

    // 通道类型字符串
    public static final String TYPE_OUT_APPEAL = "type_out_appeal";
    public static final String TYPE_OUT_HELP = "type_out_help";
    public static final String TYPE_IN_APPEAL = "type_in_appeal";
    public static final String TYPE_IN_HELP = "type_in_help";
}
