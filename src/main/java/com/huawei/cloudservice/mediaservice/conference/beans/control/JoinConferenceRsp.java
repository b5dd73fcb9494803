/*
 * Carries the result of joining a conference: in-conference and channel identifiers, a channel
 * token, a chat room, media role, state and provider details, schedule settings and a chairman
 * flag. Fields are public and can also be reached through getters, through void setters, and
 * through fluent methods that assign a value and return this, so several assignments can be
 * chained in one expression. equals and hashCode defer wholly to the superclass. toString prints a
 * fixed subset of the fields, with the channel token masked.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.manage.ConferenceSettings;

/**
 * 加入会议响应
 *
 */
public class JoinConferenceRsp extends BaseCtrlRsp {

    /**
     * 会内ID
     */
    public String inConferenceId = null;

    /**
     * 频道ID
     */
    public String channelId = null;

    /**
     * 频道Token
     */
    public String channelToken = null;

    /**
     * 聊天室ID
     */
    public String chatRoomId = null;
    
    /**
     * 本端RTC UserId
     */
    public String rtcUid = null;
    
    public int mediaRole;

    public int mediaState;

    /**
     * Boxed, so null can be told apart from zero; it starts null, and unboxing an unset value into
     * an int throws NullPointerException.
     */
    public Integer maxMediaNumber;

    /**
     * A plain int, so an unset provider reads as 0 rather than null.
     */
    public int mediaProvider;
    
    public String mediaUid;

    /**
     * This field and mediaProviderToken start as empty strings rather than null, so their getters
     * return a non-null value even before a provider value is assigned; toString prints neither.
     */
    public String mediaProviderAppId = "";

    public String mediaProviderToken = "";

    public ConferenceSettings scheduleConferenceSettings;
    /**
     * Starts null and is written either by setInConferenceInfo or by the fluent inConferenceInfo
     * method.
     */
    public InConferenceInfo inConferenceInfo = null;

    /**
     * Read by both getChairman and isChairman; written by setChairman, which returns nothing, and
     * by setIsChairman, which returns this for chaining.
     */
    public boolean isChairman;

    public JoinConferenceRsp() {
    }

    /**
     * Fluent setter that assigns the field and returns this, e.g. new
     * JoinConferenceRsp().channelId("c").channelToken("t").chatRoomId("r") sets three fields in
     * one expression.
     */
    public JoinConferenceRsp channelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public JoinConferenceRsp channelToken(String channelToken) {
        this.channelToken = channelToken;
        return this;
    }

    public JoinConferenceRsp chatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
        return this;
    }

    /**
     * Delegates to the superclass implementation, so no field declared in this class is compared
     * here.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    public ConferenceSettings getScheduleConferenceSettings() {
        return scheduleConferenceSettings;
    }

    public boolean getChairman() {
        return isChairman;
    }

    public boolean isChairman() {
        return isChairman;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getInConferenceId() {
        return inConferenceId;
    }

    public InConferenceInfo getInConferenceInfo() {
        return inConferenceInfo;
    }

    public Integer getMaxMediaNumber() {
        return maxMediaNumber;
    }

    public int getMediaProvider() {
        return mediaProvider;
    }

    public String getMediaProviderAppId() {
        return mediaProviderAppId;
    }

    public String getMediaProviderToken() {
        return mediaProviderToken;
    }

    public int getMediaRole() {
        return mediaRole;
    }

    public int getMediaState() {
        return mediaState;
    }

    public String getMediaUid() {
        return mediaUid;
    }

    public String getRtcUid() {
        return rtcUid;
    }

    /**
     * Paired with equals: both defer to the superclass, so the fields declared here play no part
     * in the hash either.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public JoinConferenceRsp inConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
        return this;
    }

    public JoinConferenceRsp inConferenceInfo(InConferenceInfo inConferenceInfo) {
        this.inConferenceInfo = inConferenceInfo;
        return this;
    }

    public void setChairman(boolean chairman) {
        isChairman = chairman;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setInConferenceInfo(InConferenceInfo inConferenceInfo) {
        this.inConferenceInfo = inConferenceInfo;
    }

    /**
     * Writes the same field as setChairman but returns this, so it can sit in a chain of fluent
     * calls.
     */
    public JoinConferenceRsp setIsChairman(boolean isChairman) {
        this.isChairman = isChairman;
        return this;
    }

    public void setMaxMediaNumber(Integer maxMediaNumber) {
        this.maxMediaNumber = maxMediaNumber;
    }

    public void setMediaProvider(int mediaProvider) {
        this.mediaProvider = mediaProvider;
    }

    public void setMediaRole(int mediaRole) {
        this.mediaRole = mediaRole;
    }

    public void setMediaState(int mediaState) {
        this.mediaState = mediaState;
    }

    public void setMediaUid(String uid) {
        this.mediaUid = uid;
    }

    public void setRtcUid(String rtcUid) {
        this.rtcUid = rtcUid;
    }

    public void setScheduleConferenceSettings(ConferenceSettings scheduleConferenceSettings) {
        this.scheduleConferenceSettings = scheduleConferenceSettings;
    }

    public void setMediaDataEncrypt(boolean mediaDataEncrypt) {
        this.mediaDataEncrypt = mediaDataEncrypt;
    }

    public boolean isMediaDataEncrypt() {
        return mediaDataEncrypt;
    }

    /**
     * Declared after its accessors; Java lets methods use fields declared later in the class, and
     * the initializer still runs at construction, so the flag starts false.
     */
    public boolean mediaDataEncrypt = false;

    @Override
    public String toString() {
        // Builds the text one field per line, ending each line with the platform line separator;
        // only inConferenceId, channelId, channelToken, chatRoomId, mediaState and maxMediaNumber
        // appear.
        String acc = "class JoinConferenceRsp {" + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "    inConferenceId: " + toIndentedString(inConferenceId) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    channelId: " + toIndentedString(channelId) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // A non-null token is printed as six asterisks and a null one as the word null, so the
        // token value itself never appears in this output.
        acc += "    channelToken: " + (channelToken == null ? "null" : "******") + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    chatRoomId: " + toIndentedString(chatRoomId) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    mediaState: " + toIndentedString(mediaState) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    maxMediaNumber: " + toIndentedString(maxMediaNumber) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "}";//$NON-NLS-1$
        return acc;
    }
}
