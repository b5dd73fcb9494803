/*
 * Keeps one shared WebSocket connection to the server for the whole app. init picks the server URL
 * from the host app's build type, adds auth and version headers and connects. The inner client
 * turns each incoming text frame into a callback error, an EventBus CallEvent and a callback
 * message, and starts a 20-second heartbeat once the socket opens. The singleton and its client,
 * reconnect and heartbeat threads all share mStatus, exitBySelf and the heartbeat executor.
 * disconnect sets exitBySelf so that onClose does not reconnect; a lost connection, a failed send
 * or a network change goes through connectAgain, which waits 10 seconds on a new thread before
 * reconnecting.
 */
package com.huawei.innovation.hwarasdk.websocket;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import core.sdk.app.base.info.AppInfoUtil;
import core.sdk.foundation.common.util.JsonUtil;
import core.sdk.foundation.common.util.LogUtil;

import com.google.gson.Gson;
import com.huawei.innovation.hwarasdk.R;
import com.huawei.innovation.hwarasdk.call.event.CallEvent;
import com.huawei.innovation.hwarasdk.exception.AraAuthException;
import com.huawei.innovation.hwarasdk.exception.AraWsException;
import com.huawei.innovation.hwarasdk.exception.auth.AuthFailMode;
import com.huawei.innovation.hwarasdk.rtc.IAraRtcCallback;
import com.huawei.innovation.hwarasdk.websocket.entity.WsReqEntity;
import com.huawei.innovation.hwarasdk.websocket.entity.WsResultEntity;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

import org.greenrobot.eventbus.EventBus;

/**
 * WebSocket管理类
 */
public class WsManager {
    public static final String TAG = "WsManager";

    /**
     * 心跳间隔
     */
    public static final int HEARTBEAT_INTERVAL = 20;

    /**
     * 链接超时时间
     */
    public static final int CONNECT_TIMEOUT = 50 * 100;
    /**
     * Text frame used as the heartbeat. sendHeart sends it, and onMessage drops an incoming frame
     * with the same text before any JSON parsing.
     */
    public static final String HEARTBEAT = "ara-heart";

    /**
     * Starts as null, which connectAgain treats as not CONNECTING. It is written from the caller's
     * thread, the client callbacks and the reconnect thread.
     */
    public WsStatus mStatus;

    public IAraRtcCallback callback;
    public String hwAt;

    public String openId;

    public String url;
    public WsClient ws;


    /**
     * True after a deliberate disconnect. onClose then skips connectAgain. init clears it, and so
     * do the failed-send paths once their own disconnect has run.
     */
    public boolean exitBySelf;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile WsManager sInstance = null;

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

    private void setStatus(WsStatus status) {
        mStatus = status;
    }

