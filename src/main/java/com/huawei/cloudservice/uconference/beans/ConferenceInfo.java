/*
 * Mutable, serializable record of one meeting as seen by the local user: meeting metadata,
 * chairman and owner, timing, lock flags, an attendee map keyed by user ID, and the local user's
 * camera and microphone flags. Boxed fields such as cameraState, micState and the time values stay
 * null until set, while primitive fields start at false or 0. The local flags can change only
 * while cameraState or micState equals 1, so those must be set first. deepClone copies the object
 * by serializing it to bytes and reading them back.
 */
package com.huawei.cloudservice.uconference.beans;

import com.huawei.cloudservice.uconference.annotation.OuterVisible;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;

import unnamed.SafeObjectInputStream;

/**
 *  会议信息
 */
@OuterVisible
public class ConferenceInfo implements Serializable,Cloneable{
    /**
     * Static, so it is not part of the state that deepClone writes and reads back.
     */
    public static final String TAG = "ConferenceInfo";

    public String agenda;
    public String attendeeCode;
    public String attendeeUrl;
    /**
     * Attendees keyed by user ID. It may be null, which getAttendeeUserInfo treats like a missing
     * entry. The map and its UserInfo values must be serializable for deepClone to succeed.
     */
    public Map<String, UserInfo> attendeeUserInfoMap;
    /**
     * Gate for setMyCameraState: a change to myCameraState takes effect only when this holds
     * Integer 1, and null or any other value blocks it.
     */
    public Integer cameraState;
    public String chairmanCode;
    public String chairmanNickname;
    public String chairmanUrl;
    public String chairmanUserId;
    public String conferenceId;
    public Integer conferenceState;
    public Long createTime;
    public Integer duration;
    public String emailNotify;
    public Long endTime;
    /**
     * Primitive, so it reads 0 until set, unlike the boxed endTime, which reads null.
     */
    public long endTimeFrom;
    public int mediaState;
    public String inConferenceId;
    public boolean isChairman;
    public boolean isLock;
    public boolean isLockScreen;
    public Integer joinType;
    public String lockedUserId;
    public Integer mediaType;
    /**
     * Gate for setMyMicState, checked the same way as cameraState.
     */
    public Integer micState;
    /**
     * Starts false and keeps its last value even if cameraState later moves away from 1.
     */
    public boolean myCameraState;
    public boolean myMicState;
    public String myNickname;
    public String myUserId;
    public String ownerName;
    public String ownerUserId;
    public String smsNotify;
    public Long startTime;
    public String timeZone;
    public String topic;
    public Integer type;
    public Long updateTime;

    /**
     * Defaults to 1, the only field here with a non-default initial value.
     */
    public int cameraDirection = 1;


    /**
     * 实现对象深拷贝
     *
     * @return 深拷贝后的对象
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public Object deepClone() throws IOException, ClassNotFoundException {
        // 将对象写到流里
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // Writing requires every object reachable from this one to be serializable, the attendee
        // map included; otherwise writeObject throws NotSerializableException, which is an
        // IOException.
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        oo.writeObject(this);
        // 从流里读出来
        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        // Rebuilds the object from the captured bytes. The result comes back as Object, so callers
        // cast it to ConferenceInfo.
        SafeObjectInputStream oi = new SafeObjectInputStream(bi);
        return (oi.readObject());
    }

    public String getAgenda() {
        return agenda;
    }

    public String getAttendeeCode() {
        return attendeeCode;
    }

    public String getAttendeeUrl() {
        return attendeeUrl;
    }

    /**
     * Returns null both when the map is absent and when the ID has no entry, so callers cannot
     * tell these two cases apart.
     */
    public UserInfo getAttendeeUserInfo(String userId) {
        if (this.attendeeUserInfoMap != null) {
            return this.attendeeUserInfoMap.get(userId);
        } else {
            return null;
        }
    }

    public Map<String, UserInfo> getAttendeeUserInfoMap() {
        return attendeeUserInfoMap;
    }

    public int getCameraDirection() {
        return cameraDirection;
    }

    public Integer getCameraState() {
        return cameraState;
    }

    public String getChairmanCode() {
        return chairmanCode;
    }

    public String getChairmanNickname() {
        return chairmanNickname;
    }

    public String getChairmanUrl() {
        return chairmanUrl;
    }

