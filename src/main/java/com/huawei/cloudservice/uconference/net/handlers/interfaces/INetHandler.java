/*
 * Declares the conference management operations a network handler offers; each takes one request
 * bean and returns its matching response bean. NetHandler implements it, and its getInstance and
 * newInstance return this interface type, so callers do not touch the HTTP details.
 */
package com.huawei.cloudservice.uconference.net.handlers.interfaces;

import com.huawei.cloudservice.uconference.beans.manage.ConfProfileReq;
import com.huawei.cloudservice.uconference.beans.manage.ConfProfileRsp;
import com.huawei.cloudservice.uconference.beans.manage.DeleteConferenceReq;
import com.huawei.cloudservice.uconference.beans.manage.DeleteConferenceRsp;
import com.huawei.cloudservice.uconference.beans.manage.QueryConferenceByCodeReq;
import com.huawei.cloudservice.uconference.beans.manage.QueryConferenceByCodeRsp;
import com.huawei.cloudservice.uconference.beans.manage.QueryConferenceListReq;
import com.huawei.cloudservice.uconference.beans.manage.QueryConferenceListRsp;
import com.huawei.cloudservice.uconference.beans.manage.QueryConferenceReq;
import com.huawei.cloudservice.uconference.beans.manage.QueryConferenceRsp;
import com.huawei.cloudservice.uconference.beans.manage.ScheduleConferenceReq;
import com.huawei.cloudservice.uconference.beans.manage.ScheduleConferenceRsp;
import com.huawei.cloudservice.uconference.beans.manage.UpdateConferenceReq;
import com.huawei.cloudservice.uconference.beans.manage.UpdateConferenceRsp;

/**
 * Each method returns its response directly. In NetHandler a null return means the request failed,
 * or the response or its body was null, or, for the list query, no token was available. Callers
 * therefore check for null before reading fields.
 */
public interface INetHandler {

    /**
     * 创建会议
     * @param createConfReq 创建会议请求
     * @return 创建会议响应
     */
    ScheduleConferenceRsp createConference(ScheduleConferenceReq createConfReq);
    
    /**
     * 删除会议
     * @param deleteConfReq 删除会议请求
     * @return 删除会议响应
     */
    DeleteConferenceRsp deleteConference(DeleteConferenceReq deleteConfReq);
    
    /**
     * 查询单个会议
     * @param queryConfReq 查询会议请求
     * @return 查询会议响应
     */
    QueryConferenceRsp queryConference(QueryConferenceReq queryConfReq);
    
    /**
     * 查询单个会议
     * @param queryConfByCodeReq 根据会议号查询会议请求
     * @return 根据会议号查询会议响应
     */
    QueryConferenceByCodeRsp queryConferenceByCode(QueryConferenceByCodeReq queryConfByCodeReq);
    
    /**
     * 查询多个会议
     * @param queryConfListReq 查询会议请求
     * @return 查询会议响应
     */
    QueryConferenceListRsp queryConferenceList(QueryConferenceListReq queryConfListReq);

    /**
     * 查询Profile状态码
     *
     * @param queryProfileReq 查询Profile状态码请求
     * @return 查询Profile状态码
     */
    ConfProfileRsp queryProfile(ConfProfileReq queryProfileReq);
    
    /**
     * 更新会议
     * @param updateConfReq 更新会议请求
     * @return 更新会议响应
     */
    UpdateConferenceRsp updateConference(UpdateConferenceReq updateConfReq);
}
