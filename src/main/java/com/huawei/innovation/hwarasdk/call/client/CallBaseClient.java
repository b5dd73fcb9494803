/*
 * Forms the shared core of the call clients. The nested Builder validates input and picks an
 * appeal or help client, and the constructor wires the client to the listener, the EventBus and
 * the chat object taken from the RTC client singleton. Server call events arrive through EventBus
 * on the main thread and reach the chat object only when they come from this call's friend.
 * Marking, colour, hang-up, refuse and mute calls reach into the ChatImpl's call manager, so
 * chatBase must be a ChatImpl. The chat object reports back through the ChatCallBack methods,
 * which forward to the listener.
 */
package com.huawei.innovation.hwarasdk.call.client;

import android.app.Activity;
import android.text.TextUtils;

import lib.ara.conference.session.node.ChatNode;
import lib.ara.conference.session.node.RtcHub.Engine;
import lib.ara.conference.session.node.StreamControl;
import lib.ara.audio.AudioEncoder;
import lib.ara.sdk.core.call.chat.ChatBase;
import lib.ara.sdk.core.call.chat.ChatImpl;
import lib.ara.sdk.core.call.callback.ChatCallBack;
import lib.ara.sdk.core.call.mark.state.MarkState;
import lib.ara.sdk.core.call.mark.draw.MarkDrawer;
import lib.ara.sdk.core.log.Logger;
import lib.ara.rtc.RtcStreams.StreamResult;
import lib.ara.rtc.RtcStreams.StreamSource;
import lib.ara.rtc.stream.LocalStream;
import lib.ara.rtc.log.RtcLog;

import com.huawei.cloudservice.uconference.beans.control.UserStatusReq;
import com.huawei.innovation.hwarasdk.ar.internal.HwAraMarkManager;
import com.huawei.innovation.hwarasdk.call.event.CallEvent;
import com.huawei.innovation.hwarasdk.call.imp.ICallListener;
import com.huawei.innovation.hwarasdk.exception.AraCallException;
import com.huawei.innovation.hwarasdk.rtc.HwAraRtcClientImpl;
import com.huawei.innovation.hwarasdk.websocket.entity.WsResultData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * callbase class
 */
public abstract class CallBaseClient implements ChatCallBack {
    public static final String TAG = CallBaseClient.class.getSimpleName();

    /**
     * Listener supplied by the builder. It receives every error and message this client forwards.
     */
    public ICallListener callCallBack;

    public Activity context;

    /**
     * Set by the subclass constructor. onReceive drops events whose sender uid differs from it.
     */
    public String friendUnionId;

    /**
     * Shared chat object from the RTC client singleton. When it is null, the subclass constructors
     * report error 20001.
     */
    public ChatBase chatBase;

    /**
     * CallBaseClient
     *
     * @param builder Builder
     */
    public CallBaseClient(Builder builder) {
        callCallBack = builder.getCallCallBack();
        // Registration happens in the constructor, so subscribed events can arrive as soon as the
        // object exists. onLeave undoes it.
        EventBus.getDefault().register(this);
        chatBase = HwAraRtcClientImpl.SingletonHolder.INSTANCE.getChatBase();
        // Registers this client as the chat callback before the subclass passes the builder to
        // chatBase.init, so the chat reports through onError, onMessage and onLeave.
        builder.setChatCallBack(this);
    }

    /**
     * call start
     *
     */
    public void start() {
        chatBase.start();
    }

    /**
     * revoke the last mark
     */
    public void revoke() {
        // In the two help call types, the mark is undone by sending code 4 to the state's drawer.
        // In any other type, the local mark controller undoes it. With no mark state, nothing
        // happens.
        MarkState state = ((ChatImpl) chatBase).callManager.markState;
        if (state != null) {
            if ("type_in_help".equals(state.type) || "type_out_help".equals(state.type)) {
                MarkDrawer drawer = state.drawer;
                if (drawer != null) {
                    drawer.draw(4, 0.0F, 0.0F);
                }
                return;
            }
            HwAraMarkManager.revoke();
        }
    }

