/*
 * Declares conference control operations keyed by action names rather than URL paths. Each method
 * names its operation in @Action, passes its request bean as the @Body and takes a caller-supplied
 * @RequestId string. Each returns a restclient Response typed with that operation's reply bean,
 * most often BaseCtrlRsp. The Java method name and the action string are independent: renaming a
 * method leaves the action unchanged, while editing an @Action value changes what is sent. Many of
 * these operations also appear in IConfManageRequest, which addresses them by HTTP path and header
 * map instead.
 */
package com.huawei.cloudservice.uconference.net;

import com.huawei.cloudservice.uconference.beans.control.ApplyChairManReq;
import com.huawei.cloudservice.uconference.beans.control.ApplyChairmanRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;
import com.huawei.cloudservice.uconference.beans.control.CameraControlReq;
import com.huawei.cloudservice.uconference.beans.control.ChairmanTransferReq;
import com.huawei.cloudservice.uconference.beans.control.ChairmanTransferRsp;
import com.huawei.cloudservice.uconference.beans.control.ChangeMediaReq;
import com.huawei.cloudservice.uconference.beans.control.EndConferenceReq;
import com.huawei.cloudservice.uconference.beans.control.EndConferenceRsp;
import com.huawei.cloudservice.uconference.beans.control.ExitConferenceReq;
import com.huawei.cloudservice.uconference.beans.control.ExtendConferenceReq;
import com.huawei.cloudservice.uconference.beans.control.InvitationConfReq;
import com.huawei.cloudservice.uconference.beans.control.JoinConferenceReq;
import com.huawei.cloudservice.uconference.beans.control.JoinConferenceRsp;
import com.huawei.cloudservice.uconference.beans.control.KickOffConfReq;
import com.huawei.cloudservice.uconference.beans.control.LockConfReq;
import com.huawei.cloudservice.uconference.beans.control.LockScreenReq;
import com.huawei.cloudservice.uconference.beans.control.MuteConfReq;
import com.huawei.cloudservice.uconference.beans.control.NotifyAppDataReq;
import com.huawei.cloudservice.uconference.beans.control.NotifyAppDataRsp;
import com.huawei.cloudservice.uconference.beans.control.QueryConferenceStatusReq;
import com.huawei.cloudservice.uconference.beans.control.QueryConferenceStatusRsp;
import com.huawei.cloudservice.uconference.beans.control.QueryUserListReq;
import com.huawei.cloudservice.uconference.beans.control.QueryUserListRsp;
import com.huawei.cloudservice.uconference.beans.control.ReleaseChairmanReq;
import com.huawei.cloudservice.uconference.beans.control.ScreenShareApplyAgreeReq;
import com.huawei.cloudservice.uconference.beans.control.ScreenShareApplyReq;
import com.huawei.cloudservice.uconference.beans.control.ScreenShareBaseRsp;
import com.huawei.cloudservice.uconference.beans.control.ScreenShareInviteReq;
import com.huawei.cloudservice.uconference.beans.control.ScreenShareReq;
import com.huawei.cloudservice.uconference.beans.control.ScreenShareRsp;
import com.huawei.cloudservice.uconference.beans.control.ScreenShareStopReq;
import com.huawei.cloudservice.uconference.beans.control.ScreenShareStopUserReq;
import com.huawei.cloudservice.uconference.beans.control.UnhandsReq;
import com.huawei.cloudservice.uconference.beans.control.UserStatusReq;
import com.huawei.cloudservice.uconference.net.annotation.Action;
import com.huawei.cloudservice.uconference.net.annotation.Body;
import com.huawei.cloudservice.uconference.net.annotation.RequestId;
import com.huawei.hms.framework.network.restclient.Response;

public interface IConfControlRequest
{
    /**
     * Joining replies with JoinConferenceRsp rather than the generic BaseCtrlRsp.
     */
    @Action("joinConference")
    Response<JoinConferenceRsp> joinConference(@Body JoinConferenceReq joinConditions, @RequestId String requestId);

    @Action("exitConference")
    Response<BaseCtrlRsp> exitConference(@Body ExitConferenceReq exitConditions, @RequestId String requestId);

    /**
     * Replies with EndConferenceRsp, whereas the path-based endConference in IConfManageRequest
     * replies with BaseCtrlRsp.
     */
    @Action("endConference")
    Response<EndConferenceRsp> endConference(@Body EndConferenceReq exitConditions, @RequestId String requestId);

    @Action("extendConference")
    Response<BaseCtrlRsp> extendConference(@Body ExtendConferenceReq extendConditions, @RequestId String requestId);

    /**
     * Only applyChairman and transferChairman of the three chairman-role calls have their own
     * reply types; releaseChairman replies with BaseCtrlRsp.
     */
    @Action("applyChairman")
    Response<ApplyChairmanRsp> applyChairman(@Body ApplyChairManReq chairManReq, @RequestId String requestId);

    @Action("releaseChairman")
    Response<BaseCtrlRsp> releaseChairman(@Body ReleaseChairmanReq chairManReq, @RequestId String requestId);

    @Action("transferChairman")
    Response<ChairmanTransferRsp> transferChairman(@Body ChairmanTransferReq transferReq, @RequestId String requestId);

