package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

/**
 * 与会者踢人请求。 此类用于解析前端请求的json。
 */
public class KickOffConfReq extends BaseReq {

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
     * 被踢人id
     */
    public String targetUserId = null;


    /**
     * conferenceId
     * @param conferenceId 新的conferenceId值
     * @return KickOffConfReq自身对象，用于创建链式调用
     */
    public KickOffConfReq conferenceId(String conferenceId) {
        // Chaining form of setConferenceId. It assigns the field and returns this, so a request
        // can be built as new KickOffConfReq().conferenceId(c).targetUserId(t).
        this.conferenceId = conferenceId;
        return this;
    }

    /**
     * inConferenceId
     * @param inConferenceId 新的inConferenceId值
     * @return KickOffConfReq自身对象，用于创建链式调用
     */
    public KickOffConfReq inConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
        return this;
    }

    /**
     * eventData
     * @param eventData 新的eventData值
     * @return KickOffConfReq自身对象，用于创建链式调用
     */
    public KickOffConfReq eventData(String eventData) {
        this.eventData = eventData;
        return this;
    }
    /**
     * targetUserId
     * @param targetUserId 新的targetUserId值
     * @return KickOffConfReq自身对象，用于创建链式调用
     */
    public KickOffConfReq targetUserId(String targetUserId) {
        // targetUserId starts as null and stays null unless set here, through setTargetUserId, or
        // through the public field.
        this.targetUserId = targetUserId;
        return this;
    }
    /**
     * 获取conferenceId。
     * [读取自身参数]
     * 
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
     * 获取targetUserId。
     * [读取自身参数]
     * @return targetUserId 被踢人id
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
        sb.append("class KickOffConfReq {").append(System.getProperty("line.separator"));
        // The cast makes the compile-time type Object, so overload resolution picks a toText that
        // accepts Object. Removing the cast may select a different overload for String.
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) conferenceId)).append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) inConferenceId)).append(System.getProperty("line.separator"));
        sb.append("    eventData: ").append(ToStringHelper.toIndentedString((Object) eventData)).append(System.getProperty("line.separator"));
        sb.append("    targetUserId: ").append(ToStringHelper.toIndentedString((Object) targetUserId)).append(System.getProperty("line.separator"));
        // The closing brace is written with no separator after it.
        sb.append("}");
        return sb.toString();
    }

}
