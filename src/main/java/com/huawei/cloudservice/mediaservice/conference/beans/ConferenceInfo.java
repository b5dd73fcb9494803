/*
 * Holds what the client keeps about one conference: identifiers, join codes, topic and schedule,
 * media and lock state, chairman and owner details, notify settings, a local extension map and a
 * per-user attendee map. It is Serializable, and deepClone relies on that to copy the whole object
 * graph. copyShareInfo, by contrast, copies only a chosen set of identity, code, type and schedule
 * fields. priorityCode prefers the chairman code over the attendee code. setMaxMediaNumber
 * replaces a missing or negative count with 16. Attendee lookups go through a map keyed by user
 * ID, and myUserId selects the local entry.
 */
package com.huawei.cloudservice.mediaservice.conference.beans;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import unnamed.AttendeeUserInfo;
import unnamed.SafeObjectInputStream;

/**
 * 会议信息
 */
public class ConferenceInfo implements Serializable {
    /**
     * This is fixed so that serialized bytes stay readable across compatible changes to the class.
     * deepClone writes and reads within one process, so the value always matches there.
     */
    public static final long serialVersionUID = -2307633776106170281L;
    public static final String TAG = "ConferenceInfo";
    /**
     * 会议ID
     */
    public String conferenceId;
    /**
     * 会议邀请码
     */
    public String inConferenceId;
    /**
     * 全局号码
     */
    public String global;
    /**
     * 主题
     */
    public String topic;

    /**
     * This is boxed, so an unset waiting-room state is null. CreateConfParam has a primitive int
     * of the same name, but its convert2ConferenceInfo does not copy that value here.
     */
    public Integer waitingRoomState;

    public Integer getWaitingRoomState() {
        return waitingRoomState;
    }

    public void setWaitingRoomState(Integer waitingRoomState) {
        this.waitingRoomState = waitingRoomState;
    }

    public String siteId;

    /**
     * 入会码
     */
    public String attendeeCode;

    /**
     * 主席码
     */
    public String chairmanCode;

    /**
     * 入会者用户号
     */
    public String myUserId;
    /**
     * 入会者昵称
     */
    public String myNickname;

    /**
     * 会议类型
     */
    public Integer type;

    /**
     * 媒体类型
     */
    public Integer mediaType;

    /**
     * 定时会议信息
     */
    public Long startTime;
    /**
     * endTime, createTime and updateTime are boxed Longs and duration is a boxed Integer, so each
     * is null until set. copyShareInfo copies endTime and duration but not createTime or
     * updateTime.
     */
    public Long endTime;
    public Long createTime;
    public Integer duration;
    public Long updateTime;

    /**
     * 时区
     */
    public String timeZone;
    /**
     * 摄像头状态
     */
    public Integer cameraState;

    /**
     * 麦克风状态
     */
    public Integer micState;

    /**
     * 参会者加入会议方式
     */
    public Integer joinType;

    /**
     * Primitive booleans default to false. A fresh instance, including one returned by
     * copyShareInfo, therefore reads as not sharing, not locked, not screen-locked and not
     * chairman.
     */
    public boolean openShare;
    public String chairmanUrl;
    public String attendeeUrl;

    public boolean isLock;
    public boolean isLockScreen;
    public boolean isChairman;
    public String ownerName;
    public String ownerUserId;
    public String lockedUserId;
    public String chairmanNickname;
    /**
     * 是否为预约本地添加日历
     */
    public boolean isSysCanlanderOpen;

    /**
     * 是否设置邮件提醒
     */
    public String emailNotify;
    /**
     * 短信提醒
     */
    public String smsNotify;
    /**
     * This is a primitive long, unlike the boxed time fields above, so an unset value reads 0
     * rather than null.
     */
    public long endTimeFrom;
    /**
     * 会议议题
     */
    public String agenda;
    /**
     * mediaState 媒体状态
     */
    public int mediaState;
    /**
     * mediaProvider 媒体提供商
     */
    public int mediaProvider;
    /**
     * 最大会议点数
     */
    public int maxMediaNumber;

    /**
     * This map is final and created with the object, so it is never null. getConfLocalExtension
     * hands out this same map, and callers add or remove entries on it directly. Every value put
     * here must be Serializable, or deepClone fails.
     */
    public final Map<String,Object> confLocalExtension = new HashMap<>();

