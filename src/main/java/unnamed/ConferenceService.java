/*
 * Declares the control operations a conference sends over its session, one method per request
 * type. Each returns a ServiceCall that delivers the typed response or an error to a callback.
 * When the session is not connected, ConferenceServices.defaultService implements every method by
 * reporting code 4 with no response.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.EndConferenceReq;
import com.huawei.cloudservice.mediaservice.conference.beans.control.EndConferenceRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.ExitConferenceReq;
import com.huawei.cloudservice.mediaservice.conference.beans.control.JoinConferenceReq;
import com.huawei.cloudservice.mediaservice.conference.beans.control.JoinConferenceRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.NotifyAppDataReq;
import com.huawei.cloudservice.mediaservice.conference.beans.control.QueryUserListReq;
import com.huawei.cloudservice.mediaservice.conference.beans.control.QueryUserListRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.UserStatusReq;

/**
 * The control requests of a conference on its websocket session (actions joinConference,
 * exitConference, endConference, reportUserStatus, queryUserList, notifyAppData).
 */
public interface ConferenceService {
    /**
     * request is overloaded on the argument's class, so the request bean picks the call. Join and
     * end have their own response types, and the other request overloads answer BaseCtrlRsp.
     */
    ServiceCall<JoinConferenceRsp> request(JoinConferenceReq req);

    ServiceCall<BaseCtrlRsp> request(ExitConferenceReq req);

    ServiceCall<EndConferenceRsp> request(EndConferenceReq req);

    ServiceCall<BaseCtrlRsp> request(UserStatusReq req);

    ServiceCall<BaseCtrlRsp> updateUserStatus(UserStatusReq req);

    ServiceCall<QueryUserListRsp> queryUserList(QueryUserListReq req);

    ServiceCall<BaseCtrlRsp> notifyAppData(NotifyAppDataReq req);
}
