/*
 * Runs one AR remote-assistance call. Conference callbacks arrive here, set up local or remote
 * video, and send WebSocket requests once the join succeeds. The peers exchange operations as
 * ';'-separated text: onMessage parses them and handleOperations applies them on the UI thread.
 * Local touches on the remote view are normalized and queued in the OperationEventBatcher held in
 * helper. The call type string picks the behaviour throughout: the two appeal types drive
 * VideoSizeHelper and RenderSettings, and the two help types show the peer's video and capture
 * touches. helper and the sequencer listener are set only in initSession, so operations produced
 * before a peer joins are skipped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.huawei.innovation.hwarasdk.ar.utils.FloatingButtonController;
import com.huawei.innovation.hwarasdk.rtc.chat.meeting.transation.OperationEventEntity;
import com.huawei.innovation.hwarasdk.rtc.chat.meeting.transation.OperationSequencer;
import com.huawei.innovation.hwarasdk.rtc.chat.meeting.transation.OperationEventBatcher;
import com.huawei.innovation.hwarasdk.rtc.websocket.WsManager;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsReqEntity;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * AR远程专家服务管理者
 */
public class ArMeetingPresenter extends MediaStateListener implements AppealCallback, OperationSequencer.Listener, AppealStateCallback {

    public LinearLayout container;
    /**
     * Full display size in pixels, measured in the constructor. handleOperations uses it to scale
     * incoming normalized touch coordinates back to pixels.
     */
    public float screenHeight;
    public float screenWidth;
    public boolean started;
    /**
     * Set from type-16 operations sent by the peer. While it is true, onTouch plays no feedback on
     * a short tap.
     */
    public boolean muted;
    public SurfaceView surfaceView;
    public CallSession config;
    public CallListener eventSink;
    public Activity activity;
    /**
     * Created only in initSession. It is null until a peer joins, which is why every use is
     * null-checked.
     */
    public OperationEventBatcher helper;
    public Conference sessionHolder;
    /**
     * Call type compared by equals everywhere. A value other than the four appeal and help strings
     * skips both setup branches in initSession.
     */
    public String type;
    public String userId;
    public String hwUid;
    public boolean sketchOn;