    /**
     * 参会人信息
     */
    public Map<String, AttendeeUserInfo> attendeeUserInfoMap;

    /**
     * 深拷贝
     */
    public Object deepClone() throws IOException, ClassNotFoundException {
        // 将对象写到流里
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // writeObject writes this object and everything it reaches, both maps included. Any
        // non-serializable object in that graph makes it throw NotSerializableException, which is
        // an IOException.
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        oo.writeObject(this);
        // 从流里读出来
        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        // Reads the serialized bytes back in. The result is typed Object, so callers cast it to
        // ConferenceInfo, and a ClassNotFoundException from readObject propagates to the caller.
        SafeObjectInputStream oi = new SafeObjectInputStream(bi);
        return oi.readObject();
    }

    /**
     * copyShareInfo
     *
     * @return 复制一份会议信息.
     */
    public ConferenceInfo copyShareInfo() {
        // This starts from a new instance, so every field not set below keeps its default:
        // booleans false, primitive ints 0, boxed fields null, attendeeUserInfoMap null and
        // confLocalExtension empty. The lock flags, isChairman, media state, URLs, notify
        // settings, createTime and updateTime are among the values left behind.
        ConferenceInfo confInfo = new ConferenceInfo();
        // Each line copies the field reference into the copy. Reassigning a field on the source
        // later does not change the copy.
        confInfo.setTopic(getTopic());
        confInfo.setConferenceId(getConferenceId());
        confInfo.setInConferenceId(getInConferenceId());
        confInfo.setSiteId(getSiteId());
        confInfo.setGlobal(getGlobal());
        confInfo.setJoinType(getJoinType());
        confInfo.setMyNickname(getMyNickname());
        confInfo.setChairmanCode(getChairmanCode());
        confInfo.setAttendeeCode(getAttendeeCode());
        confInfo.setMyUserId(getMyUserId());
        // chairmanUserId and chairmanNickname are carried over, but isChairman is not, so it stays
        // false in the copy.
        confInfo.setChairmanUserId(getChairmanUserId());
        confInfo.setMediaType(getMediaType());
        confInfo.setType(getType());
        confInfo.setTimeZone(getTimeZone());
        confInfo.setStartTime(getStartTime());
        confInfo.setEndTime(getEndTime());
        confInfo.setDuration(getDuration());
        confInfo.setChairmanNickname(getChairmanNickname());
        return confInfo;
    }

    public String getChairmanUrl() {
        return chairmanUrl;
    }

    public void setChairmanUrl(String chairmanUrl) {
        this.chairmanUrl = chairmanUrl;
    }

    public String getAttendeeUrl() {
        return attendeeUrl;
    }

    public void setAttendeeUrl(String attendeeUrl) {
        this.attendeeUrl = attendeeUrl;
    }

    /**
     * 主席userid
     */
    public String chairmanUserId;

    public String getChairmanNickname() {
        return chairmanNickname;
    }

    public void setChairmanNickname(String chairmanNickname) {
        this.chairmanNickname = chairmanNickname;
    }


    public boolean isChairman() {
        return isChairman;
    }

