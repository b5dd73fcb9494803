/*
 * Declares integer event codes as interface fields. Interface fields are implicitly public static
 * final compile-time constants, so these can serve as switch case labels. All values are distinct,
 * but they are not declared in numeric order. Before adding a code, check it against the whole
 * list, not just the last entry.
 */
package com.huawei.cloudservice.mediaservice.conference.beans;

public interface ConfEventType {
    int CONF_MUTE_MICROPHOE_ALLOW_OPERATE = 0x65;

    int CONF_UNMUTE_MICROPHOE_ALLOW_OPERATE = 0x66;

    int CONF_MUTE_MICROPHOE_NOT_ALLOW_OPERATE = 0x67;

    int CONF_UNMUTE_MICROPHOE_NOT_ALLOW_OPERATE = 0x68;

    int CONF_CLOSE_CAMERA_ALLOW_OPERATE = 0x6b;

    int CONF_OPEN_CAMERA_ALLOW_OPERATE = 0x6c;

    /**
     * The NOT_ALLOW camera pair takes 0x69 and 0x6a, and the ALLOW pair takes 0x6b and 0x6c. This
     * is the reverse of their declaration order.
     */
    int CONF_CLOSE_CAMERA_NOT_ALLOW_OPERATE = 0x69;

    int CONF_OPEN_CAMERA_NOT_ALLOW_OPERATE = 0x6a;

    int CONF_LOCK_SCREEN = 0x6d;

    int CONF_LOCK_SCREEN_CANCEL = 0x6e;

    int CONF_LOCK_CONFERENCE = 0x6f;

    int CONF_LOCK_CONFERENCE_CANCEL = 0x70;

    int CONF_CONFERENCE_EXIT = 0x71;

    int CONF_EXTEND_CONFERENCE = 0x72;

    int CONF_ALL_SHARE_DISABLE = 0x74;

    /**
     * ENABLE is 0x73, one below DISABLE at 0x74, although it is declared after it.
     */
    int CONF_ALL_SHARE_ENABLE = 0x73;

    /**
     * 用户退出会议
     */
    int CONF_USER_EXIT_CONFERENCE = 202;

    /**
     * 申请主席
     */
    int CONF_APPLY_CHAIRMAN = 0xD0;

    /**
     * 释放主席
     */
    int CONF_RELEASE_CHAIRMAN = 0xd1;

    /**
     * 主席静音
     */
    int CONF_CHAIRMAN_MUTE = 0xd4;

    /**
     * 主席取消静音
     */
    int CONF_CHAIRMAN_MUTE_CANCEL = 0xd5;

    /**
     * 主席关闭摄像头
     */
    int CONF_CHAIRMAN_CLOSE_CAMBRA = 0xd6;

    /**
     * 主席打开摄像头
     */
    int CONF_CHAIRMAN_OPEN_CAMBRA = 0xd7;

    /**
     * 主席踢人
     */
    int CONF_KICK_OUT_USER = 0xd8;

    /**
     * 主席操作：放下用户举手
     */
    int CONF_CHAIRMAN_PUTDOWN_HAND = 0xd9;

    /**
     * 用户信息变更通知
     */
    int CONF_UPDATE_USER_INFO = 0xda;

    /**
     * 主席转让
     */
    int CONF_CHANGE_CHAIRMAN = 0xdb;


    /**
     * 共享邀请
     */
    int CONF_SHARE_INVITED = 0xdc;

    /**
     * 申请共享
     */
    int CONF_SHARE_APPLY = 0xdd;

    /**
     * 停止共享
     */
    int CONF_STOP_SHARE_APPLY = 0xdf;

    /**
     *  数据通知
     */
    int CONF_NOTIFY_APP_DATA = 0xe0;

    /**
     * 同意共享申请
     */
    int CONF_AGREE_SHARE_APPLY = 0xde;

    /**
     * 用户加入等候室通知
     */
    int CONF_NOTIFY_USER_JOIN_WAITING = 0xe1;

    /**
     * 同意用户入会
     */
    int CONF_NOTIFY_AGREE_USER_JOIN_CONF= 0xe2;

    /**
     * 拒绝用户入会
     */
    int CONF_NOTIFY_REJECT_USER_JOIN_CONF = 0xe3;

    /**
     * 移至等候室
     */
    int CONF_NOTIFY_MOVE_TO_WAITING_ROOM = 0xe4;

}