    /**
     * Copies the session's collaborators and measures the screen. activity must be non-null,
     * because the window service is looked up on it.
     */
    public ArMeetingPresenter(CallSession config) {
        this.config = config;
        eventSink = config.getListener();
        activity = config.getActivity();
        sessionHolder = config.getConference();
        type = config.getCallType();
        userId = config.getPeerUid();
        hwUid = config.getUserUid();
        container = config.getLocalView();
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics gives the full display size, including the areas taken by system bars.
        // The getMetrics fallback may report only the smaller app area.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
        } else {
            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        }

        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
    }

    @Override
    public void onUserJoined(List<PeerUser> peerUidList, boolean isCreate) {
        // An empty list is ignored because initSession binds the remote video to element 0.
        if (peerUidList.isEmpty()) {
            return;
        }
        LogManager.getInstance().log("Ws", "onUserJoined");
        // Creating views and touch listeners needs the UI thread, so the work is posted there.
        activity.runOnUiThread(() -> initSession(peerUidList));
    }

    private void initSession(List<PeerUser> peerUidList) {
        config.applyVideoProfile();
        eventSink.onEvent(30001, null);

        //初始化helper
        OperationSequencer.InstanceHolder.INSTANCE.listener = this;
        // helper exists only from here on, so onSessionCode, onMuteChanged and onTouch do nothing
        // until a peer has joined.
        helper = new OperationEventBatcher(activity, screenWidth, screenHeight);

        //初始化Appeal
        if ("type_in_appeal".equals(type) || "type_out_appeal".equals(type)) {
            // In appeal mode this presenter is handed to VideoSizeHelper as appeal callback, state
            // callback and presenter, so those callbacks come back to this instance.
            VideoSizeHelper.setAppealMode(true);
            VideoSizeHelper.init();
            VideoSizeHelper.setAppealCallback((AppealCallback) this);
            VideoSizeHelper.setAppealStateCallback((AppealStateCallback) this);
            VideoSizeHelper.setPresenter(this);
        }

        if ("type_in_help".equals(type) || "type_out_help".equals(type)) {
            // For help types, a remote SurfaceView replaces whatever the container held. Only the
            // first peer in the list is bound to it.
            surfaceView = ((ConferenceImpl) sessionHolder).mediaController.getVideoEngine().createRemoteView();
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            VideoCanvas2 videoCanvas = new VideoCanvas2(surfaceView, 4, 0);
            ((ConferenceImpl) sessionHolder).mediaController.getVideoEngine().setRemoteVideoMuted(peerUidList.get(0).uid, false);
            ((ConferenceImpl) sessionHolder).mediaController.getVideoEngine().setupRemoteVideo(peerUidList.get(0).uid, videoCanvas);
            ((ConferenceImpl) sessionHolder).mediaController.getVideoEngine().setRemoteRenderMode(peerUidList.get(0).uid, 0);
            container.addView(surfaceView);
            FloatingButtonController.getInstance().attach(surfaceView, activity);
            FeedbackPlayer.init(activity);
            // Touches on the remote view go to onTouch, which queues them for the peer and also
            // lets the floating button handle them.
            surfaceView.setOnTouchListener((v, event) -> ArMeetingPresenter.this.onTouch(v, event));
        }
    }

    @Override
    public void onResolutionChanged(int width, int height) {

    }

    @Override
    public void onNetworkQuality(String peerId,int txQuality,int rcvQuality) {
        // Fires code 300014 when either direction reports 4, 5 or 6. For example, tx 5 with rcv 1
        // fires, while 3 or 7 in both directions does not.
        if ((txQuality > 3 && txQuality < 7 ) || (rcvQuality> 3 && rcvQuality < 7 ))
           {
            eventSink.onEvent(300014,null);
           }
    }


    @Override
    public void onSessionCode(int code) {
        if (helper != null) {
            // The code goes to the peer as operation type 12, which the peer's handleOperations
            // reports as listener code 300016.
            helper.addEvent(12, code);
        }
    }

    @Override
    public void onMuteChanged(boolean mute) {
        if ("type_in_appeal".equals(type) || "type_out_appeal".equals(type)) {
            if (helper != null) {
                // Encodes mute as 0.0 and unmute as 1.0, which is the encoding handleOperations
                // reads back into the muted field.
                if (mute) {
                    helper.addEvent(16, 0.0f);
                } else {
                    helper.addEvent(16, 1.0f);
                }
            }
        }
    }


    /**
     * Called from onMessage, with null when the message was empty. Handling moves to the UI
     * thread.
     */
    public void onOperations(List<OperationEventEntity> events) {
        activity.runOnUiThread(() -> handleOperations(events));
    }

    /**
     * 将收到的消息按";"拆分为操作并交给监听者
     */
    @Override
    public void onMessage(String message) {
        // The registered listener is cast to ArMeetingPresenter, so only a presenter can serve as
        // the sequencer listener. With none registered, the message is dropped.
        OperationSequencer.Listener listener = OperationSequencer.InstanceHolder.INSTANCE.listener;
        if (listener != null) {
            List<OperationEventEntity> events = null;
            // An empty message yields a null list, which handleOperations ignores. For a message
            // such as "a;b;c", each piece is parsed and pieces for which parse returns null are
            // left out.
            if (!TextUtils.isEmpty(message)) {
                events = new ArrayList<>();
                for (String item : message.split(";")) {
                    OperationEventEntity evt = OperationEventEntity.parse(item);
                    if (evt != null) {
                        events.add(evt);
                    }
                }
            }
            ((ArMeetingPresenter) listener).onOperations(events);
        }
    }

    private void handleOperations(List<OperationEventEntity> events) {
        LogManager.getInstance().log("ar_time", "receive operation,start deal");
        if (events == null) {
            return;
        }
        for (OperationEventEntity evt : events) {
            // Types 11, 8, 14, 15, 10, 4, 13 and 17 act only in the appeal types. Types 16 and 12
            // act in any type, and 18 acts only outside the appeal types.
            if (evt.type == 11) {
                if ("type_out_appeal".equals(type) || "type_in_appeal".equals(type)) {
                    VideoSizeHelper.setPosition(evt.label, 1);
                }
            } else if (evt.type == 8) {
                if ("type_out_appeal".equals(type) || "type_in_appeal".equals(type)) {
                    RenderSettings.setColorSelected((int) evt.x);
                }
            } else if (evt.type == 14) {
                if ("type_out_appeal".equals(type) || "type_in_appeal".equals(type)) {
                    RenderSettings.setSizeSelected(evt.x);
                }
            } else if (evt.type == 15) {
                if ("type_out_appeal".equals(type) || "type_in_appeal".equals(type)) {
                    RenderSettings.setOpacitySelected(evt.x);
                }
            } else if (evt.type == 10) {
                if ("type_out_appeal".equals(type) || "type_in_appeal".equals(type)) {
                    // cut, switchQuality and save each return a code, which is sent back to the
                    // peer as operation type 12.
                    int code = VideoSizeHelper.cut();
                    if (helper != null) {
                        helper.addEvent(12, code);
                    }
                }
            } else if (evt.type == 4) {
                if ("type_out_appeal".equals(type) || "type_in_appeal".equals(type)) {
                    int code = VideoSizeHelper.switchQuality();
                    if (helper != null) {
                        helper.addEvent(12, code);
                    }
                }
            } else if (evt.type == 13) {
                if ("type_out_appeal".equals(type) || "type_in_appeal".equals(type)) {
                    int code = VideoSizeHelper.save();
                    if (helper != null) {
                        helper.addEvent(12, code);
                    }
                }
            } else if (evt.type == 16) {
                // An exact comparison works because onMuteChanged sends exactly 0.0 or 1.0.
                if (0.0f == evt.x) {
                    muted = true;
                } else {
                    muted = false;
                }
            } else if (evt.type == 17) {
                if ("type_in_appeal".equals(type) || "type_out_appeal".equals(type)) {
                    // Only the exact value 1.0 turns the flash on; any other value turns it off.
                    // Code 300025 reports the new state as 1 or 0.
                    if (evt.x == 1.0f) {
                        VideoSizeHelper.setFlash(true);
                        eventSink.onEvent(300025, 1);
                    } else {
                        VideoSizeHelper.setFlash(false);
                        eventSink.onEvent(300025, 0);
                    }
                }
            } else if (evt.type == 12) {
                eventSink.onEvent(300016, (int) evt.x);
            } else if (evt.type == 18) {
                // Outside appeal mode, type 18 only reports the flash state through the same code
                // 300025 and leaves VideoSizeHelper alone.
                if (!"type_in_appeal".equals(type) && !"type_out_appeal".equals(type)) {
                    if (evt.x == 1.0f) {
                        eventSink.onEvent(300025, 1);
                    } else {
                        eventSink.onEvent(300025, 0);
                    }
                }
            } else if (!"type_out_help".equals(type) && !"type_in_help".equals(type)) {
                // 回放对方发来的触摸操作
                int action;
                // Types 1, 2 and 3 map to down, move and up, mirroring the encoding onTouch uses
                // when it queues local touches.
                switch (evt.type) {
                    case 1:
                        action = MotionEvent.ACTION_DOWN;
                        break;
                    case 2:
                        action = MotionEvent.ACTION_MOVE;
                        break;
                    case 3:
                        action = MotionEvent.ACTION_UP;
                        break;
                    default:
                        action = -1;
                }
                long now = System.currentTimeMillis();
                // Coordinates arrive normalized and are scaled by this screen's size. For example,
                // x 0.5 on a 1080-pixel-wide screen becomes 540. Down time and event time are both
                // set to now.
                MotionEvent event = MotionEvent.obtain(now, now, action, evt.x * screenWidth, evt.y * screenHeight, 0);
                RenderSettings.setMode(1);
                VideoSizeHelper.dispatchRemoteTouch(event, new HelpTouchCallback(this));
            }
        }
        LogManager.getInstance().log("ar_time", "receive operation,end deal");
    }

    /**
     * Returns the floating button's result, which Android uses to decide whether the touch is
     * consumed. Touches are queued only once helper exists.
     */
    private boolean onTouch(View v, MotionEvent event) {
        LogManager.getInstance().log("help_time", "onTouch event type is" + event);
        if (helper != null) {
            boolean muted = this.muted;
            // Once the queue holds more than 800 entries, the oldest is removed before the new
            // touch is added, so each touch from then on drops one old entry.
            if (helper.pendingEvents.size() > 800) {
                helper.pendingEvents.remove(0);
            }
            int action = event.getAction();
            int eventType;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // lastSendTime is stamped on down so that the up branch can measure how long
                    // the press lasted.
                    helper.lastSendTime = System.currentTimeMillis();
                    eventType = 1;
                    break;
                case MotionEvent.ACTION_UP:
                    eventType = 3;
                    break;
                case MotionEvent.ACTION_MOVE:
                    eventType = 2;
                    break;
                // Other actions, such as cancel, are not queued but still reach the floating
                // button.
                default:
                    eventType = -1;
            }
            if (eventType != -1) {
                // 触摸坐标按屏幕尺寸归一化后记录
                OperationEventEntity entity = new OperationEventEntity();
                entity.label = "null";
                entity.type = eventType;
                // Raw coordinates are relative to the screen, not the view. Dividing by helper's
                // offsetX and offsetY gives the values the peer multiplies back by its own screen
                // size.
                entity.x = event.getRawX() / helper.offsetX;
                entity.y = event.getRawY() / helper.offsetY;
                helper.pendingEvents.add(entity);
                // 短按时给出反馈
                if (action == MotionEvent.ACTION_UP
                        && System.currentTimeMillis() - helper.lastSendTime < 100L && !muted) {
                    // A tap counts as short when up comes less than 100 ms after down. For
                    // example, down at 1000 and up at 1080 plays; up at 1100 or later does not.
                    FeedbackPlayer.play();
                }
            }
        }
        return FloatingButtonController.getInstance().handleTouch(event);
    }


    @Override
    public void onJoinConference(int result) {
        LogManager.getInstance().log("Ws", "onJoinConf" + result);
        // connecting is cleared first, so every path below treats the join attempt as finished.
        config.connecting = false;
        // A hang-up requested while joining takes precedence over the join result.
        if (config.hungUp) {
            config.hangUp();
        } else {
            if (result != 0) {
                // A failed join reports error 20003 to the listener and cancels the call.
                eventSink.onError(new CallError(20003, "加入会议失败"));
                config.cancelCall();
            } else {
                //入会成功，如果是appeal，发起WS请求
                if ("type_in_appeal".equals(type) || "type_out_appeal".equals(type)) {
                    WsReqEntity reqEntity = new WsReqEntity();
                    ArrayList<String> uids = new ArrayList<>();
                    uids.add(userId);
                    reqEntity.setConferenceId(((ConferenceImpl) sessionHolder).conferenceInfo.getConferenceId());
                    reqEntity.setCreatorCode(((ConferenceImpl) sessionHolder).conferenceInfo.getChairmanCode());
                    reqEntity.setFriendUIds(uids);
                    reqEntity.setDefinition(String.valueOf(config.definition));//设置清晰度

                    // Only type_out_appeal sends user info. It sends event 17 while config.running
                    // is set and clears the flag; otherwise it sends 1. type_in_appeal sends 3.
                    if ("type_out_appeal".equals(type)) {
                        if (config.running) {
                            reqEntity.setEventType("17");
                            config.running = false;
                        } else {
                            reqEntity.setEventType("1");
                        }
                        WsUserEntity userEntity = new WsUserEntity();
                        userEntity.setHwUid(hwUid);
                        reqEntity.setUserInfo(userEntity);
                    } else {
                        reqEntity.setEventType("3");
                    }
                    // The request goes out first; local capture, audio, video and speakerphone are
                    // turned on afterwards.
                    WsManager.getInstance().sendReq(reqEntity);
                    SurfaceView localSurfaceView = ((ConferenceImpl) sessionHolder).mediaController.getVideoEngine().createLocalView();
                    VideoCanvas2 videoCanvas = new VideoCanvas2(localSurfaceView, 4, 0);
                    ((ConferenceImpl) sessionHolder).mediaController.enableMedia(true, false);
                    ((ConferenceImpl) sessionHolder).mediaController.getVideoEngine().setupLocalVideo(videoCanvas);
                    ((RtcMediaController) ((ConferenceImpl) sessionHolder).mediaController).setAudioMuted(false);
                    ((RtcMediaController) ((ConferenceImpl) sessionHolder).mediaController).setVideoMuted(false);
                    ((RtcMediaController) ((ConferenceImpl) sessionHolder).mediaController).setSpeakerphoneOn(true);
                } else {
                    ((ConferenceImpl) sessionHolder).mediaController.enableMedia(true, false);
                    // type_in_help also notifies the peer with event type 3, while type_out_help
                    // only enables media.
                    if ("type_in_help".equals(type)) {
                        WsReqEntity reqEntity = new WsReqEntity();
                        ArrayList<String> uids = new ArrayList<>();
                        uids.add(userId);
                        reqEntity.setFriendUIds(uids);
                        reqEntity.setConferenceId(((ConferenceImpl) sessionHolder).conferenceInfo.getConferenceId());
                        reqEntity.setCreatorCode(((ConferenceImpl) sessionHolder).conferenceInfo.getChairmanCode());
                        reqEntity.setEventType("3");
                        WsManager.getInstance().sendReq(reqEntity);
                    }
                }
            }
        }
    }


    @Override
    public void onLeaveChannel(int i) {
        LogManager.getInstance().log("Ws", "onLeaveChannel");
        // While running is still set, the call is started again. On the next successful join,
        // type_out_appeal then sends event 17 and clears the flag.
        if (config.running) {
            config.startCallByType();
        }
    }

}
