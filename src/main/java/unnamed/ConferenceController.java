package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.cloudservice.mediaservice.common.bean.JoinChannelReq;
import com.huawei.cloudservice.mediaservice.conference.beans.ConferenceInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.ConferenceParam;
import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.EndConferenceReq;
import com.huawei.cloudservice.mediaservice.conference.beans.control.EndConferenceRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.ExitConferenceReq;
import com.huawei.cloudservice.mediaservice.conference.beans.control.InConferenceInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.control.JoinConferenceReq;
import com.huawei.cloudservice.mediaservice.conference.beans.control.JoinConferenceRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.UserStatusReq;
import com.huawei.cloudservice.mediaservice.conference.beans.control.UserStatusReqAdapter;
import com.huawei.cloudservice.mediaservice.conference.beans.global.QueryUserInfoRequest;
import com.huawei.cloudservice.mediaservice.conference.beans.global.UserReportInfo;

import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Drives a conference over the web socket session of BaseWebSocketClient. Requests go through
 * conferenceService. initRequester swaps that for a proxy bound to the live client. reset and
 * onDisconnect put back ConferenceServices.Holder.INSTANCE so a later initRequester can bind
 * again.
 */
public class ConferenceController
    extends BaseWebSocketClient implements ConferenceListener {

  public ConferenceInfo conferenceInfo;

  public ResultCallback3 sessionListener;

  public ConfNotifyHandler joinListener;

  /**
   * initRequester replaces this only while it is ConferenceServices.Holder.INSTANCE, so any other
   * value here blocks the proxy from being installed.
   */
  public ConferenceService conferenceService = ConferenceServices.defaultService();

  public boolean joined;

  public JoinConferenceReq joinRequest;

  public String siteId;

  public ConferenceController(
      Context context,
      String siteId,
      ResultCallback3 sessionListener,
      ConfNotifyHandler joinListener,
      ConferenceInfo conferenceInfo) {

    super(context);
    this.siteId = siteId;
    this.sessionListener = sessionListener;
    this.joinListener = joinListener;
    this.conferenceInfo = conferenceInfo;
    setReconnectInterval(60);
  }

  /**
   * When not connected, this only disconnects and returns, and no listener hears of it. Otherwise
   * success and failure both report status with the final flag true (failure with code 1),
   * announce the leave and reset. The controller therefore ends up reset whatever the server
   * answers.
   */
  public void endConference(boolean fromWs) {
    if (!isConnected()) {
      disconnect();
      Logger.warn(
          "g7",
          "end, sessionState error, sessionState:" + sessionState);
      return;
    } else {
      Logger.info("g7", "end conference");
      EndConferenceReq request = new EndConferenceReq();
      request.setConferenceId(conferenceInfo.getConferenceId());
      request.setInConferenceId(conferenceInfo.getInConferenceId());
      RequestSender.send(
          conferenceService.request(request),
          new RequestCallback<EndConferenceRsp>() {

            @Override
            public void onResponse(@NonNull EndConferenceRsp response) {
              Logger.info("g7", "end conference,successed");
              ConferenceEventManager.getInstance()
                  .notifyConferenceStatus(
                      conferenceId,
                      conferenceInfo,
                      response.getCode(),
                      true);
              ConferenceEventManager.Holder.INSTANCE
                  .notifyLeft(conferenceId, conferenceInfo);
              reset();
            }

            @Override
            public void onError(@NonNull CallError error) {
              Logger.info("g7", "end conference,failed");
              ConferenceEventManager.getInstance()
                  .notifyConferenceStatus(
                      conferenceId,
                      conferenceInfo,
                      1,
                      true);
              ConferenceEventManager.Holder.INSTANCE
                  .notifyLeft(conferenceId, conferenceInfo);
              reset();
            }

          }, null);
    }
  }

  /**
   * Unlike endConference, the not-connected path still resets. It notifies listeners only when
   * fromWs is true. The final status flag is false on success but follows fromWs on error.
   */
  public void leaveConference(boolean fromWs) {
    if (!isConnected()) {
      if (fromWs) {
        // Posted through TaskExecutor, so listeners hear of the leave after reset and the warning
        // below have already run.
        TaskExecutor.execute(
            () -> {
              ConferenceEventManager.getInstance()
                  .notifyConferenceStatus(
                      conferenceId, conferenceInfo, 1, false);
              ConferenceEventManager.Holder.INSTANCE
                  .notifyLeft(conferenceId, conferenceInfo);
            });
      }
      reset();
      Logger.warn(
          "g7",
          "leave, not connect sessionState error, sessionState:" + sessionState);
      return;
    }
    ExitConferenceReq request = new ExitConferenceReq();
    request.setConferenceId(conferenceInfo.getConferenceId());
    request.setInConferenceId(conferenceInfo.getInConferenceId());
    Logger.info("g7", "leave conference");
    RequestSender.send(
        conferenceService.request(request),
        new RequestCallback<BaseCtrlRsp>() {
          @Override
          public void onResponse(@NonNull BaseCtrlRsp response) {
            Logger.info("g7", "leave conference,successed");
            ConferenceEventManager.getInstance()
                .notifyConferenceStatus(
                    conferenceId, conferenceInfo, response.getCode(), false);
            ConferenceEventManager.Holder.INSTANCE
                .notifyLeft(conferenceId, conferenceInfo);
            reset();
          }

          @Override
          public void onError(@NonNull CallError error) {
            Logger.info("g7", "leave conference,failed");
            ConferenceEventManager.getInstance()
                .notifyConferenceStatus(
                    conferenceId,
                    conferenceInfo,
                    1,
                    fromWs);
            ConferenceEventManager.Holder.INSTANCE
                .notifyLeft(conferenceId, conferenceInfo);
            reset();
          }

        }, null);
  }

  /**
   * Operation type 6 carries the share state, 1 when shared and 0 otherwise. No connection check
   * is made here, so the request goes through whichever service is current.
   */
  public void updateShareState(boolean shared, RequestCallback<BaseCtrlRsp> resultCallback) {
    UserStatusReq userStatusReq = new UserStatusReqAdapter(6);
    userStatusReq.setConferenceId(conferenceInfo.getConferenceId());
    userStatusReq.setInConferenceId(conferenceInfo.getInConferenceId());
    if (shared) {
      userStatusReq.setShareState(1);
    } else {
      userStatusReq.setShareState(0);
    }
    RequestSender.send(conferenceService.request(userStatusReq), resultCallback, null);
  }

  /**
   * Disconnecting first, then restoring the base service, makes the next initRequester build a
   * fresh proxy instead of reusing one tied to the old session.
   */
  public void reset() {
    disconnect();
    conferenceService = ConferenceServices.Holder.INSTANCE;
  }

  /**
   * Needs a non-null web socket client, and does nothing if a proxy is already installed. The
   * proxy is built with the sessionId and conferenceId as they are now. A later change to either
   * takes effect only after reset and another call.
   */
  public final void initRequester() {

    SessionClient client = this.client;
    if (client == null) {
      Logger.error("g7", "initConfRequester, web socket client is null.");
      return;
    }
    if (this.conferenceService != ConferenceServices.Holder.INSTANCE) {
      return;
    }
    ServiceClient.Builder builder = new ServiceClient.Builder(context);
    builder.sessionId = sessionId;
    builder.client = client;
    builder.callback = this::notifyResult;
    ServiceClient serviceClient = new ServiceClient(builder);
    String conferenceId = this.conferenceId;
    // Proxy.newProxyInstance accepts only interfaces, so this fails early with a clearer message.
    if (!ConferenceService.class.isInterface()) {
      throw new IllegalArgumentException("Service must be interface.");
    }
    this.conferenceService =
        (ConferenceService) Proxy.newProxyInstance(
            ConferenceService.class.getClassLoader(),
            new Class[] {ConferenceService.class},
            new ServiceInvocationHandler(serviceClient, conferenceId));
  }

  /**
   * Only sessionState 2 counts as connected. Every request path checks this first.
   */
  public boolean isConnected() {
    return sessionState == 2;
  }

  /**
   * sessionListener must be a BaseSession.WsListener whose owner is a ConferenceSession, or the
   * casts throw ClassCastException. Clears bit 0 of stateFlags, sets connectState to 3, marks
   * every stored user offline and then calls updateState(2, 0). The service is reverted even when
   * no listener is set.
   */
  @Override
  public void onDisconnect(int reason, String message) {
    ResultCallback3 listener = this.sessionListener;
    if (listener != null) {
      BaseSession session = ((BaseSession.WsListener) listener).owner;
      Logger.info("s0", "onWsDisconnect,reason = %d", 0);
      session.stateFlags &= ~1;
      session.connectState = 3;
      ConferenceSession conferenceSession = (ConferenceSession) session;
      conferenceSession.inConference = false;
      // Null users in the store are skipped rather than failing the loop.
      if (conferenceSession.userStore != null) {
        Logger.info("x3", "handleWsDisconnect ,offline all user");
        for (Map.Entry<String, ConferenceUser> entry
            : conferenceSession.userStore.users.entrySet()) {
          ConferenceUser value = entry.getValue();
          if (value != null) {
            value.online = false;
          }
        }
      }
      session.updateState(2, 0);
    }
    conferenceService = ConferenceServices.Holder.INSTANCE;
  }

  /**
   * The site id is set only when conferenceInfo has a non-empty site id, and the value set is this
   * controller's siteId.
   */
  public final UserStatusReq buildUserStatusRequest(int opeType) {
    UserStatusReq userStatusReq = new UserStatusReqAdapter(opeType);
    if (!TextUtils.isEmpty(conferenceInfo.getSiteId())) {
      userStatusReq.setSiteId(siteId);
    }
    userStatusReq.setConferenceId(conferenceInfo.getConferenceId());
    userStatusReq.setInConferenceId(conferenceInfo.getInConferenceId());
    return userStatusReq;
  }

  // The last argument is ignored; results are always dispatched for this conference.
  private void notifyResult(int code, BaseCtrlRsp response, Object object, String key) {
    ConferenceEventManager.getInstance()
        .dispatchResult(code, response, object, conferenceId, conferenceInfo);
  }

  /**
   * Returns 4 when not connected, 2 when no joinListener is set, and 0 once the request is sent.
   * The real outcome arrives in the callback. A non-zero uid marks a reconnect: it is sent as
   * mediaUid and skips first-join work such as the join timestamp, the RTC channel request and
   * adding the local user.
   */
  public int joinConference(
      String chairmanCode, JoinOptions options, String participantName,
      int uid) {
    if (!isConnected()) {
      return 4;
    }

    int terminalType = 2;
    if (this.joinListener == null) {
      return 2;
    }

    // Any earlier request is discarded, so only the latest join's fields are sent.
    if (joinRequest != null) {
      joinRequest = null;
    }

    boolean reconnect = (uid != 0);
    joinRequest = new JoinConferenceReq();
    joinRequest.setNickname(participantName);
    joinRequest.setConferenceId(conferenceInfo.getConferenceId());
    joinRequest.setSiteId(options.siteId);
    if (!TextUtils.isEmpty(chairmanCode)) {
      joinRequest.setCode(chairmanCode);
    }

    if (uid != 0) {
      joinRequest.setMediaUid(uid);
    }
    joinRequest.setEnableMic(options.enableMic);
    joinRequest.setEnableCamera(options.enableCamera);
    // Terminal type is 2 on mobile devices and 0 on anything else.
    joinRequest.setTerminalType(
        !TerminalUtils.isMobile(SessionContext.getInstance().deviceInfo) ? 0 : terminalType);
    joinRequest.setMediaRole(options.mediaRole);
    joinRequest.setDevicePublicKey(KeyManager.getInstance().getPublicKey());

    Logger.info("g7", "join");
    RequestSender.send(
        conferenceService.request(joinRequest),
        new RequestCallback<JoinConferenceRsp>() {
          // Code 0 means joined, 2032 means placed in the waiting room, and anything else goes to
          // onJoinFailed. joinListener must be a ConferenceSession.JoinListener for the cast to
          // hold.
          @Override
          public void onResult(int code, @Nullable JoinConferenceRsp rsp, @Nullable CallError callError) {
            Integer enabled = 1;
            if (code == 0) {
              joined = true;
            }
            ConferenceSession.JoinListener handler =
                (ConferenceSession.JoinListener) joinListener;
            UserReportInfo reportInfo = null;
            Logger.info("x3", "onJoinConf,join conference reuslt ,result = " + code);
            if (code == 0) {
              ConferenceSession session = handler.owner;
              // Self info is reported at most once per session and only for cross-site meetings.
              // The code sent is the chairman code, or the attendee code when that is empty.
              if (session.selfInfoReported) {
                Logger.info("x3", "already report");
              } else if (!session.isCrossSite()) {
                Logger.info("x3", "is not cross site meeting no need report selfinfo");
              } else {
                ConfService confService =
                    ConfServiceManager.getInstance().getService(session.serviceKey);
                if (confService == null) {
                  Logger.info("x3", "reportSelfUserInfo confService is null");
                } else {
                  QueryUserInfoRequest request = new QueryUserInfoRequest();
                  request.setSiteId(session.userStore.getSiteId());
                  request.setCode(
                      TextUtils.isEmpty(session.conference.getChairmanCode())
                          ? session.conference.getAttendeeCode()
                          : session.conference.getChairmanCode());
                  request.setQueryUserId(session.conference.getMyUserId());
                  confService.queryUserInfo(
                      session.conference.getConferenceId(),
                      session.userStore.getSiteId(),
                      request,
                      new UserInfoQueryCallback(session, confService));
                }
              }
              Map<String, Object> confLocalExtension =
                  session.conference.getConfLocalExtension();
              // Kept only on the first join, so a reconnect does not overwrite the original join
              // time.
              if (!reconnect) {
                confLocalExtension.put("join_conf", System.currentTimeMillis());
              }
              session.inConference = true;
              Logger.info("x3", "handleJoinConfSucceeded bReconnect=" + reconnect);
              if (session.conferenceParam == null) {
                session.conferenceParam = new ConferenceParam();
              }
              // rsp is dereferenced without a check, so a success code must come with a response.
              session.conferenceParam.channelId = rsp.getChannelId();
              session.conferenceParam.channelToken = rsp.getChannelToken();
              session.conferenceParam.chatRoomId = rsp.getChatRoomId();
              session.conferenceParam.inConferenceId = rsp.getInConferenceId();
              session.conferenceParam.isChairman = rsp.isChairman();
              session.conferenceParam.maxMediaNumber = rsp.getMaxMediaNumber();
              session.conferenceParam.mediaProvider = rsp.getMediaProvider();
              session.conferenceParam.mediaRole = rsp.getMediaRole();
              session.conferenceParam.mediaState = rsp.getMediaState();
              session.conferenceParam.mediaDataEncrypt = rsp.isMediaDataEncrypt();
              session.conferenceParam.mediaUid = rsp.getMediaUid();
              session.conferenceParam.rtcUid = rsp.getRtcUid();
              session.applyJoinResponse(rsp);
              InConferenceInfo inConferenceInfo = rsp.getInConferenceInfo();
              if (inConferenceInfo != null) {
                Integer enableMic = inConferenceInfo.getEnableMic();
                Integer enableCamera = inConferenceInfo.getEnableCamera();
                // A non-chairman whose mic or camera value is anything but 1, null included, has
                // that device turned off in joinOptions. A chairman keeps the requested setting.
                if (!enabled.equals(enableMic) && !rsp.isChairman()) {
                  session.joinOptions.enableMic = false;
                }
                if (!enabled.equals(enableCamera) && !rsp.isChairman()) {
                  session.joinOptions.enableCamera = false;
                }
              }
              if (session.providerHandler != null) {
                rsp.getMediaProvider();
              }
              if (!reconnect) {
                if (session.conference != null) {
                  RtcClient rtcClient = session.rtcClient;
                  // An RTC client that is already connected keeps its channel, and no second
                  // resource request is made.
                  if (rtcClient != null && rtcClient.isConnected()) {
                    Logger.error("x3", "rtc is already connected do not request rtcRescource again");
                  } else {
                    RtcResourceService rtcService =
                        RtcServiceFactory.getInstance(session.context.getApplicationContext())
                            .getService(session.conference.getSiteId());
                    JoinChannelReq req = new JoinChannelReq();
                    req.setChannelId(session.conferenceParam.channelId);
                    req.setUserId(session.conferenceParam.mediaUid);
                    req.setRole(session.conferenceParam.mediaRole);
                    req.setProvider(session.conferenceParam.mediaProvider);
                    req.setProviderAppId("");
                    req.setMediaScheduleToken(session.conferenceParam.channelToken);
                    Map<String, String> headers =
                        session.buildHeaders(session.conference.getConferenceId());
                    // The channel id, role, token and media uid go both in the request body and in
                    // these headers.
                    headers.put("x-channelid", req.getChannelId());
                    headers.put("x-role", String.valueOf(req.getRole()));
                    headers.put("x-token", session.conferenceParam.channelToken);
                    headers.put("x-userid", session.conferenceParam.mediaUid);
                    RtcRequestSender.send(
                        rtcService.joinChannel(req, headers), new JoinChannelCallback(session));
                  }
                }
                Logger.debug("x3", "addLocalUser");
                ConferenceUser user = new ConferenceUser();
                String userId = session.account.getUserId();
                String nickname = session.account.getNickname();
                String headImage = session.account.getHeadImage();
                if (session.joinOptions != null && !TextUtils.isEmpty(null)) {
                  nickname = null;
                }
                UserStore userStore = session.userStore;
                userStore.myUserId = userId;
                String reportKey = userStore.getReportKey();
                if (!TextUtils.isEmpty(reportKey)) {
                  reportInfo = userStore.reportInfos.get(reportKey);
                }
                // A head image from this user's report info wins over the account's image when it
                // is non-empty.
                if (reportInfo != null && !TextUtils.isEmpty(reportInfo.getHeadImage())) {
                  user.headImage = reportInfo.getHeadImage();
                } else {
                  user.headImage = headImage;
                }
                user.userId = userId;
                if (session.isCrossSite()) {
                  user.siteId = session.userStore.getSiteId();
                }
                user.nickname = nickname;
                ConferenceParam param = session.conferenceParam;
                user.mediaUid = param.mediaUid;
                // Role 0 marks the chairman and 1 every other participant.
                if (param.isChairman) {
                  user.role = 0;
                } else {
                  user.role = 1;
                }
                JoinOptions joinOptions = session.joinOptions;
                if (joinOptions != null) {
                  user.micEnabled = joinOptions.enableMic;
                  user.cameraEnabled = joinOptions.enableCamera;
                }
                user.sharing = false;
                user.onlineState = 1;
                user.mediaState = session.conferenceParam.mediaState;
                user.speaking = false;
                user.handState = 0;
                session.userStore.addUser(user);
              }
              // Saved state is restored only after a reconnect that left pending state, before the
              // join result is announced.
              if (reconnect && session.hasPendingState()) {
                session.restoreState(0, true);
              }
              session.notifyJoinResult(true, 0);
            } else if (code == 2032) {
              ConferenceSession session = handler.owner;
              session.inConference = false;
              Logger.info("x3", "handleJoinWaitingRoomSucceeded bReconnect=" + reconnect);
              session.applyJoinResponse(rsp);
              session.enterWaitingRoom(2032);
            } else {
              handler.owner.onJoinFailed(code);
            }
          }
        }, null);
    return 0;
  }
}
