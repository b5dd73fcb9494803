/*
 * Drives one call session from the host app. The nested builder checks the settings, creates a
 * help or appeal client and stores a new CallSession in the shared meeting, with the client as
 * both the meeting's and the session's listener. The host then calls handleEvent with numeric
 * codes. These route either to commands that start, switch or end the call, or to metrics that are
 * queued on the presenter's OperationEventBatcher or recorded through helper classes. Incoming
 * ChatEvent objects arrive on the main thread through EventBus and are mapped by event type to
 * listener events, ws replies and hang-ups, with every session access going through the
 * MeetingClient singleton's meeting cast to MeetingImpl.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.huawei.ar.remoteassistance.chat.entity.ChatEvent;
import com.huawei.innovation.hwarasdk.ar.utils.DeviceType;
import com.huawei.innovation.hwarasdk.call.client.CallAppealEntity;
import com.huawei.innovation.hwarasdk.call.client.CallHelpEntity;
import com.huawei.innovation.hwarasdk.rtc.chat.meeting.transation.OperationEventBatcher;
import com.huawei.innovation.hwarasdk.rtc.chat.meeting.transation.OperationEventEntity;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsResultData;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 呼叫客户端抽象类
 *
 */
public abstract class CallBaseClient implements CallListener {
    public static final String TAG = "CallBaseClient";

    /**
     * Set by CallBuilder.build to the peer uid taken from the friend or meeting info; onReceive
     * drops any websocket event whose user uid differs from it.
     */
    public String userId;

    /**
     * The activity passed to the builder, assigned by build after construction.
     */
    public Activity activity;

    /**
     * Receives the errors and events forwarded by notifyError, sendEvent and release; it is the
     * callback given to the builder.
     */
    public CallCallback callback;

    /**
     * Meeting taken from the MeetingClient singleton at construction; each session access casts it
     * to MeetingImpl and reads the callSession that build installs.
     */
    public Meeting callManager;

