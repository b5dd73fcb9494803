/*
 * Gathers the values for creating a media channel: channel, chat room and RTC identifiers, tokens,
 * provider and state codes, chairman flag, encryption settings, media role and maximum media
 * count. It has no logic apart from getRtcUdi.
 */
package com.huawei.cloudservice.mediaservice.conference.beans;

import com.huawei.cloudservice.mediaservice.conference.beans.control.InConferenceInfo;

/**
 * 媒体通道创建需要的参数
 */
public class ConferenceParam {

    /**
     * inConferenceId
     */
    public String inConferenceId = null;

    public String encryptionMode;

    /**
     * channelId
     */
    public String channelId = null;

    /**
     * channelToken
     */
    public String channelToken = null;

    /**
     * chatRoomId
     */
    public String chatRoomId = null;

    /**
     * 用户在通道中的标识
     */
    public String mediaUid;

    /**
     * rtcUid RTC  ID
     */
    public String rtcUid = null;

    /**
     * rtcAppId RTC appId
     */
    public String rtcAppId = null;

    /**
     * rtcProviderToken
     */
    public String rtcProviderToken = null;

    public int mediaProvider;

    public int mediaState;


    public boolean isChairman;


    public InConferenceInfo inConferenceInfo = null;

    /**
     * 媒体数据加密（true/false）
     */
    public boolean mediaDataEncrypt = false;

    public String encryptionSecret;

    /**
     * 用户在会议中的媒体角色
     */
    public int mediaRole;

    /**
     * This is boxed, so it may be null. If it is passed to ConferenceInfo.setMaxMediaNumber, which
     * takes an Integer, null becomes 16.
     */
    public Integer maxMediaNumber;

    /**
     * Always returns 0 and reads no field.
     */
    public int getRtcUdi() {
        return 0;
    }
}
