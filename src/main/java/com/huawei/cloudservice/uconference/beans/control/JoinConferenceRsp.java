package com.huawei.cloudservice.uconference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

/**
 * Fields are public, and each also has accessors. The methods named after a field assign it and
 * return this, so calls can be chained, as in new
 * JoinConferenceRsp().inConferenceId(a).channelId(b).
 */
public class JoinConferenceRsp extends BaseCtrlRsp {

    /** 与会id */
    public String inConferenceId = null;
    /** 音频频道id */
    public String channelId = null;
    /** 音频频道token */
    public String channelToken = null;
    /** 音频聊天室id */
    public String chatRoomId = null;

    /**
     * rtcUid has no chaining method. It is set only through the field or setRtcUid.
     */
    public String rtcUid = null;

    /** 后台提供的人员信息 */
    public InConferenceInfo inConferenceInfo = null;

    /** 是否是主持人 */
    public boolean isChairman;

    /** 媒体使用状态 */
    public int mediaState;

    /** 最大媒体数量 */
    public Integer maxMediaNumber;

    /** 媒体提供者 */
    public int mediaProvider;

    /** 媒体UID */
    public String mediaUid;

    /** 媒体用户角色 */
    public int mediaRole;

    /** 是否进行媒体加密 */
    public boolean mediaDataEncrypt;

    /**
     * inConferenceId
     *
     * @param inConferenceId
     *            新的inConferenceId值
     * @return JoinConferenceRsp自身对象
     */
    public JoinConferenceRsp inConferenceId(String inConferenceId) {
        // Has the same effect as setInConferenceId, but returns this so further chained calls can
        // follow.
        this.inConferenceId = inConferenceId;
        return this;
    }

    /**
     * channelId
     *
     * @param channelId
     *            新的channelId值
     * @return JoinConferenceRsp自身对象
     */
    public JoinConferenceRsp channelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * channelToken
     *
     * @param channelToken
     *            新的channelToken值
     * @return JoinConferenceRsp自身对象
     */
    public JoinConferenceRsp channelToken(String channelToken) {
        this.channelToken = channelToken;
        return this;
    }