    @Action("lockConference")
    Response<BaseCtrlRsp> lockConference(@Body LockConfReq lockConfReq, @RequestId String requestId);

    /**
     * The method muteAllRemoteVoice sends the action muteAll, so searching by method name will not
     * find the action string.
     */
    @Action("muteAll")
    Response<BaseCtrlRsp> muteAllRemoteVoice(@Body MuteConfReq muteConfReq, @RequestId String requestId);

    /**
     * Takes the same MuteConfReq body as muteAllRemoteVoice, so only the action name,
     * chairManMuteUser, separates the single-user case from the whole conference.
     */
    @Action("chairManMuteUser")
    Response<BaseCtrlRsp> muteRemoteVoice(@Body MuteConfReq muteConfReq, @RequestId String requestId);
    
    /**
     * Sends the action cameraAll; the same CameraControlReq body also serves openRemoteCamera, so
     * the action alone chooses between all users and one user.
     */
    @Action("cameraAll")
    Response<BaseCtrlRsp> openAllRemoteCamera(@Body CameraControlReq cameraReq, @RequestId String requestId);

    @Action("chairManControlUserCamera")
    Response<BaseCtrlRsp> openRemoteCamera(@Body CameraControlReq cameraReq, @RequestId String requestId);

    /**
     * The method queryAttendeesList sends the action queryUserList.
     */
    @Action("queryUserList")
    Response<QueryUserListRsp> queryAttendeesList(@Body QueryUserListReq queryUserList, @RequestId String requestId);

    /**
     * The method queryConferenceStatus sends the action queryConferenceInfo and reads the reply as
     * QueryConferenceStatusRsp.
     */
    @Action("queryConferenceInfo")
    Response<QueryConferenceStatusRsp> queryConferenceStatus(@Body QueryConferenceStatusReq queryConfReq,
            @RequestId String requestId);

    @Action("reportUserStatus")
    Response<BaseCtrlRsp> reportAttendeesState(@Body UserStatusReq userStatusReq, @RequestId String requestId);

    /**
     * changeMedia has no counterpart in IConfManageRequest, nor do notifyAppData or the share
     * calls other than shareStart.
     */
    @Action("changeMedia")
    Response<BaseCtrlRsp> changeMediaState(@Body ChangeMediaReq mediaStateReq, @RequestId String requestId);

    @Action("invitationConference")
    Response<BaseCtrlRsp> inviteParticipant(@Body InvitationConfReq invitationReq, @RequestId String requestId);

    @Action("chairManControlUserUnhands")
    Response<BaseCtrlRsp> unhandsParticipant(@Body UnhandsReq unhandReq, @RequestId String requestId);

    @Action("kickOffConference")
    Response<BaseCtrlRsp> kickoffParticipant(@Body KickOffConfReq kickoffReq, @RequestId String requestId);

    @Action("lockScreen")
    Response<BaseCtrlRsp> lockScreen(@Body LockScreenReq lockScreenReq, @RequestId String requestId);

    /**
     * One of the few calls with a dedicated reply type, NotifyAppDataRsp.
     */
    @Action("notifyAppData")
    Response<NotifyAppDataRsp> notifyAppData(@Body NotifyAppDataReq queryConfReq, @RequestId String requestId);

    /**
     * All share calls except shareStart reply with ScreenShareBaseRsp.
     */
    @Action("shareInvitation")
    Response<ScreenShareBaseRsp> inviteShare(@Body ScreenShareInviteReq screenShareInvite, @RequestId String requestId);

    /**
     * inviteShare and agreeInvite take the same ScreenShareInviteReq body and differ only in the
     * action they send.
     */
    @Action("shareAgree")
    Response<ScreenShareBaseRsp> agreeInvite(@Body ScreenShareInviteReq screenShareInvite, @RequestId String requestId);

    /**
     * Sends the same shareAgree action as agreeInvite but with a ScreenShareApplyAgreeReq body, so
     * the body type is what distinguishes the two.
     */
    @Action("shareAgree")
    Response<ScreenShareBaseRsp> agreeShare(@Body ScreenShareApplyAgreeReq screenShareAgree, @RequestId String requestId);

    @Action("shareApply")
    Response<ScreenShareBaseRsp> applyShare(@Body ScreenShareApplyReq ScreenShareApply, @RequestId String requestId);

    /**
     * The only share action that replies with ScreenShareRsp; IConfManageRequest.screenShare
     * covers the same operation by path.
     */
    @Action("shareStart")
    Response<ScreenShareRsp> screenShare(@Body ScreenShareReq screenShareReq, @RequestId String requestId);

    @Action("shareStop") 
    Response<ScreenShareBaseRsp> stopShare(@Body ScreenShareStopReq screenShareReq, @RequestId String requestId);
    
    /**
     * Uses its own ScreenShareStopUserReq body, separate from the ScreenShareStopReq taken by
     * stopShare.
     */
    @Action("stopUserShare")
    Response<ScreenShareBaseRsp> stopUserShare(@Body ScreenShareStopUserReq screenShareStop, @RequestId String requestId);
}
