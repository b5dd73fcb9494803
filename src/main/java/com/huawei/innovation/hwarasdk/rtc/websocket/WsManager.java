/*
 * Keeps one shared WebSocket session for the app. init builds a WsClient with identity headers and
 * opens it, and the WsClient callbacks report open, messages, close and errors to a
 * WsEventListener. Once open, a scheduled heartbeat keeps the link alive. Each incoming text frame
 * is parsed into a WsResultEntity: server error codes become listener errors, and other events go
 * both to EventBus as a ChatEvent and to the listener. Reconnection always goes through
 * connectAgain, which checks the network and mStatus before starting a thread that runs
 * mReconnectTask. The shared exitBySelf flag decides whether a close leads to a reconnect.
 */
package com.huawei.innovation.hwarasdk.rtc.websocket;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsReqEntity;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsResultEntity;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.chat.entity.ChatEvent;
import com.huawei.ar.remoteassistance.common.utils.JsonUtils;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

import unnamed.CallError;
import unnamed.GeneralError;
import unnamed.LogManager;
import unnamed.SystemContext;
import unnamed.TokenError;
import unnamed.WsErrorCode;
import unnamed.WsEventListener;

public class WsManager {
    public static final String TAG = "WsManager";

    /**
     * Written only through the synchronized setStatus. connectAgain reads it so that it does not
     * start a second reconnect thread while one is already CONNECTING.
     */
    public WsStatus mStatus;

    /**
     * Null until init gets past its callback and context checks, and each init call replaces it
     * with a new client.
     */
    public WsClient ws;

    /**
     * Sent as plain text by the heartbeat, and onMessage drops incoming frames equal to this same
     * literal.
     */
    public static final String HEARTBEAT = "ara-heart";

    /**
     * In seconds, used both as the first delay and as the period of the heartbeat schedule.
     */
    public static final int HEARTBEAT_INTERVAL = 20;

    public String hwAt;

    public String unionId;

    /**
     * disconnect sets it to true so that onClose skips the reconnect. init and the send-failure
     * paths set it back to false so that a later drop reconnects again.
     */
    public boolean exitBySelf;

    public String url;

    /**
     * In milliseconds. init converts it to 5 seconds for the client's connection-lost timeout.
     */
    public static final int CONNECT_TIMEOUT = 5000;

    /**
     * Delay before a reconnect attempt, in milliseconds
     */
    public long interval = 10 * 1000L;

    /**
     * Used without null checks inside WsClient. init returns before creating a client when it is
     * null.
     */
    public WsEventListener callback;

    /**
     * volatile so that the double-checked lock in getInstance never hands out a reference to a
     * half-built instance.
     */
    public static volatile WsManager sInstance;

    /**
     * Non-null means a heartbeat is scheduled. disconnect shuts it down and clears it so that the
     * next onOpen can start a new one.
     */
    public ScheduledExecutorService mScheduledExecutorService;

    /**
     * The second null check inside the lock means two threads racing past the first check still
     * create only one instance.
     */
    public static WsManager getInstance() {
        if (sInstance == null) {
            synchronized (WsManager.class) {
                if (sInstance == null) {
                    sInstance = new WsManager();
                }
            }
        }
        return sInstance;
    }

    private WsStatus getStatus() {
        return mStatus;
    }

    /**
     * Reads the release URL string resource through SystemContext.
     */
    private String getUrl(Context context) {
        return SystemContext.getContext().getString(R.string.ws_http_url_release);
    }

    /**
     * Waits interval (10000 ms) and then acts on the client state. CLOSED reconnects on this
     * thread, OPEN does nothing, and any other state goes back through connectAgain.
     */
    public Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            try {
                // An interrupt only ends the wait early; the state check below still runs.
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                LogManager.getInstance().info(TAG, "InterruptedException" + e.getMessage());
            }

