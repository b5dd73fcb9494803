/*
 * Defines the websocket event type codes, sent as numeric strings, the result codes of a peer
 * online check, and source directory paths for debug and release builds.
 */
package com.huawei.innovation.hwarasdk.websocket;

public class WsConstant {
    // 请求事件枚举
    public static final String WS_EVENT_TYPE_APPEAL = "1"; // 呼叫
    public static final String WS_EVENT_TYPE_HELP = "2"; // 求助
    public static final String WS_EVENT_TYPE_ACCEPT = "3"; // 接受
    public static final String WS_EVENT_TYPE_REFUSE = "4"; // 拒绝
    public static final String WS_EVENT_TYPE_MSG= "5"; // 交互消息
    public static final String WS_EVENT_TYPE_RECEIVE_REQ= "6"; // ws服务器返回
    public static final String WS_EVENT_TYPE_OFFLINE= "7"; // 对端下线
    public static final String WS_EVENT_TYPE_BUSY= "8"; // 对端忙线
    public static final String WS_EVENT_TYPE_HANG_UP = "9"; // 挂断
    /**
     * Codes 10 to 13 are declared out of numeric order; being Strings, they must be compared with
     * equals rather than as numbers.
     */
    public static final String WS_EVENT_TYPE_FRIEND_DELETE_ME = "13"; // 好友删除我
    public static final String WS_EVENT_TYPE_I_DELETE_FRIEND = "12"; // 我删除好友
    public static final String WS_EVENT_TYPE_IS_CHATTING = "11"; // 判断双方是否正在通话中
    public static final String WS_EVENT_TYPE_ONLINE= "10"; // 查询对方是否在线

    // 对端在线检测结果
    // 1.对方不是好友，2.好友不在线，3.好友忙线
    public static final int CHECK_NOT_FRIEND = 1;
    /**
     * Check results count up from one: not a friend is 1, friend offline is 2, and friend busy is
     * 3.
     */
    public static final int CHECK_FRIEND_OFFLINE = CHECK_NOT_FRIEND + 1;
    public static final int CHECK_FRIEND_BUSY = CHECK_NOT_FRIEND + 2;

    // 源文件路径
    public static final String BUILD_TYPE_DEBUG = "src/debug";

    public static final String BUILD_TYPE_RELEASE = "src/release";
}