    public String getChairmanUserId() {
        return chairmanUserId;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public Integer getConferenceState() {
        return conferenceState;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getEmailNotify() {
        return emailNotify;
    }

    public Long getEndTime() {
        return endTime;
    }

    public long getEndTimeFrom() {
        return endTimeFrom;
    }

    public String getInConferenceId() {
        return inConferenceId;
    }

    public Integer getJoinType() {
        return joinType;
    }

    /**
     * Looks up the local user by myUserId, so it returns null while the map is unset or has no
     * entry for that ID.
     */
    public UserInfo getLocalAttendeeUserInfo() {
        return getAttendeeUserInfo(myUserId);
    }

    /**
     * 获取锁会议的用户ID
     *
     * @return 锁会议用户ID
     */
    public String getLockedUserId() {
        return lockedUserId;
    }

    public int getMediaState() {
        return mediaState;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public Integer getMicState() {
        return micState;
    }

    /**
     * Reads false until a setMyCameraState call has passed the cameraState gate.
     */
    public boolean getMyCameraState() {
        return myCameraState;
    }

    public boolean getMyMicState() {
        return myMicState;
    }

    public String getMyNickname() {
        return myNickname;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getSmsNotify() {
        return smsNotify;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTopic() {
        return topic;
    }

    public Integer getType() {
        return type;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public boolean isChairman() {
        return isChairman;
    }

    /**
     * 是否会议锁定
     *
     * @return  true表示锁定，false表示未锁定
     */
    public boolean isLock() {
        return isLock;
    }

    public boolean isLockScreen() {
        return isLockScreen;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setAttendeeCode(String attendeeCode) {
        this.attendeeCode = attendeeCode;
    }

    public void setAttendeeUrl(String attendeeUrl) {
        this.attendeeUrl = attendeeUrl;
    }

    public void setAttendeeUserInfoMap(Map<String, UserInfo> attendeeUserInfoMap) {
        this.attendeeUserInfoMap = attendeeUserInfoMap;
    }

    public void setCameraDirection(int cameraDirection) {
        this.cameraDirection = cameraDirection;
    }

    /**
     * Changing this does not alter myCameraState; it only decides whether later setMyCameraState
     * calls are accepted.
     */
    public void setCameraState(Integer cameraState) {
        this.cameraState = cameraState;
    }

    /**
     * Writes the isChairman field; isChairman() is the matching getter.
     */
    public void setChairman(boolean chairman) {
        isChairman = chairman;
    }

    public void setChairmanCode(String chairmanCode) {
        this.chairmanCode = chairmanCode;
    }

    public void setChairmanNickname(String chairmanNickname) {
        this.chairmanNickname = chairmanNickname;
    }

    public void setChairmanUrl(String chairmanUrl) {
        this.chairmanUrl = chairmanUrl;
    }

    public void setChairmanUserId(String chairmanUserId) {
        this.chairmanUserId = chairmanUserId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setConferenceState(Integer conferenceState) {
        this.conferenceState = conferenceState;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEmailNotify(String emailNotify) {
        this.emailNotify = emailNotify;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeFrom(long endTimeFrom) {
        this.endTimeFrom = endTimeFrom;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setJoinType(Integer joinType) {
        this.joinType = joinType;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setLockScreen(boolean lockScreen) {
        isLockScreen = lockScreen;
    }

    /**
     * 设置锁会议的用户ID
     * @param lockedUserId  锁会议用户ID
     */
    public void setLockedUserId(String lockedUserId) {
        this.lockedUserId = lockedUserId;
    }

    public void setMediaState(int mediaState) {
        this.mediaState = mediaState;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setMicState(Integer micState) {
        this.micState = micState;
    }

    /**
     * 设置本用户摄像头状态
     *
     * @param cameraState true 打开，false 关闭
     */
    public void setMyCameraState(boolean cameraState) {
        // Integer.valueOf(1).equals accepts a null cameraState without unboxing it. Example: with
        // cameraState 1, an argument of true sets myCameraState to true; with cameraState 0 or
        // null, myCameraState stays as it was.
        if(Integer.valueOf(1).equals(this.cameraState)) {
            this.myCameraState = cameraState;
        }
    }

    /**
     * 设置本用户麦克风状态
     *
     * @param micState true 打开，false 关闭
     */
    public void setMyMicState(boolean micState) {
        // Same gate applied to micState: with micState 1, setMyMicState(false) clears the flag,
        // and with micState null the call is ignored.
        if(Integer.valueOf(1).equals(this.micState)) {
            this.myMicState = micState;
        }
    }

    public void setMyNickname(String myNickname) {
        this.myNickname = myNickname;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setSmsNotify(String smsNotify) {
        this.smsNotify = smsNotify;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
