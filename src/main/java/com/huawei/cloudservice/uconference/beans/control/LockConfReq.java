package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

/**
 * 会议锁定/解锁会议请求。 此类用于解析前端请求的json。
 */
public class LockConfReq extends BaseReq {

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
     * conferenceId
     * @param conferenceId 新的conferenceId值
     * @return LockConfReq自身对象，用于创建链式调用
     */
    public LockConfReq conferenceId(String conferenceId) {
        // Chaining form of setConferenceId. It assigns the field and returns this.
        this.conferenceId = conferenceId;
        return this;
    }

    /**
     * inConferenceId
     * @param inConferenceId 新的inConferenceId值
     * @return LockConfReq自身对象，用于创建链式调用
     */
    public LockConfReq inConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
        return this;
    }

    /**
     * eventData
     * @param eventData 新的eventData值
     * @return LockConfReq自身对象，用于创建链式调用
     */
    public LockConfReq eventData(String eventData) {
        this.eventData = eventData;
        return this;
    }
    /**
     * lock
     * @param lock 新的lock值
     * @return LockConfReq自身对象，用于创建链式调用
     */
    public LockConfReq lock(Boolean lock) {
        // lock is a Boolean, so null means the value was not given. Unboxing it to boolean throws
        // NullPointerException while it is null.
        this.lock = lock;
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
        // Returns the Boolean as stored, which is null until lock(...) or setLock is called. Using
        // the result directly in a condition unboxes it and fails on null.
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
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class LockConfReq {").append(System.getProperty("line.separator"));
        // The Object cast fixes which toText overload is chosen for the String fields.
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) conferenceId)).append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) inConferenceId)).append(System.getProperty("line.separator"));
        sb.append("    eventData: ").append(ToStringHelper.toIndentedString((Object) eventData)).append(System.getProperty("line.separator"));
        // lock is passed without a cast, so its overload is chosen from the Boolean type.
        sb.append("    lock: ").append(ToStringHelper.toIndentedString(lock)).append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }


}