    /**
     * Registration with EventBus happens here, so onReceive can fire once construction ends; it
     * lasts until release or command 10 unregisters it. setListener runs last so that build can
     * hand this client on to the session as its listener.
     */
    public CallBaseClient(CallBuilder builder) {
        callback = CallBuilder.extractCallback(builder);
        EventBus.getDefault().register(this);
        callManager = MeetingClient.getInstance().getMeeting();
        builder.setListener(this);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Reached through command 5; sends ws event "14" with the flag true when a session exists, and
     * does nothing otherwise.
     */
    private void showHangupTip() {
        if (callManager != null) {
            CallSession callSession = ((MeetingImpl) callManager).callSession;
            if (callSession != null) {
                callSession.sendWsEvent("14", true);
            }
        }
    }

    /**
     * Reached through command 7; same shape as showHangupTip, but sends ws event "15".
     */
    private void showAnswerTip() {
        if (callManager != null) {
            CallSession callSession = ((MeetingImpl) callManager).callSession;
            if (callSession != null) {
                callSession.sendWsEvent("15", true);
            }
        }
    }

    /**
     * Command 10 path; release also unregisters, and then notifies the callback as well.
     */
    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reached through event 300022. Help calls queue code 10 with value 0; every other presenter
     * type queues code 12 carrying VideoSizeHelper.getTotalTime, so the three report methods share
     * code 12 in that branch. Nothing is queued when the presenter or its batcher is null.
     */
    private void reportElapsed() {
        if (callManager == null) {
            return;
        }
        CallSession callSession = ((MeetingImpl) callManager).callSession;
        if (callSession != null) {
            ArMeetingPresenter arMeetingPresenter = callSession.eventHandler;
            if (arMeetingPresenter == null) {
                return;
            }
            if ("type_in_help".equals(arMeetingPresenter.type)
                    || "type_out_help".equals(arMeetingPresenter.type)) {
                OperationEventBatcher operationEventBatcher = arMeetingPresenter.helper;
                if (operationEventBatcher != null) {
                    operationEventBatcher.addEvent(10, 0.0F);
                }
            } else {
                int usedTime = VideoSizeHelper.getTotalTime();
                OperationEventBatcher operationEventBatcher = arMeetingPresenter.helper;
                if (operationEventBatcher != null) {
                    operationEventBatcher.addEvent(12, usedTime);
                }
            }
        }
    }


    /**
     * Event 300020: help calls queue code 4 with 0, and other types queue code 12 with the connect
     * time.
     */
    private void reportConnectTime() {
        if (callManager == null) {
            return;
        }
        CallSession callSession = ((MeetingImpl) callManager).callSession;
        if (callSession != null) {
            ArMeetingPresenter arMeetingPresenter = callSession.eventHandler;
            if (arMeetingPresenter == null) {
                return;
            }
            if ("type_in_help".equals(arMeetingPresenter.type)
                    || "type_out_help".equals(arMeetingPresenter.type)) {
                OperationEventBatcher operationEventBatcher = arMeetingPresenter.helper;
                if (operationEventBatcher != null) {
                    operationEventBatcher.addEvent(4, 0.0F);
                }
            } else {
                int connectedTime = VideoSizeHelper.getConnectTime();
                OperationEventBatcher operationEventBatcher = arMeetingPresenter.helper;
                if (operationEventBatcher != null) {
                    operationEventBatcher.addEvent(12, connectedTime);
                }
            }
        }
    }


    /**
     * Event 300021: help calls queue code 13 with 0, and other types queue code 12 with the ring
     * time.
     */
    private void reportRingTime() {
        if (callManager == null) {
            return;
        }
        CallSession callSession = ((MeetingImpl) callManager).callSession;
        if (callSession != null) {
            ArMeetingPresenter arMeetingPresenter = callSession.eventHandler;
            if (arMeetingPresenter == null) {
                return;
            }
            if ("type_in_help".equals(arMeetingPresenter.type)
                    || "type_out_help".equals(arMeetingPresenter.type)) {
                OperationEventBatcher operationEventBatcher = arMeetingPresenter.helper;
                if (operationEventBatcher != null) {
                    operationEventBatcher.addEvent(13, 0.0F);
                }
            } else {
                int ringTime = VideoSizeHelper.getRingTime();
                OperationEventBatcher operationEventBatcher = arMeetingPresenter.helper;
                if (operationEventBatcher != null) {
                    operationEventBatcher.addEvent(12, ringTime);
                }
            }
        }
    }


    @Override
    public void notifyError(CallError error) {
        callback.notifyError(error);
    }

    /**
     * Ends the EventBus subscription opened in the constructor and reports 30007 to the callback;
     * the session and conference are not touched here.
     */
    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
        callback.sendEvent(30007, null);
    }

    /**
     * Session events arrive here because build sets this client as the session listener, and they
     * are passed on unchanged to the callback.
     */
    @Override
    public void sendEvent(int event, Object obj) {
        callback.sendEvent(event, obj);
    }