    /**
     * Reads the host app's BuildConfig.BUILD_TYPE by reflection: "debug" and "check" map to their
     * own URL resources, and any other value maps to release. Each lookup or reflection failure is
     * only logged, leaving url null, so the release URL is also the fallback.
     */
    private String getUrl(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String url = null;
        String packageNameTemp = null;
        try {

            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageNameTemp = packageInfo.packageName;
            Class clazz = Class.forName(packageNameTemp + ".BuildConfig");
            Field field = clazz.getDeclaredField("BUILD_TYPE");
            field.setAccessible(true);
            String buildtype = (String) field.get(null);
            if ("debug".equals(buildtype)) {
                url = AppInfoUtil.context.getString(R.string.ws_http_url_debug);
            } else if ("check".equals(buildtype)) {
                url = AppInfoUtil.context.getString(R.string.ws_http_url_check);
            } else {
                url = AppInfoUtil.context.getString(R.string.ws_http_url_release);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "NameNotFoundException " + e.getMessage());
        } catch (ClassNotFoundException e) {
            LogUtil.e(TAG, "ClassNotFoundException " + e.getMessage());
        } catch (NoSuchFieldException e) {
            LogUtil.e(TAG, "NoSuchFieldException " + e.getMessage());
        } catch (IllegalAccessException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        if (null == url) {
            url = AppInfoUtil.context.getString(R.string.ws_http_url_release);
        }
        return url;
    }

    /**
     * 初始化websocket
     */
    public void init(String at, String openId, IAraRtcCallback callback) {
        this.callback = callback;
        this.hwAt = at;
        this.openId = openId;
        exitBySelf = false;
        if (null == callback) {
            return;
        }
        if (AppInfoUtil.context == null) {
            callback.onError(new AraWsException(10001, "context is null"));
            LogUtil.e(TAG, "context is null");
            return;
        }
        url = getUrl(AppInfoUtil.context);

        URI uri = null;
        try {
            uri = new URI(url);
            ws = new WsClient(uri);
            // Gives the client's connection-lost timeout 5000 / 1000 = 5 seconds.
            ws.setConnectionLostTimeout(CONNECT_TIMEOUT / 1000);

            // Headers go on before connecting, so the server gets the token, user id, app id, SDK
            // version and host app version with the handshake.
            ws.addHeader("hwAT", at);
            ws.addHeader("userId", openId);
            ws.addHeader("appId", AppInfoUtil.appId
            );
            ws.addHeader("version", "1.1.4.301");
            ws.addHeader("cpAppVersion", appVersion(AppInfoUtil.context));
            // Chooses how to start from the client's ready state. CLOSED uses reconnect on a new
            // thread, so the caller's thread does not wait on it.
            if (ReadyState.NOT_YET_CONNECTED.equals(ws.getReadyState())) {
                LogUtil.i(TAG, "connect");
                ws.connect();
            } else if (ReadyState.CLOSED.equals(ws.getReadyState())) {
                new Thread(() -> reconnect()).start();
            } else if (ReadyState.CLOSING.equals(ws.getReadyState())) {
                connectAgain();
            }
            // Set after the start attempt, so connectAgain does not start a second reconnect until
            // onOpen or onClose changes the status.
            mStatus = WsStatus.CONNECTING;
        } catch (URISyntaxException e) {
            callback.onError(new AraWsException(10001, e.toString()));
            LogUtil.e(TAG, "URISyntaxException  " + e.getMessage());
        } catch (IllegalStateException e) {
            LogUtil.i(TAG, "IllegalStateException  " + e.getMessage());
            connectAgain();
        } catch (IllegalThreadStateException e) {
            LogUtil.i(TAG, "IllegalThreadStateException  " + e.getMessage());
            connectAgain();
        }
    }


    private void reconnect() {
        LogUtil.i(TAG, "reconnect");
        ws.reconnect();
    }

    /**
     * Returns the host app's versionName, or null if the package lookup fails. The null is then
     * passed to addHeader as the cpAppVersion value.
     */
    private String appVersion(Context context) {

        String gv = null;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            gv = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "NameNotFoundException " + e.getMessage());
        }
        return gv;

    }

    /**
     * 刷新AT时重连
     *
     * @param at
     */
    public void refreshATReconnect(String at) {
        disconnect();
        WsManager.getInstance().init(at, openId, callback);
    }

    /**
     * 断开链接
     */
    public void disconnect() {
        exitBySelf = true;
        if (ws != null) {
            ws.close();
        }
        if (mScheduledExecutorService != null) {
            if (!mScheduledExecutorService.isShutdown()) {
                mScheduledExecutorService.shutdownNow();
                mScheduledExecutorService = null;
            }
        }
    }

    /**
     * 链接网络后再次链接
     */
    public synchronized void connectAgain() {
        if (!isNetConnect()) {
            return;

        }
        if (ws != null && !ws.isOpen() && mStatus != WsStatus.CONNECTING) {
            mStatus = WsStatus.CONNECTING;
            new Thread(mReconnectTask).start();
        }

    }

    /**
     * Wait in milliseconds before each reconnect attempt: 10000 ms = 10 s.
     */
    public long interval = 10000;

    /**
     * Sleeps for interval first, so repeated drops are spread out. If the sleep is interrupted, it
     * still goes on to the reconnect.
     */
    public Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {

            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                LogUtil.i(TAG, "InterruptedException" + e.getMessage());
            }
            try {
                // A CLOSED client is reconnected with the same URI and headers. An OPEN client
                // needs nothing more.
                if (ReadyState.CLOSED.equals(ws.getReadyState())) {
                    LogUtil.i(TAG, "reconnect");
                    ws.reconnect();
                } else if (ReadyState.OPEN.equals(ws.getReadyState())) {
                    return;
                } else {
                    connectAgain();
                }
            } catch (IllegalStateException e) {
                LogUtil.i(TAG, "IllegalStateException" + e.getMessage());
                connectAgain();
            } catch (IllegalThreadStateException e) {
                LogUtil.i(TAG, "IllegalThreadStateException" + e.getMessage());
                connectAgain();
            }


        }
    };

    /**
     * 网络改变时重连
     */
    public void netChangeReconnect() {
        LogUtil.i(TAG, "netChangeReconnect");
        connectAgain();
    }


    /**
     * Inner class so its callbacks can use the manager's callback, openId, mStatus and heartbeat
     * methods directly.
     */
    class WsClient extends WebSocketClient {
        public static final String TAG = "WsManager";

        public WsClient(URI serverUri, Draft draft) {
            super(serverUri, draft);
        }

        public WsClient(URI serverUri) {
            super(serverUri);
        }


        @Override
        public void onOpen(ServerHandshake handshakedata) {
            LogUtil.i(TAG, "onOpen ");

            // The callback hears about the connection before the status changes. After that, the
            // heartbeat starts; startHeartRate skips this if an executor already exists, for
            // example after a reconnect.
            callback.onConnected(openId);
            mStatus = WsStatus.CONNECT_SUCCESS;
            startHeartRate();
        }

        @Override
        public void onMessage(String result) {
            LogUtil.i(TAG, "onMessage " + result);

            // Order of checks: an empty frame gives error 10004, the heartbeat echo is dropped, a
            // frame that cannot be parsed gives 10005, and then result codes are checked.
            if (TextUtils.isEmpty(result)) {
                callback.onError(new AraWsException(10004, "message is empty"));
                return;
            }
            if (HEARTBEAT.equals(result)) {

                return;
            }

            WsResultEntity wrapMessage = JsonUtil.fromJson(result, WsResultEntity.class);
            if (wrapMessage == null) {
                callback.onError(new AraWsException(10005, "message is error"));
                return;
            }
            // Each auth failure disconnects first, so onClose will not reconnect with bad
            // credentials, and then reports the error. Code 403 is reported as TOKEN_EXPIRED.
            if (wrapMessage.getResultCode() == 403) {
                //未授权
                disconnect();
                callback.onError(new AraAuthException(AuthFailMode.TOKEN_EXPIRED));
                return;

            }
            if (wrapMessage.getResultCode() == AuthFailMode.TOKEN_EXPIRED.getErrorCode()) {
                //授权已失效
                disconnect();
                callback.onError(new AraAuthException(AuthFailMode.TOKEN_EXPIRED));
                return;

            }
            if (wrapMessage.getResultCode() == AuthFailMode.APP_ID_INCORRECT.getErrorCode()) {
                //应用ID错误
                disconnect();
                callback.onError(new AraAuthException(AuthFailMode.APP_ID_INCORRECT));
                return;
            }
            if (wrapMessage.getResultCode() == AuthFailMode.USER_ID_INCORRECT.getErrorCode()) {
                //帐号不一致
                disconnect();
                callback.onError(new AraAuthException(AuthFailMode.USER_ID_INCORRECT));
                // An account mismatch is the only case that reports two errors: the auth error and
                // ws error 10006.
                callback.onError(new AraWsException(10006, "check account error"));
                return;
            }
            // For event types "1" and "2", a request with event type "6" is sent back over the
            // same socket before the event is sent on.
            if ("1".equals(wrapMessage.getData().getEventType()) || "2".equals(wrapMessage.getData().getEventType())) {
                WsReqEntity req = new WsReqEntity();
                req.setEventType("6");
                WsManager.getInstance().sendReq(req);
            }

            // Every parsed frame that gets this far goes to two places: EventBus subscribers as a
            // CallEvent, and the callback with its event type as the code.
            CallEvent callEvent = new CallEvent();
            callEvent.setEventType(wrapMessage.getData().getEventType());
            callEvent.setData(wrapMessage.getData());
            EventBus.getDefault().post(callEvent);


            String returnCode = wrapMessage.getData().getEventType();

            callback.onMessage(returnCode, wrapMessage.getData());


        }

        @Override
        public void onMessage(ByteBuffer bytes) {

        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            LogUtil.i(TAG, "onClose " + code + reason);
            // Setting CONNECT_FAIL clears CONNECTING, so the connectAgain below can start a
            // reconnect thread. The close is still reported as error 10002 even when it was
            // deliberate.
            mStatus = WsStatus.CONNECT_FAIL;
            callback.onError(new AraWsException(10002, reason));

            if (exitBySelf) {
                return;
            }
            connectAgain();

        }

        @Override
        public void onError(Exception ex) {
            callback.onError(new AraWsException(10002, ex.getMessage()));
            LogUtil.i(TAG, "onError " + ex.getMessage());
        }
    }


    /**
     * 发送websocket消息
     *
     * @param reqEntity
     * @param <T>
     */
    public <T> void sendReq(T reqEntity) {
        if (null == reqEntity) {
            return;
        }
        if (ws == null) {
            return;
        }
        String req = new Gson().toJson(reqEntity);
        try {
            ws.send(req);
            LogUtil.i(TAG, "sendReq  " + req);
        } catch (WebsocketNotConnectedException e) {
            LogUtil.e(TAG, "WebsocketNotConnectedException  " + e.getMessage());
            // disconnect sets exitBySelf and stops the heartbeat. Clearing exitBySelf straight
            // after lets both onClose and the direct connectAgain call reconnect.
            disconnect();
            exitBySelf = false;
            connectAgain();
        }

    }


    /**
     * True only when there is an active network and it is both connected and in state CONNECTED.
     * It needs AppInfoUtil.context to be non-null.
     */
    private boolean isNetConnect() {
        ConnectivityManager connectivity = (ConnectivityManager) AppInfoUtil.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }


    public ScheduledExecutorService mScheduledExecutorService;

    /**
     * Only one executor is kept. A non-null executor means a heartbeat is already scheduled, so
     * this returns early. disconnect clears it so a later onOpen can schedule a new one.
     */
    private void startHeartRate() {
        if (mScheduledExecutorService != null) {
            return;
        }

        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        mScheduledExecutorService.scheduleAtFixedRate(() -> heartbeatIfConnected(), HEARTBEAT_INTERVAL, HEARTBEAT_INTERVAL, TimeUnit.SECONDS);
    }

    /**
     * A failed heartbeat recovers the same way a failed sendReq does: disconnect, clear
     * exitBySelf, then connectAgain.
     */
    private void sendHeart() {
        try {
            ws.send(HEARTBEAT);
            LogUtil.i(TAG, "sendReq  " + HEARTBEAT);
        } catch (WebsocketNotConnectedException e) {
            LogUtil.e(TAG, "WebsocketNotConnectedException  " + e.getMessage());
            disconnect();
            exitBySelf = false;
            connectAgain();
        }

    }


    /**
     * Skips the beat while there is no network. Runs on the executor's single thread every 20 s.
     */
    private void heartbeatIfConnected() {

        if (isNetConnect()) {
            WsManager.getInstance().sendHeart();
        }

    }
}