    /**
     * clear
     */
    public void clear() {
        // Uses the same split as revoke: code 10 goes to the drawer for help calls, and the shared
        // mark controller is fully cleared otherwise.
        MarkState state = ((ChatImpl) chatBase).callManager.markState;
        if (state != null) {
            if ("type_in_help".equals(state.type) || "type_out_help".equals(state.type)) {
                MarkDrawer drawer = state.drawer;
                if (drawer != null) {
                    drawer.draw(10, 0.0F, 0.0F);
                }
                return;
            }
            HwAraMarkManager.clearMarks();
        }
    }

    /**
     * setColor
     *
     * @param color color
     */
    public void setColor(int color) {
        ((ChatImpl) chatBase).callManager.setColor(color);
    }

    /**
     * receive call events from the server
     *
     * @param event events
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(CallEvent event) {
        // The event data is cast to WsResultData. Events with no data or no user info are ignored.
        WsResultData wsResultData = (WsResultData) event.getData();
        if (wsResultData != null && wsResultData.getUserInfo() != null) {
            // Events from any user other than this call's friend are dropped.
            if (!wsResultData.getUserInfo().getHwUid().equals(friendUnionId)) {
                return;
            }
            chatBase.onEvent(event);
        }
    }

    /**
     * onError
     *
     * @param araCallException AraCallException
     */
    @Override
    public void onError(AraCallException araCallException) {
        callCallBack.onError(araCallException);
    }

    /**
     * onLeave
     *
     */
    @Override
    public void onLeave() {
        // Unregisters first so no further server events reach a chat that has left, then reports
        // message code 30007 to the listener.
        EventBus.getDefault().unregister(this);
        callCallBack.onMessage(30007, null);
    }

    /**
     * onMessage
     *
     * @param code message code
     * @param data message data
     */
    @Override
    public void onMessage(int code, Object data) {
        callCallBack.onMessage(code, data);
    }

    public void hangUp() {
        ((ChatImpl) chatBase).callManager.hangUp();
    }

    public void refuseCall() {
        ((ChatImpl) chatBase).callManager.refuse();
    }

    public void restart(String roomId) {
        // Replaces the room id on the shared chat object and starts it again.
        ChatBase chatBase = this.chatBase;
        chatBase.roomId = roomId;
        chatBase.start();
    }

    /**
     *  changeVoice
     *
     * @param isMute on mute
     */
    public void changeVoice(boolean isMute) {
        // Walks from the call manager's node to its stream control and engine to reach the local
        // audio encoder.
        StreamControl control =
                (StreamControl) ((ChatNode) ((ChatImpl) chatBase).callManager.node).control;
        StreamResult rtcSdk = ((Engine) control.engine).session.rtcSdk;
        StreamSource source;
        if (rtcSdk == null) {
            RtcLog.e("client", "rtcsdk is null getLocalStream return null");
            source = null;
        } else {
            source = ((LocalStream) rtcSdk).source;
        }
        // The result code is 0 when there is no local stream, -1 when the stream has no encoder,
        // and otherwise whatever the encoder's setMute returns.
        LocalStream stream = source == null ? null : source.stream;
        int tempCode;
        if (stream != null) {
            AudioEncoder encoder = stream.audioEncoder;
            tempCode = encoder == null ? -1 : encoder.setMute(isMute);
        } else {
            tempCode = 0;
        }
        // The status goes out only on code 0. A pending delayed send is cancelled, and a request
        // is sent with the mic flag opposite to isMute: isMute true sends enableMic false.
        if (tempCode == 0) {
            control.cancelDelayedSend(control.delayedSend);
            UserStatusReq req = control.createRequest(1);
            req.setEnableMic(!isMute);
            control.setStatus(req);
        }
    }

    /**
     * builder
     */
    public static class Builder {
        public Activity context;

        public String callType;

        public ICallListener callCallBack;

        public CallHelpEntity helpEntity;

        public CallAppealEntity appealEntity;

        /**
         * Filled by the CallBaseClient constructor with the client being built.
         */
        public ChatCallBack chatCallBack;