    /**
     * Runs on the main thread for each ChatEvent posted to the default EventBus while this client
     * is registered. The event type string selects the reaction, and types not listed below are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(ChatEvent irisWsEventEntity) {
        // The cast expects the payload to be WsResultData; a null payload ends the handler early.
        WsResultData wsResultData = (WsResultData) irisWsEventEntity.getData();
        // only events addressed to the current user are handled
        if (wsResultData == null || wsResultData.getUserInfo() == null||!wsResultData.getUserInfo().getHwUid().equals(userId)) {
            return;
        }
        if (callManager == null) {
            return;
        }
        MeetingImpl meeting = (MeetingImpl) callManager;
        if (meeting.callSession == null) {
            return;
        }
        String type = irisWsEventEntity.getEventType();
        // For outgoing help calls, the ws payload supplies the conference id, the creator code and
        // an optional numeric definition before the help conference is created. A non-numeric
        // definition is logged, and the earlier value is kept.
        if ("3".equals(type)) {
            CallListener listener = meeting.listener;
            if (listener != null) {
                listener.sendEvent(300010, null);
            }
            CallSession callSession = meeting.callSession;
            if ("type_out_help".equals(callSession.callType)) {
                callSession.meetingId = wsResultData.getConferenceId();
                callSession.roomId = wsResultData.getCreatorCode();
                if (!TextUtils.isEmpty(wsResultData.getDefinition())) {
                    try {
                        callSession.definition = Integer.parseInt(wsResultData.getDefinition());
                    } catch (NumberFormatException e) {
                        LogManager.getInstance().warn(CallSession.TAG, e.getMessage());
                    }
                }
                callSession.createHelpConference();
            }
        } else if ("4".equals(type)) {
            // Types 4, 11, 12 and 13 follow the same steps and differ only in the listener code
            // (30002, 30006, 30009, 30009). Each replies with ws event "4" before hanging up; type
            // 9 replies with "9" instead.
            CallSession callSession = meeting.callSession;
            callSession.listener.sendEvent(30002, null);
            callSession.sendWsEvent("4", false);
            callSession.hangUp();
        } else if ("9".equals(type)) {
            CallSession callSession = meeting.callSession;
            // running is cleared before hangUp, as in endCall, which the other hang-up branches do
            // not do.
            callSession.running = false;
            callSession.listener.sendEvent(30003, null);
            callSession.sendWsEvent("9", false);
            callSession.hangUp();
        } else if ("7".equals(type)) {
            meeting.callSession.listener.sendEvent(30004, null);
        } else if ("11".equals(type)) {
            CallSession callSession = meeting.callSession;
            callSession.listener.sendEvent(30006, null);
            callSession.sendWsEvent("4", false);
            callSession.hangUp();
        } else if ("12".equals(type)) {
            CallSession callSession = meeting.callSession;
            callSession.listener.sendEvent(30009, null);
            callSession.sendWsEvent("4", false);
            callSession.hangUp();
        } else if ("13".equals(type)) {
            CallSession callSession = meeting.callSession;
            callSession.listener.sendEvent(30009, null);
            callSession.sendWsEvent("4", false);
            callSession.hangUp();
        } else if ("16".equals(type)) {
            CallSession callSession = meeting.callSession;
            CallListener listener = callSession.listener;
            if (listener != null) {
                listener.sendEvent(300011, null);
            }
            // The conference is left and cleared while the session object stays in the meeting;
            // state 2 in handleCallState leaves the conference in the same way.
            Conference conference = callSession.conference;
            if (conference != null) {
                ((ConferenceImpl) conference).leave(true);
                callSession.conference = null;
            }
        } else if ("14".equals(type)) {
            CallSession callSession = meeting.callSession;
            // Device types 1 and 2 only raise 300013 to the listener; every other device type
            // answers with ws event "18" instead.
            if (DeviceType.getDeviceType(SystemContext.getContext()) != 1
                    && DeviceType.getDeviceType(SystemContext.getContext()) != 2) {
                callSession.sendWsEvent("18", true);
            } else {
                callSession.listener.sendEvent(300013, null);
            }
        } else if ("15".equals(type)) {
            meeting.callSession.listener.sendEvent(300012, null);
        } else if ("18".equals(type)) {
            meeting.callSession.listener.sendEvent(300018, null);
        } else if ("19".equals(type)) {
            meeting.callSession.listener.sendEvent(300019, null);
        }
    }

    /**
     * Local counterpart of receiving type 9, minus the listener event: clears running, sends ws
     * "9" and hangs up.
     */
    public void endCall() {
        if (callManager == null) {
            return;
        }
        CallSession callSession = ((MeetingImpl) callManager).callSession;
        if (callSession != null) {
            callSession.running = false;
            callSession.sendWsEvent("9", false);
            callSession.hangUp();
        }
    }