    public void setChairman(boolean chairman) {
        isChairman = chairman;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public void setOpenShare(boolean openShare) {
        this.openShare = openShare;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public boolean isLockScreen() {
        return isLockScreen;
    }

    public void setLockScreen(boolean lockScreen) {
        isLockScreen = lockScreen;
    }

    public String getLockedUserId() {
        return lockedUserId;
    }

    public void setLockedUserId(String lockedUserId) {
        this.lockedUserId = lockedUserId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }


    public boolean isSysCanlanderOpen() {
        return isSysCanlanderOpen;
    }

    public void setSysCanlanderOpen(boolean sysCanlanderOpen) {
        isSysCanlanderOpen = sysCanlanderOpen;
    }

    public String getEmailNotify() {
        return emailNotify;
    }

    public void setEmailNotify(String emailNotify) {
        this.emailNotify = emailNotify;
    }

    public String getSmsNotify() {
        return smsNotify;
    }

    public void setSmsNotify(String smsNotify) {
        this.smsNotify = smsNotify;
    }

    public long getEndTimeFrom() {
        return endTimeFrom;
    }

    public void setEndTimeFrom(long endTimeFrom) {
        this.endTimeFrom = endTimeFrom;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public String getInConferenceId() {
        return inConferenceId;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public Integer getCameraState() {
        return cameraState;
    }

    public void setCameraState(Integer cameraState) {
        this.cameraState = cameraState;
    }

    public Integer getMicState() {
        return micState;
    }

    public void setMicState(Integer micState) {
        this.micState = micState;
    }

    public Integer getJoinType() {
        return joinType;
    }

    public void setJoinType(Integer joinType) {
        this.joinType = joinType;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * attendeeCode
     *
     * @return 参会码
     */
    public String getAttendeeCode() {
        return attendeeCode;
    }

    /**
     * attendeeCode
     *
     * @param attendeeCode 参会码
     */
    public void setAttendeeCode(String attendeeCode) {
        this.attendeeCode = attendeeCode;
    }

    public String getChairmanCode() {
        return chairmanCode;
    }

    public void setChairmanCode(String chairmanCode) {
        this.chairmanCode = chairmanCode;
    }
    /**
     * priorityCode
     *
     * @return 主席码，主席码为空时返回参会码
     */
    public String priorityCode(){
        // TextUtils.isEmpty treats null and zero-length strings alike, so either kind of chairman
        // code falls back to the attendee code.
        String id = getChairmanCode();
        if(TextUtils.isEmpty(id)){
            // For example, chairman code "C9" returns "C9". A null chairman code with attendee
            // code "A1" returns "A1". If both are empty, the attendee code is returned as it is,
            // and it may be null.
            id = getAttendeeCode();
        }
        return id;
    }
    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getGlobal() {
        return global;
    }

    public void setGlobal(String global) {
        this.global = global;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }

    public String getMyNickname() {
        return myNickname;
    }

    public void setMyNickname(String myNickname) {
        this.myNickname = myNickname;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getChairmanUserId() {
        return chairmanUserId;
    }

    public void setChairmanUserId(String chairmanUserId) {
        this.chairmanUserId = chairmanUserId;
    }

    /**
     * This is boxed, so a conference whose state was never set reads null, not
     * ConferenceState.DEFOULT.
     */
    public Integer getConferenceState() {
        return conferenceState;
    }

    public void setConferenceState(Integer conferenceState) {
        this.conferenceState = conferenceState;
    }

    public Integer conferenceState;

    public int getMediaState() {
        return mediaState;
    }

    public void setMediaState(int mediaState) {
        this.mediaState = mediaState;
    }

    public int getMediaProvider() {
        return mediaProvider;
    }

    public void setMediaProvider(int mediaProvider) {
        this.mediaProvider = mediaProvider;
    }

    /**
     * Returns 0 until setMaxMediaNumber is called, because the field is a primitive int. The 16
     * default applies only through the setter.
     */
    public int getMaxMediaNumber() {
        return maxMediaNumber;
    }

    /**
     * This takes a boxed Integer although the field is an int, so callers can pass a missing
     * value.
     */
    public void setMaxMediaNumber(Integer maxMediaNumber) {
        //媒体会议点数信息没有下发时默认使用16
        if(maxMediaNumber == null || maxMediaNumber < 0){
            this.maxMediaNumber = 16;
        }else {
            this.maxMediaNumber = maxMediaNumber;
        }
    }

    /**
     * 会议扩展信息
     */
    public Map<String, Object> getConfLocalExtension() {
        return confLocalExtension;
    }

    public Map<String, AttendeeUserInfo> getAttendeeUserInfoMap() {
        return attendeeUserInfoMap;
    }

    /**
     * 设置与会人信息列表
     *
     * @param attendeeUserInfoMap attendeeUserInfoMap
     */
    public void setAttendeeUserInfoMap(Map<String, AttendeeUserInfo> attendeeUserInfoMap) {
        // Stores the caller's map reference as it is, so later changes by the caller show through.
        // Passing null makes every attendee lookup return null.
        this.attendeeUserInfoMap = attendeeUserInfoMap;
    }

    public AttendeeUserInfo getAttendeeUserInfo(String userId) {
        // Returns null both when the map was never set and when userId has no entry, so the result
        // alone cannot tell these cases apart.
        return attendeeUserInfoMap != null ? attendeeUserInfoMap.get(userId) : null;
    }

    /**
     * 获取自己的参会人信息
     */
    public AttendeeUserInfo getLocalAttendeeUserInfo() {
        // Looks up by myUserId, so it finds an entry only after both myUserId and the attendee map
        // are set.
        return getAttendeeUserInfo(myUserId);
    }
}