        public Builder setActivity(Activity context) {
            this.context = context;
            return this;
        }

        /**
         * setCallType
         *
         * @param callType callType
         * @return return builder
         */
        public Builder setCallType(String callType) {
            this.callType = callType;
            return this;
        }

        /**
         * setCallBack
         *
         * @param callCallBack callback
         * @return return builder
         */
        public Builder setCallBack(ICallListener callCallBack) {
            this.callCallBack = callCallBack;
            return this;
        }

        /**
         * set HelpEntity
         *
         * @param helpEntity CallHelpEntity
         * @return Builder
         */
        public Builder setHelpEntity(CallHelpEntity helpEntity) {
            this.helpEntity = helpEntity;
            return this;
        }

        /**
         * set AppealEntity
         *
         * @param appealEntity CallAppealEntity
         * @return Builder
         */
        public Builder setAppealEntity(CallAppealEntity appealEntity) {
            this.appealEntity = appealEntity;
            return this;
        }

        /**
         * Requires a listener, an activity and a non-empty call type. Without a listener the
         * failure can only be logged as a warning. The other two failures go to the listener as
         * error 20001.
         */
        private boolean checkBaseInfo() {
            if (callCallBack != null) {
                if (context == null) {
                    callCallBack.onError(new AraCallException(20001, "context must not be null"));
                    return false;
                }
                if (TextUtils.isEmpty(callType)) {
                    callCallBack.onError(new AraCallException(20001, "callType must not be null"));
                    return false;
                }
            } else {
                try {
                    throw new AraCallException(20001, "you should set a call callback");
                } catch (AraCallException e) {
                    Logger.w(TAG, e.getErrMsg());
                    return false;
                }
            }
            return true;
        }

        public Activity getContext() {
            return context;
        }

        public String getCallType() {
            return callType;
        }

        public ICallListener getCallCallBack() {
            return callCallBack;
        }

        public CallHelpEntity getHelpEntity() {
            return helpEntity;
        }

        public CallAppealEntity getAppealEntity() {
            return appealEntity;
        }

        public void setChatCallBack(ChatCallBack chatCallBack) {
            this.chatCallBack = chatCallBack;
        }

        public ChatCallBack getChatCallBack() {
            return chatCallBack;
        }

        /**
         * build logic
         *
         * @return CallBaseClient
         */
        public CallBaseClient build() {
            // Returns null on any failure. Except when no listener is set, the reason has already
            // been sent to the listener.
            if (!checkBaseInfo()) {
                return null;
            }
            // if type is appeal
            if ("type_out_appeal".equals(callType) || "type_in_appeal".equals(callType)) {
                if (this.appealEntity == null || TextUtils.isEmpty(this.appealEntity.getFriendUnionId())) {
                    callCallBack.onError(new AraCallException(20001, "friendId must not be empty!"));
                    return null;
                }
                return new CallAppealClient(this);
            }
            // if type is helping
            if ("type_out_help".equals(callType) || "type_in_help".equals(callType)) {
                if (this.helpEntity == null || TextUtils.isEmpty(this.helpEntity.getFriendUnionId())) {
                    callCallBack.onError(new AraCallException(20001, "friendId must not be empty!"));
                    return null;
                }
                // Only an incoming help call must also carry conference and creator ids. For
                // example, type_out_help with both ids empty passes this check.
                if ("type_in_help".equals(callType) && (TextUtils.isEmpty(this.helpEntity.getConferenceId())
                        || TextUtils.isEmpty(this.helpEntity.getCreatorId()))) {
                    callCallBack.onError(
                            new AraCallException(20001, "creatorId && conferenceId must not be " +
                                    "null"));
                    return null;
                }
                if (this.helpEntity.getSurfaceViewParent() == null) {
                    callCallBack.onError(
                            new AraCallException(20001, "surfaceViewParent must not be null"));
                    return null;
                }
                return new CallHelpClient(this);
            }
            // Any call type other than the four listed above fails here.
            callCallBack.onError(new AraCallException(20001, "unknown call type"));
            return null;
        }
    }
}