    /**
     * Unlike endCall, this sends no ws event and leaves running unchanged; the session's
     * cancelCall handles the rest.
     */
    public void pauseCall() {
        if (callManager == null) {
            return;
        }
        CallSession callSession = ((MeetingImpl) callManager).callSession;
        if (callSession != null) {
            callSession.cancelCall();
        }
    }

    /**
     * Command codes 4 to 10 from handleEvent; they don't overlap the 30008 and 3000xx codes in
     * dispatchEvent, so each code reaches at most one handler. Example: handleEvent(8, "2")
     * reaches handleCallState(1, "2").
     */
    private void dispatchCommand(int command, String data) {
        switch (command) {
            case 4:
                onCallStarted(data);
                break;
            case 5:
                showHangupTip();
                break;
            case 7:
                showAnswerTip();
                break;
            case 8:
                handleCallState(1, data);
                break;
            case 9:
                handleCallState(2, data);
                break;
            case 10:
                unregisterEventBus();
                break;
            default:
                break;
        }
    }

    /**
     * data carries the video definition, and a non-numeric string is logged and treated as 0.
     * State 1 turns an appeal session into an incoming help call and restarts it. State 2 sends ws
     * event 16, marks the session running, leaves any conference and turns a help session into an
     * outgoing appeal. Example: state 2, data "3" and type_in_help give definition 3, conference
     * null and type_out_appeal.
     */
    private void handleCallState(int state, String data) {
        if (callManager == null) {
            return;
        }
        int videoState;
        try {
            videoState = Integer.parseInt(data);
        } catch (NumberFormatException e) {
            LogManager.getInstance().error(TAG, e.getMessage());
            videoState = 0;
        }
        if (state == 1) {
            CallSession callSession = ((MeetingImpl) callManager).callSession;
            if (callSession != null) {
                callSession.definition = videoState;
                // Only the appeal types are rewritten; a help session keeps its own direction
                // before startCallByType.
                if ("type_in_appeal".equals(callSession.callType) || "type_out_appeal".equals(callSession.callType)) {
                    callSession.callType = "type_in_help";
                }
                callSession.startCallByType();
            }
        } else if (state == 2) {
            CallSession callSession = ((MeetingImpl) callManager).callSession;
            if (callSession != null) {
                callSession.definition = videoState;
                callSession.sendWsEvent("16", true);
                callSession.running = true;
                Conference conference = callSession.conference;
                if (conference != null) {
                    ((ConferenceImpl) conference).leave(true);
                    callSession.conference = null;
                }
                if ("type_in_help".equals(callSession.callType) || "type_out_help".equals(callSession.callType)) {
                    callSession.callType = "type_out_appeal";
                }
            }
        }
    }