    /**
     * chatRoomId
     *
     * @param chatRoomId
     *            新的chatRoomId值
     * @return JoinConferenceRsp自身对象
     */
    public JoinConferenceRsp chatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
        return this;
    }

    /**
     * inConferenceInfo
     *
     * @param inConferenceInfo
     *            新的inConferenceInfo值
     * @return JoinConferenceRsp自身对象
     */
    public JoinConferenceRsp inConferenceInfo(InConferenceInfo inConferenceInfo) {
        // Stores the reference as given. Later changes to that InConferenceInfo object are seen
        // through this response.
        this.inConferenceInfo = inConferenceInfo;
        return this;
    }

    /**
     * 获取inConferenceId。
     * 
     * @return inConferenceId 与会id
     */
    public String getInConferenceId() {
        return inConferenceId;
    }

    /**
     * 设置inConferenceId
     *
     * @param inConferenceId
     *            新的inConferenceId值。
     */
    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    /**
     * 获取channelId。
     * 
     * @return channelId
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * 设置channelId
     *
     * @param channelId
     *            新的channelId值。
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 获取channelToken。
     * 
     * @return channelToken
     */
    public String getChannelToken() {
        return channelToken;
    }

    /**
     * 设置channelToken
     *
     * @param channelToken
     *            新的channelToken值。
     */
    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }

    /**
     * 获取chatRoomId。
     * 
     * @return chatRoomId
     */
    public String getChatRoomId() {
        return chatRoomId;
    }

    /**
     * 设置chatRoomId
     *
     * @param chatRoomId
     *            新的chatRoomId值。
     */
    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    /**
     * 获取inConferenceInfo。
     * 
     * @return inConferenceInfo 后台提供的人员信息
     */
    public InConferenceInfo getInConferenceInfo() {
        return inConferenceInfo;
    }

    /**
     * 设置inConferenceInfo
     *
     * @param inConferenceInfo
     *            新的inConferenceInfo值。
     */
    public void setInConferenceInfo(InConferenceInfo inConferenceInfo) {
        this.inConferenceInfo = inConferenceInfo;
    }

    /**
     * 获取maxMediaNumber
     * 
     * @return 最大媒体数量
     */
    public Integer getMaxMediaNumber() {
        // Returns null when never set, because maxMediaNumber is an Integer. Assigning the result
        // to an int unboxes it and throws NullPointerException in that case.
        return maxMediaNumber;
    }

    /**
     * 设置maxMediaNumber
     *
     * @param maxMediaNumber
     *            新的maxMediaNumber值
     */
    public void setMaxMediaNumber(Integer maxMediaNumber) {
        this.maxMediaNumber = maxMediaNumber;
    }

    /**
     * 获取mediaState
     * 
     * @return 媒体使用状态
     */
    public int getMediaState() {
        // Returns 0 when never set, since mediaState is a primitive int. A 0 here cannot be told
        // apart from a missing value.
        return mediaState;
    }

    /**
     * 设置mediaState
     *
     * @param mediaState
     *            新的mediaState值
     */
    public void setMediaState(int mediaState) {
        this.mediaState = mediaState;
    }

    /**
     * 判断本次加入会议者是否为主持人
     * @return 是否为主持人
     */
    public boolean isChairman() {
        // isChairman() and getChairman() read the same field, and setChairman and setIsChairman
        // both write it. A change to how the flag is stored has to touch all four methods.
        return this.isChairman;
    }

    /**
     * 设置是否为主持人
     * @param isChairman 是否为主持人
     */
    public void setChairman(boolean isChairman) {
        this.isChairman = isChairman;
    }

    /**
     * 判断本次加入会议者是否为主持人
     * @return 是否为主持人
     */
    public boolean getChairman() {
        return this.isChairman;
    }

    /**
     * 设置是否为主持人
     * @param isChairman 是否为主持人
     * @return JoinConferenceRsp自身对象
     */
    public JoinConferenceRsp setIsChairman(boolean isChairman) {
        // Unlike setChairman, this returns this so it can sit in a chain of calls.
        this.isChairman = isChairman;
        return this;
    }

    /**
     * 获取媒体提供者
     * [读取自身参数]
     * @return 媒体提供者
     */
    public int getMediaProvider() {
        // Returns 0 when never set. getMediaRole behaves the same way.
        return mediaProvider;
    }

    /**
     * 设置媒体提供者
     * [设置自身参数]
     * 
     * @param mediaProvider
     *            媒体提供者
     */
    public void setMediaProvider(int mediaProvider) {
        this.mediaProvider = mediaProvider;
    }

    /**
     * 获取媒体UID
     * [读取自身参数]
     * @return 媒体UID
     */
    public String getMediaUid() {
        return mediaUid;
    }

    /**
     * 设置媒体UID
     * [设置自身参数]
     * @param mediaUid
     *            媒体UID
     */
    public void setMediaUid(String mediaUid) {
        this.mediaUid = mediaUid;
    }

    /**
     * 获取媒体用户角色
     * [读取自身参数]
     * @return 媒体用户角色
     */
    public int getMediaRole() {
        return mediaRole;
    }

    /**
     * 设置媒体用户角色
     * [设置自身参数]
     * 
     * @param mediaRole
     *            媒体用户角色
     */
    public void setMediaRole(int mediaRole) {
        this.mediaRole = mediaRole;
    }

    /**
     * 本端的rtcUid
     * [读取自身参数]
     * @return 本端的rtcUid
     */
    public String getRtcUid() {
        return rtcUid;
    }

    /**
     * 设置本端的rtcUid
     * [设置自身参数]
     * @param rtcUid 本端的rtcUid
     */
    public void setRtcUid(String rtcUid) {
        this.rtcUid = rtcUid;
    }

    /**
     * 是否对媒体数据进行加密
     * [读取自身参数]
     * @return 是否对媒体数据进行加密
     */
    public boolean isMediaDataEncrypt() {
        // Returns false when never set.
        return mediaDataEncrypt;
    }

    /**
     * 设置是否对媒体数据进行加密
     * [设置自身参数]
     * @param mediaDataEncrypt 是否进行媒体加密
     */
    public void setMediaDataEncrypt(boolean mediaDataEncrypt) {
        this.mediaDataEncrypt = mediaDataEncrypt;
    }



    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Each line ends with the separator from the line.separator property, so the text differs
        // between systems, for example "\r\n" on Windows and "\n" on Linux.
        sb.append("class JoinConferenceRsp {").append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ").append(toIndentedString(inConferenceId)).append(System.getProperty("line.separator"));
 		sb.append("    channelId: ").append(toIndentedString(channelId)).append(System.getProperty("line.separator"));
 		sb.append("    channelToken: ").append(channelToken == null ? "null" : "******").append(System.getProperty("line.separator"));
 		sb.append("    chatRoomId: ").append(toIndentedString(chatRoomId)).append(System.getProperty("line.separator"));
 		sb.append("    mediaState: ").append(toIndentedString(mediaState)).append(System.getProperty("line.separator"));
 		sb.append("    maxMediaNumber: ").append(toIndentedString(maxMediaNumber)).append(System.getProperty("line.separator"));


        // The closing brace is written with no separator after it.
        sb.append("}");
        return sb.toString();
    }

}
