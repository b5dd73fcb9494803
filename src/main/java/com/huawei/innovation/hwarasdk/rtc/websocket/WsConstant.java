/*
 * Holds shared codes for the WebSocket layer: three friend-check results, two build-type paths,
 * and event type strings "1" to "19". The event strings are compared with the eventType of parsed
 * server messages and set on outgoing requests.
 */
package com.huawei.innovation.hwarasdk.rtc.websocket;

public class WsConstant {

    public static final int CHECK_NOT_FRIEND = 1;

    public static final int CHECK_FRIEND_OFFLINE = 2;

    public static final int CHECK_FRIEND_BUSY = 3;

    public static final String BUILD_TYPE_RELEASE = "src/release";

    public static final String BUILD_TYPE_DEBUG = "src/debug";

    /**
     * WsManager answers an incoming event of this type, or of WS_EVENT_TYPE_HELP, by sending a
     * request with WS_EVENT_TYPE_RECEIVE_REQ before it dispatches the event.
     */
    public static final String WS_EVENT_TYPE_APPEAL = "1";

    public static final String WS_EVENT_TYPE_HELP = "2";

    public static final String WS_EVENT_TYPE_ACCEPT = "3";

    public static final String WS_EVENT_TYPE_REFUSE = "4";

    public static final String WS_EVENT_TYPE_MSG = "5";

    public static final String WS_EVENT_TYPE_RECEIVE_REQ = "6";

    public static final String WS_EVENT_TYPE_OFFLINE = "7";

    public static final String WS_EVENT_TYPE_BUSY = "8";

    public static final String WS_EVENT_TYPE_HANG_UP = "9";

    public static final String WS_EVENT_TYPE_ONLINE = "10";

    public static final String WS_EVENT_TYPE_IS_CHATTING = "11";

    public static final String WS_EVENT_TYPE_I_DELETE_FRIEND = "12";

    public static final String WS_EVENT_TYPE_FRIEND_DELETE_ME = "13";

    public static final String WS_EVENT_TYPE_APPLY_SWITCH_TO_ANOTHER = "14";

    public static final String WS_EVENT_TYPE_REFUSE_APPLY_CAMERA = "15";

    public static final String WS_EVENT_TYPE_ACCEPT_APPLY_CAMERA = "16";

    public static final String WS_EVENT_CREATE_AFTER_SWITCH = "17";

    public static final String WS_EVENT_NO_AR = "18";

    public static final String WS_EVENT_LOW_VERSION = "19";
}