    /**
     * Metric and state events. attr must parse as an int for 30008 and 300024, and as a float for
     * 300017 and 300023, because the parse comes before any check. These cases dereference
     * callManager directly, so a meeting must exist.
     */
    private void dispatchEvent(int event, String attr) {
        switch (event) {
            case 30008: {
                int signalLevel = Integer.parseInt(attr);
                CallSession callSession = ((MeetingImpl) callManager).callSession;
                if (callSession != null) {
                    callSession.notifyStatus(signalLevel);
                }
            }
            break;
            case 300015: {
                CallSession callSession = ((MeetingImpl) callManager).callSession;
                if (callSession != null) {
                    ArMeetingPresenter arMeetingPresenter = callSession.eventHandler;
                    if (arMeetingPresenter != null) {
                        // Any presenter type that is not an appeal, including unknown ones, takes
                        // the batcher path. There, a non-empty attr is appended straight to
                        // pendingEvents as a type 11 entity at (0, 0), not through addEvent, so
                        // the label text is kept.
                        if (!("type_in_appeal".equals(arMeetingPresenter.type) || "type_out_appeal".equals(arMeetingPresenter.type))) {
                            if (!TextUtils.isEmpty(attr)) {
                                OperationEventBatcher operationEventBatcher = arMeetingPresenter.helper;
                                if (operationEventBatcher != null) {
                                    List<OperationEventEntity> pendingEvents = operationEventBatcher.pendingEvents;
                                    OperationEventEntity entity = new OperationEventEntity();
                                    entity.label = attr;
                                    entity.type = 11;
                                    entity.x = 0.0F;
                                    entity.y = 0.0F;
                                    pendingEvents.add(entity);
                                }
                            }
                        } else {
                            // Appeal calls record the instruction text through VideoSizeHelper,
                            // even when attr is empty.
                            VideoSizeHelper.recordInstruction(attr,0);
                        }
                    }
                }
            }
            break;
            case 300017: {
                // Low-percent path: appeal calls record through PercentRecorder, and other types
                // queue code 14 with the percent.
                float percent = Float.parseFloat(attr);
                CallSession callSession = ((MeetingImpl) callManager).callSession;
                if (callSession != null) {
                    ArMeetingPresenter arMeetingPresenter = callSession.eventHandler;
                    if (arMeetingPresenter != null) {
                        if ("type_in_appeal".equals(arMeetingPresenter.type) || "type_out_appeal".equals(arMeetingPresenter.type)) {
                            PercentRecorder.recordLowPercent(percent);
                        } else {
                            OperationEventBatcher operationEventBatcher = arMeetingPresenter.helper;
                            if (operationEventBatcher != null) {
                                operationEventBatcher.addEvent(14, percent);
                            }
                        }
                    }
                }
            }
            break;
            case 300020:
                reportConnectTime();
                break;
            case 300021:
                reportRingTime();
                break;
            case 300022:
                reportElapsed();
                break;
            case 300023: {
                // Counterpart of 300017 for the high percent: VideoSizeHelper for appeal calls,
                // and code 15 for the rest.
                float percent = Float.parseFloat(attr);
                CallSession callSession = ((MeetingImpl) callManager).callSession;
                if (callSession != null) {
                    ArMeetingPresenter arMeetingPresenter = callSession.eventHandler;
                    if (arMeetingPresenter != null) {
                        if ("type_in_appeal".equals(arMeetingPresenter.type) || "type_out_appeal".equals(arMeetingPresenter.type)) {
                            VideoSizeHelper.recordHighPercent(percent);
                        } else {
                            OperationEventBatcher operationEventBatcher = arMeetingPresenter.helper;
                            if (operationEventBatcher != null) {
                                operationEventBatcher.addEvent(15, percent);
                            }
                        }
                    }
                }
            }
            break;
            case 300024: {
                int state = Integer.parseInt(attr);
                CallSession callSession = ((MeetingImpl) callManager).callSession;
                if (callSession != null) {
                    ArMeetingPresenter arMeetingPresenter = callSession.eventHandler;
                    if (arMeetingPresenter != null) {
                        // Only exactly 1 turns sketching on. attr "1" gives sketchOn true and, in
                        // an appeal call, queues code 18 with 1, while "0" or "2" gives false.
                        // Non-appeal calls queue code 17 instead and skip recordSketchState.
                        arMeetingPresenter.sketchOn = 1 == state;
                        if ("type_in_appeal".equals(arMeetingPresenter.type) || "type_out_appeal".equals(arMeetingPresenter.type)) {
                            if (arMeetingPresenter.helper != null) {
                                arMeetingPresenter.helper.addEvent(18, state);
                            }
                            VideoSizeHelper.recordSketchState(arMeetingPresenter.sketchOn);
                        } else {
                            if (arMeetingPresenter.helper != null) {
                                arMeetingPresenter.helper.addEvent(17, state);
                            }
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Stores the level as the session definition, the same field the builder fills from mode, and
     * lets the session reapply its video profile.
     */
    public void setSignalLevel(int level) {
        if (null != callManager) {
            CallSession callSession = ((MeetingImpl) callManager).callSession;
            if (null != callSession) {
                callSession.definition = level;
                callSession.applyVideoProfile();
            }
        }
    }

    /**
     * 打开关闭Speaker
     */
    public void setSpeaker(boolean enable) {
        // Acts only while a conference is attached; before the conference is created, or after it
        // is left, the call does nothing.
        if (null != callManager) {
            CallSession callSession = ((MeetingImpl) callManager).callSession;
            if (null != callSession && null != callSession.conference) {
                ((ConferenceImpl) callSession.conference).audioController.setSpeaker(enable);
            }
        }
    }

    /**
     * A null sourceType falls back to SourceType.ASSET before loading. IllegalArgumentException
     * from the loader is only logged, while IOException propagates to the caller.
     */
    public void loadAssets(Supplier<Map<String, String>> supplier, SourceType sourceType) throws IOException {
        if (sourceType == null) {
            MarkerManager.getInstance().setSourceType(SourceType.ASSET);
        } else {
            MarkerManager.getInstance().setSourceType(sourceType);
        }
        try {
            MarkerManager.getInstance().loadAssets(supplier);
        } catch (IllegalArgumentException e) {
            LogManager.getInstance().error(TAG, e.getMessage());
        }
    }

    /**
     * Same source-type default as loadAssets, but the map values are pairs. Problems are reported
     * through the lambda to the error log rather than by catching IllegalArgumentException.
     */
    public void loadAssetsWithLog(Supplier<Map<String, Pair<String, String>>> supplier, SourceType sourceType) throws IOException {
        if (sourceType == null) {
            MarkerManager.getInstance().setSourceType(SourceType.ASSET);
        } else {
            MarkerManager.getInstance().setSourceType(sourceType);
        }
        MarkerManager.getInstance().loadAssetPairs(supplier, message -> {
            LogManager.getInstance().error(TAG, message);
        });
    }

    /**
     * 获取素材名称
     */
    public List<String> getAssetNames() {
        return MarkerManager.getInstance().getAssetNames();
    }


    /**
     * Runs startCallByType again on the existing session, as state 1 in handleCallState does,
     * without changing the definition or the call type.
     */
    public void refreshView() {
        if (null != callManager) {
            CallSession callSession = ((MeetingImpl) callManager).callSession;
            if (null != callSession) {
                callSession.startCallByType();
            }
        }
    }

    /**
     * Single entry point for host codes: both dispatchers see every code, and each one ignores the
     * codes it doesn't handle.
     */
    public void handleEvent(int event, String attr) {
        dispatchCommand(event, attr);
        dispatchEvent(event, attr);
    }

    /**
     * Command 4 path. The peer id is stored on the meeting even when no session exists. Help types
     * create a help conference and appeal types an appeal conference; any other type reports error
     * 20001 to the session listener. hungUp is reset to false in each of these cases.
     */
    private void onCallStarted(String peerUserId) {
        if (null == callManager) {
            return;
        }
        callManager.remoteUserId = peerUserId;
        CallSession call = ((MeetingImpl) callManager).callSession;
        if (call == null) {
            return;
        }

        if ("type_out_help".equals(call.callType) || "type_in_help".equals(call.callType)) {
            call.createHelpConference();
        } else if ("type_out_appeal".equals(call.callType) || "type_in_appeal".equals(call.callType)) {
            call.createAppealConference();
        } else {
            call.listener.notifyError(new CallError(20001, "invalid call type"));
        }
        call.hungUp = false;
    }

    /**
     * Builds the client of a call type ("type_in/out_appeal" or "type_in/out_help") with its
     * session in the meeting. A missing or wrong setting is reported to the callback as error 20001
     * and gives null.
     */
    public static class CallBuilder {
        /**
         * Receives validation errors from build and becomes the client's callback.
         */
        public CallListener callback;

        /**
         * Filled in by the client constructor and copied into the session, so that session events
         * reach the client.
         */
        public CallListener listener;

        public String callType;

        public Activity activity;

        public CallAppealEntity friendInfo;

        public CallHelpEntity meetingInfo;

        /**
         * Initial video definition handed to the session.
         */
        public int mode;

        public CallBuilder setCallback(CallListener callback) {
            this.callback = callback;
            return this;
        }

        public CallBuilder setCallType(String callType) {
            this.callType = callType;
            return this;
        }

        public CallBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public CallBuilder setFriendInfo(CallAppealEntity friendInfo) {
            this.friendInfo = friendInfo;
            return this;
        }

        public CallBuilder setMeetingInfo(CallHelpEntity meetingInfo) {
            this.meetingInfo = meetingInfo;
            return this;
        }

        public CallBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Set by the client being built: the session reports to the client, the client to the
         * callback.
         */
        public void setListener(CallListener listener) {
            this.listener = listener;
        }

        public static CallCallback extractCallback(CallBuilder builder) {
            return builder.callback;
        }

        /**
         * Checks run in order: callback, then activity and callType, then the type-specific info,
         * and the first failure stops the build. Without a callback, only a warning is logged.
         * Example: type_in_help with a friend id and preview but no conferenceId fails with
         * "creatorId && conferenceId must not be null", while type_out_help accepts the same info.
         */
        public CallBaseClient build() {
            if (callback == null) {
                LogManager.getInstance().warn(TAG, "you should set a call callback");
                return null;
            }
            if (activity == null || TextUtils.isEmpty(callType)) {
                callback.onError(new CallError(20001, "activity and callType must not be null"));
                return null;
            }
            CallSession.Builder2 session = new CallSession.Builder2();
            CallBaseClient client;
            if ("type_out_appeal".equals(callType) || "type_in_appeal".equals(callType)) {
                if (friendInfo == null || TextUtils.isEmpty(friendInfo.getFriendUnionId())) {
                    callback.onError(new CallError(20001, "friendId must not be empty!"));
                    return null;
                }
                session.peerUid = friendInfo.getFriendUnionId();
                // The client is created only after validation passes, so a failed build never
                // registers a client with EventBus.
                client = new CallAppealClient(this);
            } else if ("type_out_help".equals(callType) || "type_in_help".equals(callType)) {
                if (meetingInfo == null || TextUtils.isEmpty(meetingInfo.getFriendUnionId())
                        || meetingInfo.getSurfaceViewParent() == null) {
                    callback.onError(new CallError(20001, "friendId and preview must not be empty!"));
                    return null;
                }
                if ("type_in_help".equals(callType) && (TextUtils.isEmpty(meetingInfo.getConferenceId())
                        || TextUtils.isEmpty(meetingInfo.getCreatorId()))) {
                    callback.onError(new CallError(20001, "creatorId && conferenceId must not be null"));
                    return null;
                }
                session.peerUid = meetingInfo.getFriendUnionId();
                session.meetingId = meetingInfo.getConferenceId();
                session.roomId = meetingInfo.getCreatorId();
                session.localView = meetingInfo.getSurfaceViewParent();
                client = new CallHelpClient(this);
            } else {
                callback.onError(new CallError(20001, "unknown call type"));
                return null;
            }
            // The listener read below is the client itself, set by its constructor, so this block
            // must follow client creation. The new CallSession replaces any session already stored
            // in the shared meeting.
            client.userId = session.peerUid;
            client.activity = activity;
            session.activity = activity;
            // The local user's uid comes from the signed-in account, while userId above holds the
            // peer's uid.
            session.userUid = AppSession.getInstance().getUserPrefs().getAccount().getHwUid();
            session.listener = listener;
            session.callType = callType;
            session.definition = mode;
            MeetingImpl meeting = (MeetingImpl) client.callManager;
            meeting.callSession = new CallSession(session);
            meeting.listener = client;
            return client;
        }
    }
}
