/*
 * Turns calls on a service interface into request and reply exchanges over the shared web socket.
 * createService returns a dynamic proxy, and each call becomes a SocketAccessMethod. execute
 * serializes that as a JSON WebSocketReq of type "req". buildResponse sends it and blocks the
 * caller until an EventBus ConfWebSocketEvent with the same request id arrives or 15 seconds pass.
 * The caller always gets a Response: the converted data with code 200, or a failure built by
 * buildFailedResponse with code 2100 (send failed), 2101 (no reply or interrupted) or 2102 (reply
 * could not be converted).
 */
package com.huawei.cloudservice.uconference.net.websocket;

import android.content.Context;

import lib.core.base.app.util.AppInfoUtil;
import lib.core.conference.sdk.SdkConfig;
import lib.core.conference.sdk.device.DeviceTypeUtil;
import lib.core.conference.sdk.log.Logger;
import lib.core.conference.sdk.websocket.ConfWebSocketEvent;
import lib.core.conference.sdk.websocket.WebSocketManager;

import com.google.gson.Gson;
import com.huawei.cloudservice.uconference.beans.control.AuthReq;
import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;
import com.huawei.cloudservice.uconference.beans.control.EndConferenceRsp;
import com.huawei.cloudservice.uconference.beans.control.JoinConferenceRsp;
import com.huawei.cloudservice.uconference.beans.control.WebSocketReq;
import com.huawei.cloudservice.uconference.beans.control.WebSocketRsp;
import com.huawei.cloudservice.uconference.net.converter.responsedata.ResponseDataConverter;
import com.huawei.hms.framework.network.restclient.Response;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebSocketServiceCreator {

    /**
     * log tag
     */
    public static final String TAG = "conf_websocket";

    /**
     * SDK context
     */
    public final Context context;

    /**
     * WebSocket Listener
     */
    public IConfWebSocketListener webSocketListener;

    /**
     * base url
     */
    public String baseUrl;

    /**
     * Copies the builder's values once, so changing the builder after build does not affect this
     * creator.
     */
    private WebSocketServiceCreator(Builder builder) {
        this.context = builder.context;
        this.webSocketListener = builder.webSocketListener;
        this.baseUrl = builder.baseUrl;
    }

    /**
     * Proxy can only implement interfaces, hence the two checks. Each call through the returned
     * proxy blocks the calling thread for up to 15 seconds while it waits for the socket reply.
     */
    public <T> T createService(final String appId, Class<T> service) {
        if (service == null) {
            throw new IllegalArgumentException("service class cannot be null");
        }

        if (!service.isInterface()) {
            throw new IllegalArgumentException("Service must be interface.");
        }
        return (T) Proxy.newProxyInstance(
            service.getClassLoader(), new Class[] {service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

                // Methods declared by Object, such as toString, equals and hashCode, run on the
                // handler object itself and are never sent over the socket.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }

                // The appId is passed into every SocketAccessMethod so execute can read the
                // matching per-app SdkConfig.
                SocketAccessMethod socketAccessMethod = new SocketAccessMethod.Builder(WebSocketServiceCreator.this,
                    appId, method, args).build();
                return execute(socketAccessMethod);
            }
        });
    }

    /**
     * response is a one-element array so buildResponse, and the event handler inside it, can fill
     * in the result that is returned here.
     */
    private Response execute(SocketAccessMethod socketAccessMethod) {
        Response[] response = new Response[1];
        WebSocketReq body = new WebSocketReq();
        body.setAction(socketAccessMethod.action);
        body.setId(socketAccessMethod.requestId);
        body.setData(socketAccessMethod.message);
        body.setType("req");

        // 入会接口，需要先发送鉴权信息
        if ("joinConference".equals(socketAccessMethod.action)) {
            // The auth fields come from the SdkConfig for this appId plus the device type and app
            // version; only joinConference requests carry them.
            AuthReq authReq = new AuthReq();
            authReq.setAppId(SdkConfig.getInstance(socketAccessMethod.appId).getAppId());
            authReq.setDevType(DeviceTypeUtil.getDevType());
            authReq.setAppVer(AppInfoUtil.getAppVersion(context));
            authReq.setUserId(SdkConfig
                .getInstance(socketAccessMethod.appId).getUserInfoProvider().getCurrentUserId());
            authReq.setToken(
                SdkConfig.getInstance(socketAccessMethod.appId).getUserInfoProvider().getCurrentUserToken());
            authReq.setAccessAppId(SdkConfig.getInstance(socketAccessMethod.appId).getAccessAppId());
            body.setAuthReq(authReq);
        }

        String message = new Gson().toJson(body);
        Logger.i(TAG, "send message, action:" + body.getAction() + "requestId:" + body.getId());
        // buildResponse returns false only when there is no socket or sendMessage refuses.
        // Timeouts and conversion errors have already set response[0] and return true, so code
        // 2100 here means the message never left.
        boolean sendRet = buildResponse(socketAccessMethod, response, message);
        if (!sendRet) {
            response[0] = buildFailedResponse(socketAccessMethod.responseType, 2100,
                "send web socket message failed.");
        }
        return response[0];
    }

    /**
     * Sends message and waits for the reply whose id equals requestId, writing the outcome into
     * response[0]. It returns true once the message was sent, whatever the reply.
     */
    private boolean buildResponse(final SocketAccessMethod socketAccessMethod, final Response[] response,
        String message) {
        // The latch starts at 1 and is released only by a reply with a matching id.
        CountDownLatch[] latch = new CountDownLatch[1];
        latch[0] = new CountDownLatch(1);
            Object responseHandler = new Object() {
                // ASYNC mode delivers the event on an EventBus background thread, not on the
                // caller thread blocked in await, so countDown can release it. Events for other
                // request ids are ignored and leave the handler registered.
                @Subscribe(threadMode = ThreadMode.ASYNC)
                public void handleMessage(ConfWebSocketEvent confWebSocketEvent) {
                    Logger.i(TAG, "receive event bus message.");
                    WebSocketRsp wsRsp = confWebSocketEvent.webSocketRsp;
                    if (wsRsp != null) {
                        Logger.i(TAG,
                            "receive message, action:" + wsRsp.getAction() + "requestId:" + wsRsp.getId());
                        if (socketAccessMethod.requestId.equals(wsRsp.getId())) {
                            // Unregistering on the first match keeps later events from reaching
                            // this finished request.
                            EventBus.getDefault().unregister(this);
                            ResponseDataConverter<?> dataConverter =
                                ResponseDataConverter.Factory.getConverter(socketAccessMethod.responseType);
                            try {
                                Object data = dataConverter.convert(wsRsp.getData());

                                // A successful reply wraps the converted data in a built response
                                // with code 200.
                                com.huawei.hms.framework.network.restclient.hwhttp.Response retSuccessRsp =
                                    new com.huawei.hms.framework.network.restclient.hwhttp.Response.Builder().code(
                                        200).message("web socket response success").build();
                                response[0] = new Response(retSuccessRsp, data, null);
                            } catch (Exception ex) {
                                Logger.e(TAG, "convert response failed. " + ex.toString());
                                response[0] = buildFailedResponse(socketAccessMethod.responseType,
                                    2102, "get wrong response");
                            }
                            // countDown comes after response[0] is set, so the woken caller finds
                            // the slot filled.
                            latch[0].countDown();
                        }
                    }
                }
            };
            EventBus.getDefault().register(responseHandler);
        // Sent only once the handler is registered, so a reply that comes at once is not missed.
        IWebSocket webSocket = WebSocketManager.getInstance().webSocket;
        if (webSocket == null || !webSocket.sendMessage(message)) {
            // Removing the handler here stops it from staying registered for a reply that can
            // never come.
            EventBus.getDefault().unregister(responseHandler);
            return false;
        }
        try {
            // 同步等待web socket的响应到来
            boolean flag = latch[0].await(15L, TimeUnit.SECONDS);
            // For example, if no reply with this id arrives within 15 seconds, response[0] becomes
            // a failure with code 2101.
            if (!flag) {
                EventBus.getDefault().unregister(responseHandler);
                Logger.e(TAG,
                    "web socket request timeout. action: " + socketAccessMethod.action
                        + ", requestId: " + socketAccessMethod.requestId);
                response[0] = buildFailedResponse(socketAccessMethod.responseType,
                    2101, "receive web socket response failed.");
            }

        } catch (InterruptedException e) {
            // An interrupt is handled like a timeout: the handler is removed and code 2101 is
            // returned.
            EventBus.getDefault().unregister(responseHandler);
            Logger.e(TAG,
                "web socket request timeout. action:" + socketAccessMethod.action + ","
                    + "requestId:" + socketAccessMethod.requestId);
            response[0] = buildFailedResponse(socketAccessMethod.responseType,
                2101, "receive web socket response failed.");
        }
        return true;
    }

    /**
     * Both the built response status and the body carry errorCode and errorDesc. The body class
     * follows responseType: a JoinConferenceRsp gives a JoinConferenceRsp, an EndConferenceRsp
     * gives an EndConferenceRsp, and anything else gives a BaseCtrlRsp. For example, a send
     * failure with another type gives a BaseCtrlRsp with code 2100.
     */
    private Response buildFailedResponse(Object responseType, int errorCode, String errorDesc) {
        com.huawei.hms.framework.network.restclient.hwhttp.Response retRsp =
            new com.huawei.hms.framework.network.restclient.hwhttp.Response.Builder()
                .code(errorCode).message(errorDesc).build();

        BaseCtrlRsp controlRsp;
        if (responseType instanceof JoinConferenceRsp) {
            controlRsp = new JoinConferenceRsp();
        } else if (responseType instanceof EndConferenceRsp) {
            controlRsp = new EndConferenceRsp();
        } else {
            controlRsp = new BaseCtrlRsp();
        }
        controlRsp.setCode(errorCode);
        controlRsp.setMessage(errorDesc);
        return new Response(retRsp, controlRsp, null);
    }

    /**
     * Creator builder
     */
    public static class Builder {

        /**
         * SDK context
         */
        public Context context;

        /**
         * WebSocket Listener
         */
        public IConfWebSocketListener webSocketListener;

        /**
         * base url
         */
        public String baseUrl;

        /**
         * Only the context is set here; baseUrl and the listener stay null unless their setters
         * are called before build.
         */
        public Builder(final Context context) {
            this.context = context;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder socketListener(IConfWebSocketListener socketListener) {
            this.webSocketListener = socketListener;
            return this;
        }

        public WebSocketServiceCreator build() {
            return new WebSocketServiceCreator(this);
        }
    }
}
