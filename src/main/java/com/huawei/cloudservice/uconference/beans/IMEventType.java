package com.huawei.cloudservice.uconference.beans;

/**
 *  IM会议事件类型
 */
public interface IMEventType {
    /** 用户退出会议 */
    int IM_USER_EXIT_CONFERENCE = 202;
    /** 申请主持人 */
    int IM_APPLY_CHAIRMAN = 208;
    /** 释放主持人 */
    int IM_RELEASE_CHAIRMAN = 209;

    /*************************************主持人控制类的命令******************************************/
    /** 允许开启麦克风 */
    int IM_MUTE_MICROPHOE_ALLOW_OPERATE = 101;
    /** 允许关闭麦克风 */
    int IM_UNMUTE_MICROPHOE_ALLOW_OPERATE = 102;
    /** 不允许关闭麦克风 */
    int IM_MUTE_MICROPHOE_NOT_ALLOW_OPERATE = 103;
    /** 不允许开启麦克风 */
    int IM_UNMUTE__MICROPHOE_NOT_ALLOW_OPERATE = 104;
    /** 不允许打开摄像头 */
    int IM_CLOSE__CAMERA_NOT_ALLOW_OPERATE = 105;
    /** 不允许关闭摄像头 */
    int IM_OPEN__CAMERA_NOT_ALLOW_OPERATE = 106;
    /** 允许开启摄像头 */
    int IM_CLOSE__CAMERA_ALLOW_OPERATE = 107;
    /** 允许关闭摄像头 */
    int IM_OPEN__CAMERA_ALLOW_OPERATE = 108;
    /** 锁屏 */
    int IM_LOCK_SCREEN = 109;
    /** 取消锁屏 */
    int IM_LOCK_SCREEN_CANCEL = 110;
    /** 锁定会议 */
    int IM_LOCK_CONFERENCE = 111;
    /** 取消锁定会议 */
    int IM_LOCK_CONFERENCE_CANCEL = 112;
    /** 退出会议 */
    int IM_CONFERENCE_EXIT = 113;

    /** 会议延长 */
    int IM_EXTEND_CONFERENCE = 114;

    /*************************************主持人控制类的命令******************************************/
    /** 主席闭音 */
    int IM_CHAIRMAN_MUTE = 212;
    /** 主席解闭音 */
    int IM_CHAIRMAN_MUTE_CANCEL = 213;
    /** 主席关摄像头 */
    int IM_CHAIRMAN_CLOSE_CAMBRA = 214;
    /** 主席开摄像头 */
    int IM_CHAIRMAN_OPEN_CAMBRA = 215;
    /** 踢与会者 */
    int IM_KICK_OUT_USER = 216;
    /**  主席放下所有与会者的手*/
    int IM_CHAIRMAN_PUTDOWN_HAND = 217;
    /** 主席更新与会者信息 */
    int IM_UPDATE_USER_INFO = 218;
    /** 更换主席 */
    int IM_CHANGE_CHAIRMAN = 219;
    /** 共享邀请主讲人 */
    int IM_SHARE_INVITED = 220;
    /** 共享申请 */
    int IM_SHARE_APPLY = 221;
    /** 同意共享申请 */
    int IM_AGREE_SHARE_APPLY = 222;
    /** 停止共享 */
    int IM_STOP_SHARE_APPLY = 223;

    /** 会议中消息通知 */
    int IM_NOTIFY_APP_DATA = 224;
}
