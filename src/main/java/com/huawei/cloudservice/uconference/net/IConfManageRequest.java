/*
 * Declares conference management and control calls addressed by HTTP path. Each method posts its
 * request bean as the @Body to the path in its @POST annotation and returns a restclient Response
 * typed with that call's reply bean. Paths under /conference-manage/v1/conference cover
 * scheduling, updating, deleting and looking up conferences. Paths under
 * /conference-control/v1/conference cover in-meeting actions such as joining, chairman operations,
 * muting and camera control. Every method except screenShare takes a @HeaderMap of headers for
 * that call; screenShare takes a @RequestId string instead.
 */
package com.huawei.cloudservice.uconference.net;

import com.huawei.cloudservice.uconference.beans.control.ApplyChairManReq;
import com.huawei.cloudservice.uconference.beans.control.ApplyChairmanRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;
import com.huawei.cloudservice.uconference.beans.control.CameraControlReq;
import com.huawei.cloudservice.uconference.beans.control.ChairmanTransferReq;
import com.huawei.cloudservice.uconference.beans.control.ChairmanTransferRsp;
import com.huawei.cloudservice.uconference.beans.control.EndConferenceReq;
import com.huawei.cloudservice.uconference.beans.control.ExitConferenceReq;
import com.huawei.cloudservice.uconference.beans.control.ExtendConferenceReq;
import com.huawei.cloudservice.uconference.beans.control.InvitationConfReq;
import com.huawei.cloudservice.uconference.beans.control.JoinConferenceReq;
import com.huawei.cloudservice.uconference.beans.control.JoinConferenceRsp;
import com.huawei.cloudservice.uconference.beans.control.KickOffConfReq;
import com.huawei.cloudservice.uconference.beans.control.LockConfReq;
import com.huawei.cloudservice.uconference.beans.control.LockScreenReq;
import com.huawei.cloudservice.uconference.beans.control.MuteConfReq;
import com.huawei.cloudservice.uconference.beans.control.QueryConferenceStatusReq;
import com.huawei.cloudservice.uconference.beans.control.QueryConferenceStatusRsp;
import com.huawei.cloudservice.uconference.beans.control.QueryUserListReq;
import com.huawei.cloudservice.uconference.beans.control.QueryUserListRsp;
import com.huawei.cloudservice.uconference.beans.control.ReleaseChairmanReq;
import com.huawei.cloudservice.uconference.beans.control.ScreenShareReq;
import com.huawei.cloudservice.uconference.beans.control.ScreenShareRsp;
import com.huawei.cloudservice.uconference.beans.control.UnhandsReq;
import com.huawei.cloudservice.uconference.beans.control.UserStatusReq;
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
import com.huawei.cloudservice.uconference.net.annotation.Body;
import com.huawei.cloudservice.uconference.net.annotation.HeaderMap;
import com.huawei.cloudservice.uconference.net.annotation.POST;
import com.huawei.cloudservice.uconference.net.annotation.RequestId;
import com.huawei.hms.framework.network.restclient.Response;

import java.util.Map;

public interface IConfManageRequest
{
    /**
     * Scheduling replies with ScheduleConferenceRsp; the headers map is a parameter, so each
     * caller builds it for every request.
     */
    @POST("/conference-manage/v1/conference/create")
    Response<ScheduleConferenceRsp> createConference(@Body ScheduleConferenceReq scheduleReq,
            @HeaderMap Map<String, String> headers);

    /**
     * Update and delete each have their own request and reply beans, UpdateConference* and
     * DeleteConference*.
     */
    @POST("/conference-manage/v1/conference/update")
    Response<UpdateConferenceRsp> updateConference(@Body UpdateConferenceReq updateReq,
            @HeaderMap Map<String, String> headers);

    @POST("/conference-manage/v1/conference/delete")
    Response<DeleteConferenceRsp> deleteConference(@Body DeleteConferenceReq deleteReq,
            @HeaderMap Map<String, String> headers);

    /**
     * The three lookups differ by body and path: query takes QueryConferenceReq, list takes
     * QueryConferenceListReq and queryByCode takes QueryConferenceByCodeReq.
     */
    @POST("/conference-manage/v1/conference/query")
    Response<QueryConferenceRsp> queryConference(@Body QueryConferenceReq queryReq,
            @HeaderMap Map<String, String> headers);

    @POST("/conference-manage/v1/conference/list")
    Response<QueryConferenceListRsp> queryConferenceList(@Body QueryConferenceListReq queryReq,
            @HeaderMap Map<String, String> headers);

    @POST("/conference-manage/v1/conference/queryByCode")
    Response<QueryConferenceByCodeRsp> queryConferenceByCode(@Body QueryConferenceByCodeReq queryReq,
            @HeaderMap Map<String, String> headers);

    /**
     * Profile lookup shares the manage prefix but replies with ConfProfileRsp.
     */
    @POST("/conference-manage/v1/conference/profile")
    Response<ConfProfileRsp> queryProfileInfo(@Body ConfProfileReq queryReq,
            @HeaderMap Map<String, String> headers);

    /**
     * First of the control paths; it reads /conference/info and replies with
     * QueryConferenceStatusRsp, the same reply type as the action-based queryConferenceStatus.
     */
    @POST("/conference-control/v1/conference/info")
    Response<QueryConferenceStatusRsp> queryConferenceStatus(@Body QueryConferenceStatusReq queryConfReq,
            @HeaderMap Map<String, String> headers);

