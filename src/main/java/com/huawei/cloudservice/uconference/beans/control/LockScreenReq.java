package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

/**
 * 共享端锁定/解锁会议请求。 
 * 此类用于解析前端请求的json。
 */
public class LockScreenReq extends BaseReq {

    /**
     * 会议id
     */
    public String conferenceId = null;

    /**
     * 与会id
     */
    public String inConferenceId = null;

    /**
     * 透传消息
     */
    public String eventData = null;

    /**
     * 是否锁定
     */
    public Boolean lock = null;

    /**
     * 被锁对象id
     */
    public String targetUserId = null;


    /**
     * conferenceId
     * @param conferenceId 新的conferenceId值
     * @return LockScreenReq自身对象，用于创建链式调用
     */
    public LockScreenReq conferenceId(String conferenceId) {
        // Chaining form of setConferenceId. It assigns the field and returns this, so calls such
        // as conferenceId(c).lock(true).targetUserId(t) can be strung together.
        this.conferenceId = conferenceId;
        return this;
    }

    /**
     * inConferenceId
     * @param inConferenceId 新的inConferenceId值
     * @return LockScreenReq自身对象，用于创建链式调用
     */
    public LockScreenReq inConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
        return this;
    }

    /**
     * eventData
     * @param eventData 新的eventData值
     * @return LockScreenReq自身对象，用于创建链式调用
     */
    public LockScreenReq eventData(String eventData) {
        this.eventData = eventData;
        return this;
    }
    /**
     * lock
     * @param lock 新的lock值
     * @return LockScreenReq自身对象，用于创建链式调用
     */
    public LockScreenReq lock(Boolean lock) {
        // Passing null leaves the lock state unspecified. The field is a Boolean, not a boolean.
        this.lock = lock;
        return this;
    }
    /**
     * targetUserId
     * @param targetUserId 新的targetUserId值
     * @return LockScreenReq自身对象，用于创建链式调用
     */
    public LockScreenReq targetUserId(String targetUserId) {
        // targetUserId starts as null and is only filled by this method, setTargetUserId or the
        // public field.
        this.targetUserId = targetUserId;
        return this;
    }
    /**
     * 获取conferenceId。
     * [读取自身参数]

     * @return conferenceId 会议id
     */
    public String getConferenceId() {
        return conferenceId;
    }

    /**
     * 设置conferenceId
     * [设置自身参数]
     * @param conferenceId 新的conferenceId值。
     */
    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }


    /**
     * 获取inConferenceId。
     * [读取自身参数]

     * @return inConferenceId 与会id
     */
    public String getInConferenceId() {
        return inConferenceId;
    }

    /**
     * 设置inConferenceId
     * [设置自身参数]
     * @param inConferenceId 新的inConferenceId值。
     */
    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }


    /**
     * 获取eventData。
     * [读取自身参数]

     * @return eventData 透传消息
     */
    public String getEventData() {
        return eventData;
    }

    /**
     * 设置eventData
     * [设置自身参数]
     * @param eventData 新的eventData值。
     */
    public void setEventData(String eventData) {
        this.eventData = eventData;
    }


    /**
     * 获取lock。
     * [读取自身参数]

     * @return lock 是否锁定
     */
    public Boolean isLock() {
        // May return null. The result has three states: true, false, and not given.
        return lock;
    }

    /**
     * 设置lock
     * [设置自身参数]
     * @param lock 新的lock值。
     */
    public void setLock(Boolean lock) {
        this.lock = lock;
    }


    /**
     * 获取targetUserId。
     * [读取自身参数]

     * @return targetUserId 被锁对象id
     */
    public String getTargetUserId() {
        return targetUserId;
    }

    /**
     * 设置targetUserId
     * [设置自身参数]
     * @param targetUserId 新的targetUserId值。
     */
    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }


    
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Lines end with the separator from the line.separator property, so the output differs
        // between systems.
        sb.append("class LockScreenReq {").append(System.getProperty("line.separator"));
        // The Object cast makes overload resolution choose a toText that accepts Object.
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) conferenceId)).append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) inConferenceId)).append(System.getProperty("line.separator"));
        sb.append("    eventData: ").append(ToStringHelper.toIndentedString((Object) eventData)).append(System.getProperty("line.separator"));
        // lock is passed without a cast, so its overload is chosen from the Boolean type.
        sb.append("    lock: ").append(ToStringHelper.toIndentedString(lock)).append(System.getProperty("line.separator"));
        sb.append("    targetUserId: ").append(ToStringHelper.toIndentedString((Object) targetUserId)).append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }


}
