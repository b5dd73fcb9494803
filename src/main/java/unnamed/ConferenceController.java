/*
 * Drives one conference session over a websocket-based client: it sends join, leave, end and
 * share-state requests through conferenceService and reports results to ConferenceEventManager and
 * to the session reached through sessionListener.owner. initRequester, called from onSocketOpened,
 * replaces conferenceService with a dynamic proxy tied to the socket, session id and conference
 * id, but only while the field holds ConferenceServices.Holder.INSTANCE. reset and onDisconnect
 * put that instance back, so a later socket open builds a fresh proxy. A successful join fills the
 * session's ConferenceParam, asks for an RTC channel and registers the local user in the user
 * cache.
 */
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

public class ConferenceController
    extends BaseWebSocketClient implements ConferenceListener {

  /**
   * Supplies the conference ids copied into each request this class builds.
   */
  public ConferenceInfo conferenceInfo;

  /**
   * Its owner is the session object; join and disconnect handling cast it to ConferenceImpl.
   */
  public ResultCallback3 sessionListener;

  /**
   * Only checked for null: joinConference refuses with 2 when it is missing.
   */
  public ConfNotifyHandler joinListener;

  /**
   * Target of every request; swapped for a websocket-bound proxy by initRequester and set back to
   * ConferenceServices.Holder.INSTANCE by reset and onDisconnect.
   */
  public ConferenceService conferenceService = ConferenceServices.defaultService();

  /**
   * Set true when a join returns code 0; nothing in this class sets it back to false.
   */
  public boolean joined;

  /**
   * Holds the request built by the latest joinConference call; each call replaces it.
   */
  public JoinConferenceReq joinRequest;

  /**
   * Copied into status requests by buildUserStatusRequest, and only when conferenceInfo has a
   * non-empty site id of its own.
   */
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
    // Passes 60 as the base client's reconnect interval.
    setReconnectInterval(60);
  }

  /**
   * Ends the conference for everyone when connected. When not connected it only disconnects and
   * logs, sending no request and firing no events. When connected, success and failure both notify
   * status with the final flag true, notify left and reset, differing only in the code: the
   * response code on success, 1 on failure.
   */
  public void endConference(boolean fromWs) {
    if (!isConnected()) {
      disconnect();
      LogManager.getInstance().warn(
          "g7",
          "end, sessionState error, sessionState:" + sessionState);
      return;
    } else {
      LogManager.getInstance().info("g7", "end conference");
      EndConferenceReq request = new EndConferenceReq();
      request.setConferenceId(conferenceInfo.getConferenceId());
      request.setInConferenceId(conferenceInfo.getInConferenceId());
      RequestExecutor.execute(
          conferenceService.request(request),
          new RequestCallback<EndConferenceRsp>() {

            @Override
            public void onResponse(@NonNull EndConferenceRsp response) {
              LogManager.getInstance().info("g7", "end conference,successed");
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
              LogManager.getInstance().info("g7", "end conference,failed");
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
   * Leaves the conference. Unlike endConference, the disconnected path always resets and, when
   * fromWs is true, still posts a status of 1 and a left notice, so listeners learn of the exit.
   * When connected, success reports the response code with flag false, while failure reports 1
   * with fromWs as the flag; both then notify left and reset.
   */
  public void leaveConference(boolean fromWs) {
    if (!isConnected()) {
      if (fromWs) {
        ThreadUtil.execute(
            () -> {
              ConferenceEventManager.getInstance()
                  .notifyConferenceStatus(
                      conferenceId, conferenceInfo, 1, false);
              ConferenceEventManager.Holder.INSTANCE
                  .notifyLeft(conferenceId, conferenceInfo);
            });
      }
      reset();
      LogManager.getInstance().warn(
          "g7",
          "leave, not connect sessionState error, sessionState:" + sessionState);
      return;
    }
    ExitConferenceReq request = new ExitConferenceReq();
    request.setConferenceId(conferenceInfo.getConferenceId());
    request.setInConferenceId(conferenceInfo.getInConferenceId());
    LogManager.getInstance().info("g7", "leave conference");
    RequestExecutor.execute(
        conferenceService.request(request),
        new RequestCallback<BaseCtrlRsp>() {
          @Override
          public void onResponse(@NonNull BaseCtrlRsp response) {
            LogManager.getInstance().info("g7", "leave conference,successed");
            ConferenceEventManager.getInstance()
                .notifyConferenceStatus(
                    conferenceId, conferenceInfo, response.getCode(), false);
            ConferenceEventManager.Holder.INSTANCE
                .notifyLeft(conferenceId, conferenceInfo);
            reset();
          }

          @Override
          public void onError(@NonNull CallError error) {
            LogManager.getInstance().info("g7", "leave conference,failed");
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
   * Sends a status request with operation type 6 carrying share state 1 when shared and 0
   * otherwise. Unlike end and leave it does not check the connection, and the caller's callback
   * receives the result directly.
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
    RequestExecutor.execute(conferenceService.request(userStatusReq), resultCallback, null);
  }

  /**
   * Order matters: disconnect first, then restore the holder instance so the identity check in
   * initRequester lets the next socket open build a new proxy.
   */
  public void reset() {
    disconnect();
    conferenceService = ConferenceServices.Holder.INSTANCE;
  }

  /**
   * Binds requests to the current socket. It does nothing when webSocketListener is null or when
   * conferenceService is anything other than ConferenceServices.Holder.INSTANCE, so calling it
   * twice keeps the first proxy.
   */
  public final void initRequester() {

    WsClient client = this.webSocketListener;
    if (client == null) {
      LogManager.getInstance().error("g7", "initConfRequester, web socket client is null.");
      return;
    }
    if (this.conferenceService != ConferenceServices.Holder.INSTANCE) {
      return;
    }
    ServiceClient.Builder builder = new ServiceClient.Builder(context);
    builder.sessionId = sessionId;
    builder.client = client;
    // Results pushed by the socket client are routed to notifyResult, which forwards them to
    // ConferenceEventManager.
    builder.callback = this::notifyResult;
    ServiceClient serviceClient = new ServiceClient(builder);
    // The conference id is captured now, so later changes to the field do not reach this proxy.
    String conferenceId = this.conferenceId;
    // Proxy.newProxyInstance accepts interfaces only, hence this guard.
    if (!ConferenceService.class.isInterface()) {
      throw new IllegalArgumentException("Service must be interface.");
    }
    // Each call on the proxy, such as request(...), is handled by ServiceInvocationHandler with
    // the service client and the captured conference id.
    this.conferenceService =
        (ConferenceService) Proxy.newProxyInstance(
            ConferenceService.class.getClassLoader(),
            new Class[] {ConferenceService.class},
            new ServiceInvocationHandler(serviceClient, conferenceId));
  }

  /**
   * The websocket is open: requests go through it from now on and the heartbeat starts.
   */
  public void onSocketOpened() {
    // The cast on the next line requires webSocketListener to be a WebSocketClient.
    initRequester();
    ((WebSocketClient) webSocketListener).startHeartBeat();
  }

  /**
   * A sessionState of 2 is the only value treated as connected; end, leave and join all gate on
   * this.
   */
  public boolean isConnected() {
    return sessionState == 2;
  }

  /**
   * Runs when the socket drops. If a session listener exists, it marks the session disconnected
   * and every cached user offline, then updates the session state. In all cases conferenceService
   * returns to the holder instance, so the next open rebuilds the proxy.
   */
  @Override
  public void onDisconnect(int reason, String message) {
    ResultCallback3 listener = this.sessionListener;
    if (listener != null) {
      BaseConference session = listener.owner;
      LogManager.getInstance().info("s0", String.format("onWsDisconnect,reason = %d", 0));
      // Clears only the lowest flag bit; for example, flags 5 (binary 101) become 4 (binary 100).
      session.stateFlags &= ~1;
      session.connectState = 3;
      ConferenceImpl conferenceSession = (ConferenceImpl) session;
      conferenceSession.inConference = false;
      if (conferenceSession.userCache != null) {
        LogManager.getInstance().info("x3", "handleWsDisconnect ,offline all user");
        // Null entries are skipped, and the map itself is kept, so users stay listed but offline.
        for (Map.Entry<String, User> entry
            : conferenceSession.userCache.userMap.entrySet()) {
          User value = entry.getValue();
          if (value != null) {
            value.onlineState = 0;
          }
        }
      }
      session.updateState(2, 0);
    }
    conferenceService = ConferenceServices.Holder.INSTANCE;
  }

  /**
   * Builds a status request for the given operation type with both conference ids. The site id
   * comes from the siteId field, but when conferenceInfo's own site id is null or empty no site id
   * is set, even if the field has one.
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
    // Wired as the ServiceClient callback in initRequester.
    ConferenceEventManager.getInstance()
        .dispatchResult(code, response, object, conferenceId, conferenceInfo);
  }

  /**
   * Starts a join and returns at once: 4 when the socket is not connected, 2 when joinListener is
   * null, otherwise 0 after the request is sent. The real outcome arrives in onResult. A non-zero
   * uid marks a rejoin that reuses an existing media uid.
   */
  public int joinConference(
      String chairmanCode, CallConfig options, String participantName,
      int uid) {
    if (!isConnected()) {
      return 4;
    }

    // Mobile devices send terminal type 2, others 0.
    int terminalType = 2;
    if (this.joinListener == null) {
      return 2;
    }

    if (joinRequest != null) {
      joinRequest = null;
    }

    // reconnect decides the path in onResult: a rejoin skips the join timestamp, the RTC channel
    // request and local-user creation, and uploads status instead.
    boolean reconnect = (uid != 0);
    joinRequest = new JoinConferenceReq();
    joinRequest.setNickname(participantName);
    joinRequest.setConferenceId(conferenceInfo.getConferenceId());
    joinRequest.setSiteId(options.siteId);
    // The chairman code is sent only when present.
    if (!TextUtils.isEmpty(chairmanCode)) {
      joinRequest.setCode(chairmanCode);
    }

    if (uid != 0) {
      joinRequest.setMediaUid(uid);
    }
    joinRequest.setEnableMic(options.micOn);
    joinRequest.setEnableCamera(options.cameraOn);
    joinRequest.setTerminalType(
        !DeviceUtil.isMobile(context) ? 0 : terminalType);
    joinRequest.setMediaRole(options.mediaRole);
    joinRequest.setDevicePublicKey(KeyManager.getInstance().getPublicKey());

    LogManager.getInstance().info("g7", "join");
    RequestExecutor.execute(
        conferenceService.request(joinRequest),
        new RequestCallback<JoinConferenceRsp>() {
          // Three outcomes: 0 completes the join, 2032 puts the session in the waiting room, and
          // any other code goes to the owner's handleWsJoinResult.
          @Override
          public void onResult(int code, @Nullable JoinConferenceRsp rsp, @Nullable CallError callError) {
            // Compared with equals, so a null flag counts as disabled; for example, enableMic null
            // for a non-chairman sets micOn false.
            Integer enabled = 1;
            if (code == 0) {
              joined = true;
            }
            ResultCallback3 handler =
                sessionListener;
            UserReportInfo reportInfo = null;
            LogManager.getInstance().info("x3", "onJoinConf,join conference reuslt ,result = " + code);
            if (code == 0) {
              ConferenceImpl session = (ConferenceImpl) handler.owner;
              // Self info is reported at most once, only for cross-site meetings, and only when a
              // ConfService exists for the conference id.
              if (session.selfInfoReported) {
                LogManager.getInstance().info("x3", "already report");
              } else if (!session.isCrossSite()) {
                LogManager.getInstance().info("x3", "is not cross site meeting no need report selfinfo");
              } else {
                ConfService confService =
                    ConfServiceManager.getInstance().getService(session.conferenceId);
                if (confService == null) {
                  LogManager.getInstance().info("x3", "reportSelfUserInfo confService is null");
                } else {
                  QueryUserInfoRequest request = new QueryUserInfoRequest();
                  request.setSiteId(session.userCache.getSiteId());
                  // Prefers the chairman code and falls back to the attendee code when it is
                  // empty.
                  request.setCode(
                      TextUtils.isEmpty(session.conferenceInfo.getChairmanCode())
                          ? session.conferenceInfo.getAttendeeCode()
                          : session.conferenceInfo.getChairmanCode());
                  request.setQueryUserId(session.conferenceInfo.getMyUserId());
                  confService.queryUserInfo(
                      session.conferenceInfo.getConferenceId(),
                      session.userCache.getSiteId(),
                      request,
                      new UserInfoQueryCallback(session, confService));
                }
              }
              Map<String, Object> confLocalExtension =
                  session.conferenceInfo.getConfLocalExtension();
              // The join time is stored only on a first join, so a rejoin keeps the original
              // timestamp.
              if (!reconnect) {
                confLocalExtension.put("join_conf", System.currentTimeMillis());
              }
              session.inConference = true;
              LogManager.getInstance().info("x3", "handleJoinConfSucceeded bReconnect=" + reconnect);
              // param is created on first use and then overwritten field by field from the
              // response, before applyJoinResult runs.
              if (session.param == null) {
                session.param = new ConferenceParam();
              }
              session.param.channelId = rsp.getChannelId();
              session.param.channelToken = rsp.getChannelToken();
              session.param.chatRoomId = rsp.getChatRoomId();
              session.param.inConferenceId = rsp.getInConferenceId();
              session.param.isChairman = rsp.isChairman();
              session.param.maxMediaNumber = rsp.getMaxMediaNumber();
              session.param.mediaProvider = rsp.getMediaProvider();
              session.param.mediaRole = rsp.getMediaRole();
              session.param.mediaState = rsp.getMediaState();
              session.param.mediaDataEncrypt = rsp.isMediaDataEncrypt();
              session.param.mediaUid = rsp.getMediaUid();
              session.param.rtcUid = rsp.getRtcUid();
              session.applyJoinResult(rsp);
              InConferenceInfo inConferenceInfo = rsp.getInConferenceInfo();
              if (inConferenceInfo != null) {
                Integer enableMic = inConferenceInfo.getEnableMic();
                Integer enableCamera = inConferenceInfo.getEnableCamera();
                // A mic or camera disabled by the server switches the local option off for
                // non-chairmen; a chairman keeps the chosen setting.
                if (!enabled.equals(enableMic) && !rsp.isChairman()) {
                  session.joinOption.micOn = false;
                }
                if (!enabled.equals(enableCamera) && !rsp.isChairman()) {
                  session.joinOption.cameraOn = false;
                }
              }
              if (session.rtcEngine != null) {
                rsp.getMediaProvider();
              }
              // First join only: request an RTC channel unless the engine is already connected,
              // then register the local user.
              if (!reconnect) {
                if (session.conferenceInfo != null) {
                  RtcEngine rtcClient = session.rtcEngine;
                  if (rtcClient != null && rtcClient.isConnected()) {
                    LogManager.getInstance().error("x3", "rtc is already connected do not request rtcRescource again");
                  } else {
                    RtcResourceService rtcService =
                        RtcServiceFactory.getInstance(session.context.getApplicationContext())
                            .getService(session.conferenceInfo.getSiteId());
                    JoinChannelReq req = new JoinChannelReq();
                    req.setChannelId(session.param.channelId);
                    req.setUserId(session.param.mediaUid);
                    req.setRole(session.param.mediaRole);
                    req.setProvider(session.param.mediaProvider);
                    req.setProviderAppId("");
                    req.setMediaScheduleToken(session.param.channelToken);
                    // The conference headers are extended with the channel id, role, channel token
                    // and media uid taken from param.
                    Map<String, String> headers =
                        session.buildHeaders(session.conferenceInfo.getConferenceId());
                    headers.put("x-channelid", req.getChannelId());
                    headers.put("x-role", String.valueOf(req.getRole()));
                    headers.put("x-token", session.param.channelToken);
                    headers.put("x-userid", session.param.mediaUid);
                    // JoinChannelCallback receives the channel result for this session.
                    RequestExecutor.enqueue(
                        rtcService.joinChannel(req, headers), new JoinChannelCallback(session));
                  }
                }
                LogManager.getInstance().debug("x3", "addLocalUser");
                User user = new User();
                String userId = session.sdkManager.getUserId();
                String nickname = session.sdkManager.getNickname();
                String headImage = session.sdkManager.getHeadImage();
                if (session.joinOption != null && !TextUtils.isEmpty(null)) {
                  nickname = null;
                }
                UserCache userStore = session.userCache;
                userStore.localUserId = userId;
                // A head image from the cached report info for the report key wins over the SDK's;
                // without a key or an image there, the SDK value is used.
                String reportKey = userStore.getReportKey();
                if (!TextUtils.isEmpty(reportKey)) {
                  reportInfo = userStore.reportInfos.get(reportKey);
                }
                if (reportInfo != null && !TextUtils.isEmpty(reportInfo.getHeadImage())) {
                  user.headImage = reportInfo.getHeadImage();
                } else {
                  user.headImage = headImage;
                }
                user.userId = userId;
                if (session.isCrossSite()) {
                  user.siteId = session.userCache.getSiteId();
                }
                user.nickname = nickname;
                ConferenceParam param = session.param;
                user.mediaUid = param.mediaUid;
                // Role 0 marks the chairman, 1 everyone else.
                if (param.isChairman) {
                  user.role = 0;
                } else {
                  user.role = 1;
                }
                CallConfig joinOptions = session.joinOption;
                // Mic and camera come from joinOption after the server overrides above, so a muted
                // non-chairman is listed as muted.
                if (joinOptions != null) {
                  user.micOn = joinOptions.micOn;
                  user.cameraOn = joinOptions.cameraOn;
                }
                user.shareState = 0;
                // The local user starts online, not sharing, with no raised hand and not yet
                // joined to RTC.
                user.onlineState = 1;
                user.mediaState = session.param.mediaState;
                user.rtcJoined = false;
                user.handsUp = false;
                session.userCache.addUser(user);
              }
              // A rejoin reports status 0 through uploadStatus instead of re-adding the user.
              if (reconnect && session.joinOption != null) {
                session.uploadStatus(0, true);
              }
              // Both first join and rejoin end by reporting success with code 0.
              session.notifyJoinResult(true, 0);
            } else if (code == 2032) {
              ConferenceImpl session = (ConferenceImpl) handler.owner;
              // Waiting room: the session is not counted as in the conference, but the response is
              // still applied before entering the waiting room with code 2032.
              session.inConference = false;
              LogManager.getInstance().info("x3", "handleJoinWaitingRoomSucceeded bReconnect=" + reconnect);
              session.applyJoinResult(rsp);
              session.enterWaitingRoom(2032);
            } else {
              handler.owner.handleWsJoinResult(code);
            }
          }
        }, null);
    return 0;
  }
}