    /**
     * Control paths split by segment: user/ holds join, exit, list and status reporting, while
     * chairman/ holds end, extend, apply, release, transfer, lock, mute, camera, invitation,
     * unhands, kickoff and lockscreen.
     */
    @POST("/conference-control/v1/conference/user/join")
    Response<JoinConferenceRsp> joinConference(@Body JoinConferenceReq joinConditions,
            @HeaderMap Map<String, String> headers);

    @POST("/conference-control/v1/conference/user/exit")
    Response<BaseCtrlRsp> exitConference(@Body ExitConferenceReq exitConditions, @HeaderMap Map<String, String> headers);

    /**
     * Replies with BaseCtrlRsp, unlike the action-based endConference, which replies with
     * EndConferenceRsp.
     */
    @POST("/conference-control/v1/conference/chairman/end")
    Response<BaseCtrlRsp> endConference(@Body EndConferenceReq exitConditions, @HeaderMap Map<String, String> headers);

    @POST("/conference-control/v1/conference/chairman/extend")
    Response<BaseCtrlRsp> extendConference(@Body ExtendConferenceReq extendConditions,
            @HeaderMap Map<String, String> headers);

    /**
     * Applying for the chairman role replies with ApplyChairmanRsp, and transferring it replies
     * with ChairmanTransferRsp; releasing it replies only with BaseCtrlRsp.
     */
    @POST("/conference-control/v1/conference/chairman/apply")
    Response<ApplyChairmanRsp> applyChairman(@Body ApplyChairManReq chairManReq, @HeaderMap Map<String, String> headers);

    @POST("/conference-control/v1/conference/chairman/release")
    Response<BaseCtrlRsp> releaseChairman(@Body ReleaseChairmanReq chairManReq, @HeaderMap Map<String, String> headers);

    @POST("/conference-control/v1/conference/chairman/transfer")
    Response<ChairmanTransferRsp> transferChairman(@Body ChairmanTransferReq transferReq,
            @HeaderMap Map<String, String> headers);

    @POST("/conference-control/v1/conference/chairman/lock")
    Response<BaseCtrlRsp> lockConference(@Body LockConfReq lockConfReq, @HeaderMap Map<String, String> headers);

    /**
     * chairman/mute and chairman/user/mute both take MuteConfReq, so the path alone selects
     * between all remote voices and one user, as the method names indicate.
     */
    @POST("/conference-control/v1/conference/chairman/mute")
    Response<BaseCtrlRsp> muteAllRemoteVoice(@Body MuteConfReq muteConfReq, @HeaderMap Map<String, String> headers);

    @POST("/conference-control/v1/conference/chairman/user/mute")
    Response<BaseCtrlRsp> muteRemoteVoice(@Body MuteConfReq muteConfReq, @HeaderMap Map<String, String> headers);
    
    /**
     * chairman/camera and chairman/user/camera both take CameraControlReq, so the path alone
     * selects between all remote cameras and one user.
     */
    @POST("/conference-control/v1/conference/chairman/camera")
    Response<BaseCtrlRsp> openAllRemoteCamera(@Body CameraControlReq cameraReq, @HeaderMap Map<String, String> headers);

    @POST("/conference-control/v1/conference/chairman/user/camera")
    Response<BaseCtrlRsp> openRemoteCamera(@Body CameraControlReq cameraReq, @HeaderMap Map<String, String> headers);
    
    /**
     * The attendee list comes back as QueryUserListRsp.
     */
    @POST("/conference-control/v1/conference/user/list")
    Response<QueryUserListRsp> queryAttendeesList(@Body QueryUserListReq queryUserList,
            @HeaderMap Map<String, String> headers);

    /**
     * Status reports are sent as UserStatusReq and get back only a BaseCtrlRsp.
     */
    @POST("/conference-control/v1/conference/user/status/report")
    Response<BaseCtrlRsp> reportAttendeesState(@Body UserStatusReq userStatusReq, @HeaderMap Map<String, String> headers);

    /**
     * Invitation, unhands, kickoff and lockscreen each post their own request bean under chairman/
     * and reply with BaseCtrlRsp.
     */
    @POST("/conference-control/v1/conference/chairman/invitation")
    Response<BaseCtrlRsp> inviteParticipant(@Body InvitationConfReq invitationReq, @HeaderMap Map<String, String> headers);

    @POST("/conference-control/v1/conference/chairman/user/unhands")
    Response<BaseCtrlRsp> unhandsParticipant(@Body UnhandsReq unhandReq, @HeaderMap Map<String, String> headers);

    @POST("/conference-control/v1/conference/chairman/kickoff")
    Response<BaseCtrlRsp> kickoffParticipant(@Body KickOffConfReq kickoffReq, @HeaderMap Map<String, String> headers);

    @POST("/conference-control/v1/conference/chairman/lockscreen")
    Response<BaseCtrlRsp> lockScreen(@Body LockScreenReq lockScreenReq, @HeaderMap Map<String, String> headers);

    @POST("/conference-control/v1/conference/user/share/start")
    Response<ScreenShareRsp> screenShare(@Body ScreenShareReq screenShareReq, @RequestId String requestId);
    
}
