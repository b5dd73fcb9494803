/*
 * Drives one AR call from start to hang-up. A builder supplies the caller, peer, call type and
 * video definition. startCallByType then picks a path by type: it creates a new conference for the
 * appeal types, loads and joins an existing one by meeting id for an incoming help call, or only
 * sends a websocket event for an outgoing help call. Once a conference is bound, attachHandlers
 * routes its callbacks to one presenter and builds the join settings, and pushFrame feeds camera
 * frames into the conference video track. The connecting flag is set once a create or load request
 * is sent, and while it is set hangUp does not leave the conference.
 */
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

import com.huawei.cloudservice.mediaservice.conference.beans.ConferenceInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.CreateConfParam;
import com.huawei.cloudservice.mediaservice.conference.beans.Participant;
import com.huawei.innovation.hwarasdk.ar.utils.DeviceType;
import com.huawei.innovation.hwarasdk.rtc.websocket.WsManager;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsReqEntity;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsUserEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class CallSession implements FrameListener {

    public static final String TAG = "rz";

    /**
     * Static switch shared by every session. applyVideoProfile uses 1080p only when it is set;
     * otherwise a definition of 1080 falls back to 720p.
     */
    public static boolean highDefinitionEnabled;

    public Activity activity;

    public String peerUid;

    public CallListener listener;

    /**
     * Requested vertical resolution. applyVideoProfile recognises 360, 480 and 1080 and treats any
     * other value, 0 included, as 720.
     */
    public int definition;

    /**
     * Bound by the load or create callback. pushFrame, hangUp and sendWsEvent check it for null,
     * while applyVideoProfile and attachHandlers cast and use it without a check, so it must be
     * set before they run.
     */
    public Conference conference;

    /**
     * Presenter created by attachHandlers. While it is null, notifyStatus does nothing and hangUp
     * skips stopping its send loop.
     */
    public ArMeetingPresenter eventHandler;

    /**
     * Set false at construction and by cancelCall; no code here sets it true.
     */
    public boolean running;

    public String userUid;

    public String meetingId;

    public String roomId;

    public String callType;

    public boolean hungUp;

    /**
     * Set true right after a create or load request is sent, before any answer arrives. While it
     * is true, hangUp notifies the listener but skips leaving the conference.
     */
    public boolean connecting;

    /**
     * Join settings built by attachHandlers and read by join, so they exist only after handlers
     * are attached.
     */
    public CallConfig callConfig;

    public LinearLayout localView;

    /**
     * Copies the builder's values into the session; the key is read but not kept. The session
     * starts with no conference, no presenter and running false.
     */
    public CallSession(Builder2 builder) {
        this.activity = Builder2.getActivity(builder);
        Builder2.getKey(builder);
        this.peerUid = Builder2.getPeerUid(builder);
        this.userUid = Builder2.getUserUid(builder);
        this.listener = Builder2.getListener(builder);
        this.callType = Builder2.getCallType(builder);
        this.roomId = Builder2.getRoomId(builder);
        this.meetingId = Builder2.getMeetingId(builder);
        this.localView = Builder2.getLocalView(builder);
        this.definition = Builder2.getDefinition(builder);
        this.running = false;
    }

    public CallListener getListener() {
        return listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getPeerUid() {
        return peerUid;
    }

    public String getUserUid() {
        return userUid;
    }

    public LinearLayout getLocalView() {
        return localView;
    }

    public Conference getConference() {
        return conference;
    }

    public String getCallType() {
        return callType;
    }

    /**
     * 结束呼叫，释放资源
     */
    public void hangUp() {
        // The flag is set and the listener told even when no conference was ever bound.
        this.hungUp = true;
        if (listener != null) {
            listener.onHangUp();
        }
        // The call's operation batcher stops its 80 ms send loop; a new call makes a new one.
        if (eventHandler != null && eventHandler.helper != null) {
            eventHandler.helper.handler.removeCallbacks(eventHandler.helper.sendTask);
        }
        // Leaves only when a conference exists and no request is marked pending. The reference is
        // then dropped, so a second hangUp does not leave again.
        if (conference != null && !connecting) {
            LogManager.getInstance().info("Ws", "leave ");
            ConferenceImpl conferenceImpl = (ConferenceImpl) conference;
            // Whether this user is chairman, taken from the conference info, decides how leave is
            // called.
            conferenceImpl.leave(conferenceImpl.conferenceInfo.isChairman());
            conference = null;
        }
    }

    /**
     * 取消呼叫
     */
    public void cancelCall() {
        this.running = false;
        // Event "4" goes to the peer before hangUp runs, because sendWsEvent reads the conference
        // to attach its id and hangUp may clear it.
        sendWsEvent("4", Boolean.valueOf(true).booleanValue());
        hangUp();
    }

    /**
     * Maps definition to a resolution and bitrate and applies them at 30 fps. 360 gives 480x360 at
     * 490, 480 gives 720x480 at 750, 1080 with highDefinitionEnabled gives 1920x1080 at 1710, and
     * anything else gives 1280x720 at 1710.
     */
    public void applyVideoProfile() {
        VideoEncoderConfig encoderConfig = new VideoEncoderConfig();
        VideoEncoderConfig.Resolution resolution = new VideoEncoderConfig.Resolution();
        VideoEncoderConfig.FrameRate frameRate = VideoEncoderConfig.FrameRate.FRAME_RATE_FPS_30;
        int i = 1710;
        if (definition == 360) {
            resolution.width = 480;
            resolution.height = 360;
            i = 490;
        } else if (definition == 480) {
            resolution.width = 720;
            resolution.height = 480;
            i = 750;
        } else if (definition == 1080 && highDefinitionEnabled) {
            resolution.width = 1920;
            resolution.height = 1080;
            LogManager.getInstance().info("Ws", "set Definition is " + definition);
        } else {
            resolution.width = 1280;
            resolution.height = 720;
        }
        LogManager.getInstance().info("Ws", "set Definition is " + definition);
        // The helper takes height before width, so a definition of 360 passes 360 and then 480.
        VideoSizeHelper.setVideoSize(this, resolution.height, resolution.width);
        encoderConfig.resolution = resolution;
        encoderConfig.bitrate = i;
        encoderConfig.frameRate = frameRate;

        ((ConferenceImpl) conference).mediaController.getVideoTrack().setEncoderConfig(encoderConfig);
    }

    /**
     * 通话初始化
     */
    public void startCallByType() {
        hungUp = false;
        // Comparing against the literals lets a null callType fall through to error 20001. An
        // outgoing help call sends event "2" to the peer and creates no conference here.
        if ("type_out_appeal".equals(callType) || "type_in_appeal".equals(callType)) {
            createAppealConference();
        } else if ("type_in_help".equals(callType)) {
            createHelpConference();
        } else if ("type_out_help".equals(callType)) {
            sendWsEvent("2", Boolean.valueOf(true).booleanValue());
        } else {
            listener.onError(new CallError(20001, "invalid call type"));
        }
    }

    /**
     * ar代理申请
     */
    public final void createAppealConference() {
        // Only device types 1 and 2 may create an appeal conference. Any other type gets error
        // code 30005, and no request is sent.
        if (DeviceType.getDeviceType(SystemContext.getContext()) != 1 && DeviceType.getDeviceType(SystemContext.getContext()) != 2) {
            listener.onErrorCode(30005, null);
            return;
        }
        String idOrName = userUid;
        // Each of these checks throws a NullPointerException when the analytics client has no
        // settings, so the settings must be loaded before an appeal call starts.
        if (AnalyticsClient.getInstance().config == null) {
            throw null;
        }
        if (AnalyticsClient.getInstance().config == null) {
            throw null;
        }
        // This user is the chairman, and the peer, added below, is the only invitee.
        Participant user = new Participant(idOrName, "1", "name");
        CreateConfParam createConfParam = new CreateConfParam();
        createConfParam.setChairmanInfo(user);
        long time = new Date().getTime();
        Settings configQbserver = AnalyticsClient.getInstance().config;
        TimeZone utc = TimeZone.getTimeZone(AnalyticsClient.getInstance().config.getTimeZoneId());
        TimeZone def = TimeZone.getDefault();

        if (configQbserver == null) {
            throw null;
        }
        // Start time is shifted by the device zone's DST savings, when daylight time is in effect,
        // plus its raw offset minus the
        // configured zone's raw offset. For example, with the device at +8h, the configured zone
        // at 0 and no DST, the shift is 28,800,000 ms.
        int initialDelay = 0;
        if (def.inDaylightTime(new Date(time))) {
            initialDelay += def.getDSTSavings();
        }
        initialDelay += def.getRawOffset() - (0 + utc.getRawOffset());

        createConfParam.setStartTime(time + initialDelay);
        createConfParam.setFrontCamera(false);
        if (AnalyticsClient.getInstance().config == null) {
            throw null;
        }
        createConfParam.setTopic("name" + System.currentTimeMillis());
        createConfParam.setDuration(60);
        createConfParam.setCameraState(1);
        createConfParam.setMicState(1);
        createConfParam.setJoinType(1);
        createConfParam.setMediaType(0);
        ArrayList<Participant> users = new ArrayList<>();
        String idOrName2 = peerUid;
        Participant possible = new Participant(idOrName2, "1");
        possible.setNickname("name");
        HashMap<String, String> extensions = new HashMap<>();
        extensions.put("username", "name");
        possible.setExtensions(extensions);

        users.add(possible);
        createConfParam.setUserInfos(users);
        createConfParam.setType(1);
        createConfParam.setTimeZone(AnalyticsClient.getInstance().config.getTimeZoneId());
        // The result comes back through CreateConferenceCallback. connecting is set straight after
        // the request, and the video size defaults to height 720, width 1280.
        ConferenceManager.getInstance().getClient(SystemContext.getAppId()).createConference(createConfParam, new CreateConferenceCallback(this));
        connecting = true;
        VideoSizeHelper.setVideoSize(this, 720, 1280);
    }

    /**
     * 加载会议并加入
     */
    public final void createHelpConference() {
        // Loads the conference by meetingId with an empty second argument. The answer arrives
        // later, after connecting has already been set below.
        ConferenceManager.getInstance().getClient(SystemContext.getAppId()).loadConference(meetingId, "", new ConferenceLoadCallback() {
            @Override
            public void onConferenceLoad(Conference conference) {
                LogManager.getInstance().info("Ws", "onConferenceLoad");
                // A loaded conference whose state is 2 is not joined; the call is cancelled
                // instead, which sends event "4" to the peer.
                if (((ConferenceImpl) conference).conferenceInfo.getConferenceState().intValue() == 2) {
                    cancelCall();
                } else {
                    CallSession.this.conference = conference;
                    // Handlers must be attached before join, because attachHandlers builds the
                    // callConfig that join reads.
                    CallSession.attachHandlers(CallSession.this);
                    Conference currentConference = conference;

                    String config = roomId;
                    CallConfig callConfig = CallSession.this.callConfig;
                    ((ConferenceImpl) currentConference).join(config, callConfig);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogManager.getInstance().info("Ws", "onFailed" + msg);
                // Code 403 reports 20005 and then cancels. Code 401 reports 20004 and does not
                // cancel. Any other code cancels first and then reports 20002.
                if (code == 403) {
                    listener.onError(new CallError(20005, "创建通话失败"));
                    cancelCall();
                } else if (code == 401) {
                    listener.onError(new CallError(20004, "创建通话失败"));
                } else {
                    cancelCall();
                    listener.onError(new CallError(20002, "创建通话失败"));
                }
            }
        });
        connecting = true;
    }

    /**
     * 视频帧数据传给媒体流
     *
     * @param data   二进制数据
     * @param width  宽
     * @param height 高
     * @param ts     时间戳
     */
    @Override
    public void pushFrame(byte[] data, int width, int height, long ts) {
        // Each frame is wrapped as type 3 without mirroring. Frames are dropped silently while no
        // conference or media controller is bound, for example before loading finishes or after
        // hangUp clears the conference.
        VideoFrame frame = new VideoFrame();
        frame.frameType = 3;
        frame.data = data;
        frame.width = width;
        frame.height = height;
        frame.timestamp = ts;
        frame.mirror = false;

        if (conference == null || ((ConferenceImpl) conference).mediaController == null) {
            return;
        }
        ((ConferenceImpl) conference).mediaController.getVideoTrack().pushVideoFrame(frame);
    }

    /**
     * Points the conference's listeners, and its controller's listener when a controller exists,
     * at one new presenter. It then builds join settings with camera and mic on and join type "1".
     */
    public static void attachHandlers(CallSession session) {
        session.eventHandler = new ArMeetingPresenter(session);
        ((ConferenceImpl) session.conference).listener = session.eventHandler;
        ((ConferenceImpl) session.conference).extraListener = session.eventHandler;
        if (((ConferenceImpl) session.conference).conferenceController != null) {
            ((ConferenceImpl) session.conference).conferenceController.listener = session.eventHandler;

        }
        session.callConfig = new CallConfig();
        session.callConfig.cameraOn = true;
        session.callConfig.micOn = true;
        session.callConfig.joinType = "1";
        // Runs after eventHandler is assigned, because notifyStatus does nothing without it.
        session.notifyStatus(-65536);
    }

    /**
     * Addresses the request to peerUid alone. The conference id is added only when a conference
     * and its info both exist, and resume true attaches this user's uid as the sender.
     */
    public final void sendWsEvent(String eventType, boolean resume) {
        WsReqEntity reqEntity1 = new WsReqEntity();
        ArrayList<String> userList1 = new ArrayList<>();
        userList1.add(peerUid);
        reqEntity1.setEventType(eventType);
        reqEntity1.setFriendUIds(userList1);
        if (conference != null) {
            ConferenceInfo conferenceInfo = ((ConferenceImpl) conference).conferenceInfo;
            if (conferenceInfo != null) {
                reqEntity1.setConferenceId(conferenceInfo.getConferenceId());
            }
        }
        if (resume) {
            WsUserEntity imsUser = new WsUserEntity();
            imsUser.setHwUid(userUid);
            reqEntity1.setUserInfo(imsUser);
        }
        WsManager.getInstance().sendReq(reqEntity1);
    }

    public void notifyStatus(int status) {
        if (eventHandler != null) {
            // Appeal-type presenters send the status straight to RenderSettings. Other types queue
            // it as event 8 on the helper, when a helper exists.
            if ("type_in_appeal".equals(eventHandler.type) || "type_out_appeal".equals(eventHandler.type)) {
                RenderSettings.setColorNormal(status);
            } else if (eventHandler.helper != null) {
                eventHandler.helper.addEvent(8, status);
            }
        }
    }

    /**
     * Plain value holder read through static getters by the CallSession constructor. Fields left
     * unset stay null or 0, so a definition of 0 later maps to 720p.
     */
    public static class Builder2 {
        public int definition;
        public String meetingId;
        public CallListener listener;
        public String key;
        public String roomId;
        public String userUid;
        public String peerUid;
        public Activity activity;
        public LinearLayout localView;

        public String callType;

        public static String getUserUid(Builder2 builder2) {
            return builder2.userUid;
        }

        public static CallListener getListener(Builder2 builder2) {
            return builder2.listener;
        }


        public static int getDefinition(Builder2 builder2) {
            return builder2.definition;
        }


        public static String getMeetingId(Builder2 builder2) {
            return builder2.meetingId;
        }

        public static String getRoomId(Builder2 builder2) {
            return builder2.roomId;
        }

        public static LinearLayout getLocalView(Builder2 builder2) {
            return builder2.localView;
        }

        public static String getPeerUid(Builder2 builder2) {
            return builder2.peerUid;
        }

        public static Activity getActivity(Builder2 builder2) {
            return builder2.activity;
        }

        public static String getKey(Builder2 builder2) {
            return builder2.key;
        }

        public static String getCallType(Builder2 builder2) {
            return builder2.callType;
        }
    }
}