            try {
                if (ReadyState.CLOSED.equals(ws.getReadyState())) {
                    LogManager.getInstance().info(TAG, "reconnect");
                    ws.reconnect();
                } else if (ReadyState.OPEN.equals(ws.getReadyState())) {
                    LogManager.getInstance().info(TAG, "mReconnectTask is open state return");
                    return;
                } else {
                    connectAgain();
                }
            } catch (IllegalStateException e) {
                LogManager.getInstance().info(TAG, "IllegalStateException" + e.getMessage());
                connectAgain();
            } catch (IllegalThreadStateException e) {
                LogManager.getInstance().info(TAG, "IllegalThreadStateException" + e.getMessage());
                connectAgain();
            }
        }
    };

    /**
     * Synchronized with setStatus, so the CONNECTING check and set cannot interleave between
     * callers such as onClose, send failures and network changes. For example, after onClose sets
     * CONNECT_FAIL with the network up, status becomes CONNECTING and a thread waits 10 s before
     * reconnecting. A second call in those 10 s sees CONNECTING and returns.
     */
    public synchronized void connectAgain() {
        if (ws != null) {
            // Logged only when a client exists, because the message reads ws.isOpen().
            LogManager.getInstance().info(TAG, "connectAgain1" + isNetConnect() + "  "  + ws.isOpen() + getStatus());
        }
        if (!isNetConnect()) {
            return;
        }
        if (ws != null && !ws.isOpen() && getStatus() != WsStatus.CONNECTING) {
            LogManager.getInstance().info(TAG, "connectAgain2");
            setStatus(WsStatus.CONNECTING);
            new Thread(mReconnectTask).start();
        }
    }

    private void reconnect() {
        LogManager.getInstance().info(TAG, "reconnect");
        ws.reconnect();
    }

    /**
     * Entry point for network change events, with the same guards as connectAgain.
     */
    public void netChangeReconnect() {
        LogManager.getInstance().info(TAG, "netChangeReconnect");
        connectAgain();
    }

    /**
     * True only when an active network reports both isConnected and state CONNECTED. It is false
     * when the service or the active network is missing.
     */
    private boolean isNetConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) SystemContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the app's versionName, or null when the package lookup throws. The null then goes
     * into the cpAppVersion header.
     */
    private String appVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        String version = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version = info.versionName;
        }catch (PackageManager.NameNotFoundException e) {
            LogManager.getInstance().error(TAG, "NameNotFoundException " + e.getMessage());
        }
        return version;
    }

    /**
     * The credentials and listener are stored and exitBySelf is cleared before any check, so even
     * a call with a null callback replaces the fields. That call returns without building a
     * client.
     */
    public void init(String hwAt, String unionId, WsEventListener callback) {
        this.callback = callback;
        this.hwAt = hwAt;
        this.unionId = unionId;
        exitBySelf = false;
        if (callback == null) {
            return;
        }

        if (SystemContext.getContext() == null) {
            // A missing context is reported with code 10001 and nothing is built.
            callback.onError(new GeneralError(10001, "context is null"));
            LogManager.getInstance().error(TAG, "context is null");
            return;
        }

        url = getUrl(SystemContext.getContext());

        try {
            // Builds a new client on each call. refreshATReconnect closes the old one through
            // disconnect before it calls init again.
            ws = new WsClient(new URI(url));
            ws.setConnectionLostTimeout((int) TimeUnit.MILLISECONDS.toSeconds(CONNECT_TIMEOUT));
            ws.addHeader("hwAT", hwAt);
            ws.addHeader("userId", unionId);
            ws.addHeader("installId", SystemContext.getAppToken());
            ws.addHeader("appId", SystemContext.getAppId());
            ws.addHeader("version", "100200309");
            ws.addHeader("cpAppVersion", appVersion(SystemContext.getContext()));

            // A newly built client takes the first branch. The others send a closed client to a
            // background reconnect and a closing one to connectAgain.
            if (ReadyState.NOT_YET_CONNECTED.equals(ws.getReadyState())) {
                LogManager.getInstance().info(TAG, "connect");
                ws.connect();
            } else if (ReadyState.CLOSED.equals(ws.getReadyState())) {
                new Thread(() -> reconnect()).start();
            } else if (ReadyState.CLOSING.equals(ws.getReadyState())) {
                connectAgain();
            }

            // Marks the first connection as in progress, so connectAgain will not also start a
            // reconnect thread during it.
            setStatus(WsStatus.CONNECTING);

        } catch (URISyntaxException e) {
            // A malformed URL is reported with the same code, 10001, as a missing context.
            callback.onError(new GeneralError(10001, e.toString()));
            LogManager.getInstance().error(TAG, "URISyntaxException  " + e.getMessage());
        } catch (IllegalStateException e) {
            LogManager.getInstance().info(TAG, "IllegalStateException  " + e.getMessage());
            connectAgain();
        } catch (IllegalThreadStateException e) {
            LogManager.getInstance().info(TAG, "IllegalThreadStateException  " + e.getMessage());
            connectAgain();
        }
    }

    /**
     * Called from onOpen. The non-null check keeps repeated opens from stacking schedules, and the
     * first heartbeat goes out 20 s after the first open.
     */
    private void startHeartRate() {
        if (mScheduledExecutorService != null) {
            return;
        }

        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        mScheduledExecutorService.scheduleAtFixedRate(
                () -> sendHeartIfConnected(), HEARTBEAT_INTERVAL, HEARTBEAT_INTERVAL, TimeUnit.SECONDS);
    }

    /**
     * Skips the beat while the device has no network, and reaches sendHeart through the singleton.
     */
    private void sendHeartIfConnected() {
        if (isNetConnect()) {
            getInstance().sendHeart();
        }
    }

    /**
     * On a failed send, connectAgain is called directly after disconnect, and exitBySelf is cleared
     * again so that a later drop still reconnects.
     */
    private void sendHeart() {
        try {
            ws.send(HEARTBEAT);
            LogManager.getInstance().info(TAG, "sendReq  " + HEARTBEAT);
        } catch (WebsocketNotConnectedException e) {
            LogManager.getInstance().error(TAG, "WebsocketNotConnectedException  " + e.getMessage());
            disconnect();
            exitBySelf = false;
            connectAgain();
        }
    }

    /**
     * Closes the socket and stops the heartbeat, then runs init again with the new token while
     * keeping unionId and callback. init clears the exitBySelf that disconnect set.
     */
    public void refreshATReconnect(String hwAt) {
        disconnect();
        getInstance().init(hwAt, unionId, callback);
    }

    /**
     * Serialises the object with Gson and sends it as one text frame. A null object or a missing
     * client is ignored without any callback.
     */
    public <T> void sendReq(T jsonObj) {
        if (jsonObj == null) {
            return;
        }

        if (ws == null) {
            return;
        }
        String jsonReq = new Gson().toJson(jsonObj);
        try {
            ws.send(jsonReq);
            LogManager.getInstance().info(TAG, "sendReq  " + jsonReq);
        } catch (WebsocketNotConnectedException e) {
            LogManager.getInstance().error(TAG, "WebsocketNotConnectedException  " + e.getMessage());
            disconnect();
            exitBySelf = false;
            connectAgain();
        }
    }

    /**
     * exitBySelf is set before close so that onClose, which can run on the client's own thread,
     * already sees it and skips the reconnect.
     */
    public void disconnect() {
        exitBySelf = true;
        if (ws != null) {
            ws.close();
        }
        // Shutting down and clearing the executor lets the next onOpen schedule a fresh heartbeat.
        if (mScheduledExecutorService != null && !mScheduledExecutorService.isShutdown()) {
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }

    /**
     * Shares the instance monitor with connectAgain, so status writes wait for any check-and-set
     * in progress.
     */
    private synchronized void setStatus(WsStatus status) {
        mStatus = status;
    }

    /**
     * Inner class, so its callbacks work directly on the manager's callback, unionId, exitBySelf
     * and status.
     */
    public class WsClient extends WebSocketClient {
        public static final String TAG = "WsManager";

        public WsClient(URI serverUri) {
            super(serverUri);
        }

        public WsClient(URI serverUri, Draft draft) {
            super(serverUri, draft);
        }

        /**
         * Informs the listener, marks the session as connected and starts the heartbeat, which is
         * skipped if one is already running.
         */
        @Override
        public void onOpen(ServerHandshake handshakedata) {
            LogManager.getInstance().info(TAG, "onOpen ");
            callback.onConnected(unionId);
            setStatus(WsStatus.CONNECT_SUCCESS);
            startHeartRate();
        }

        /**
         * Runs each frame through a chain of checks. An empty frame gives 10004, a heartbeat echo
         * is dropped, and a failed parse or missing data gives 10005. handleError consumes server
         * error codes, and anything left is dispatched. For example, data with eventType "2" first
         * sends a request with eventType "6", then posts a ChatEvent of type "2", then calls
         * onEvent("2", data).
         */
        @Override
        public void onMessage(String message) {
            LogManager.getInstance().info(TAG, "onMessage " + message);
            if (TextUtils.isEmpty(message)) {
                callback.onError(new GeneralError(10004, "message is empty"));
                return;
            }
            if ("ara-heart".equals(message)) {
                return;
            }
            WsResultEntity wsResultEntity = JsonUtils.fromJson(message, WsResultEntity.class);
            if (wsResultEntity == null) {
                callback.onError(new GeneralError(10005, "message is error"));
            }
            else {
                if (handleError(wsResultEntity)) {
                    return;
                }
                if (wsResultEntity.getData() == null) {
                    callback.onError(new GeneralError(10005, "message is error"));
                }
                else {
                    if (WsConstant.WS_EVENT_TYPE_APPEAL.equals(wsResultEntity.getData().getEventType())
                            || WsConstant.WS_EVENT_TYPE_HELP.equals(wsResultEntity.getData().getEventType())) {
                        WsReqEntity wsReqEntity = new WsReqEntity();
                        wsReqEntity.setEventType(WsConstant.WS_EVENT_TYPE_RECEIVE_REQ);
                        WsManager.getInstance().sendReq(wsReqEntity);
                    }
                    ChatEvent eventMessage = new ChatEvent();
                    eventMessage.setEventType(wsResultEntity.getData().getEventType());
                    eventMessage.setData(wsResultEntity.getData());
                    // EventBus subscribers receive the event before the listener's onEvent, and
                    // both get the same data object.
                    EventBus.getDefault().post(eventMessage);

                    String eventType = wsResultEntity.getData().getEventType();
                    callback.onEvent(eventType, wsResultEntity.getData());
                }
            }
        }

        /**
         * Binary frames are ignored.
         */
        @Override
        public void onMessage(ByteBuffer bytes) {

        }

        /**
         * Every close is reported as error 10002 with the server's reason, including closes
         * started by disconnect. Only closes with exitBySelf false lead to connectAgain.
         */
        @Override
        public void onClose(int code, String reason, boolean remote) {
            LogManager.getInstance().info(TAG, "onClose " + code + reason);
            setStatus(WsStatus.CONNECT_FAIL);
            callback.onError(new GeneralError(10002, reason));
            if (exitBySelf) {
                return;
            }
            connectAgain();
        }

        /**
         * Only reports 10002 with the exception message; any reconnect here comes from onClose.
         */
        @Override
        public void onError(Exception ex) {
            callback.onError(new GeneralError(10002, ex.getMessage()));
            LogManager.getInstance().info(TAG, "onError " + ex.getMessage());
        }

        /**
         * Returns true when the message was an error that it consumed. The token-expired,
         * multi-login, appId and userId codes from getCode close the session and report a
         * TokenError; the userId case also reports 10006. resultCode 40002 and 40003 report a
         * CallError but keep the connection open. The getCode checks run before the resultCode
         * checks.
         */
        private boolean handleError(WsResultEntity data) {
            if (data.getCode() == WsErrorCode.TOKEN_EXPIRED.getCode()) {
                disconnect();
                TokenError error = new TokenError(WsErrorCode.TOKEN_EXPIRED);
                callback.onError(error);
                return true;
            }
            else if (data.getCode() == WsErrorCode.MULTI_LOGIN.getCode()) {
                disconnect();
                TokenError error = new TokenError(WsErrorCode.MULTI_LOGIN);
                callback.onError(error);
                return true;
            }
            else if (data.getCode() == WsErrorCode.APP_ID_INCORRECT.getCode()) {
                disconnect();
                TokenError error = new TokenError(WsErrorCode.APP_ID_INCORRECT);
                callback.onError(error);
                return true;
            }
            else if (data.getCode() == WsErrorCode.USER_ID_INCORRECT.getCode()) {
                disconnect();
                TokenError error = new TokenError(WsErrorCode.USER_ID_INCORRECT);
                callback.onError(error);
                GeneralError error2 = new GeneralError(10006, "check account error");
                callback.onError(error2);
                return true;
            }
            else if (data.getResultCode() == 40002) {
                CallError error = new CallError(40002, "call number is beyond limit");
                callback.onError(error);
                return true;
            }
            else if (data.getResultCode() == 40003) {
                CallError error = new CallError(40003, "call time is beyond limit");
                callback.onError(error);
                return true;
            }
            return false;
        }
    }
}
