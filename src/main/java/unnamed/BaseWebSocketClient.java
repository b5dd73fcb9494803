/*
 * Keeps one websocket session for a conference and recovers it when it fails. The anonymous
 * ConnectCallback built in the constructor gets connect failures and disconnects, reads
 * sessionState, and either queues a reconnect on ThreadUtil or gives up and reports through the
 * controller's sessionListener. reconnect() and that callback share sessionState and
 * lastReconnectTime, and each reconnect ends up calling webSocketListener.reconnect().
 * disconnect() tears down the WebSocketClient and sets the state back to idle. Outgoing replies
 * are wrapped in a WebSocketRsp with type "rsp", serialized with Gson and sent through the same
 * client.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.cloudservice.mediaservice.common.bean.WebSocketRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.SecureX509SingleInstance;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Base client that keeps a websocket session and reconnects it on failure.
 * Session states: 0 idle, 1 connecting, 2 connected, 3 reconnecting.
 */
public abstract class BaseWebSocketClient implements ConfSession {
    private static final String TAG = "a7";

    public String conferenceId;

    public WsClient webSocketListener = null;

    public ConnectCallback listener;

    public Random random = new Random();

    public String url;

    public String sessionId;

    /**
     * Written by reconnect() (3), by disconnect() and the give-up path (0), and read by the
     * callback to choose a branch. No synchronization guards it.
     */
    public int sessionState = 0;

    /**
     * Length, in seconds, of the window after the last reconnect attempt in which another failure
     * is still retried. It defaults to 60 in the constructor.
     */
    public int reconnectInterval;

    public Context context = null;

    public OkHttpClient httpClient;

    /**
     * Set when a queued reconnect task actually runs, not when it is queued. The RECONNECT-state
     * failure branch measures elapsed time from this value.
     */
    public long lastReconnectTime;

    public boolean disconnected;

    /**
     * BaseWebSocketClient construct
     */
    public BaseWebSocketClient(Context context) {
        // Failure handling depends on the state: a CONNECTED session notifies the subclass and
        // reconnects, a CONNECTING session reconnects, a RECONNECT session retries only inside the
        // time window, and IDLE only logs a warning.
        listener = new ConnectCallback() {
            @Override
            public void onConnectFailure(Response response, String error) {
                LogManager.getInstance().info(TAG, "onWsConnectFailure, websocket connect failure, mSessionState =" + sessionState);
                if (sessionState == 2) {
                    LogManager.getInstance().debug(TAG, "onWsConnectFailure when CONNECTED");
                    BaseWebSocketClient.this.onDisconnect(-1, error);
                    reconnect();
                } else if (sessionState == 1) {
                    LogManager.getInstance().debug(TAG, "onWsConnectFailure when CONNECTING");
                    reconnect();
                } else if (sessionState == 3) {
                    LogManager.getInstance().debug(TAG, "onWsConnectFailure when RECONNECT");
                    long currentTimeMillis = System.currentTimeMillis();
                    // Example: with reconnectInterval 60 the limit is 60000 ms, so a failure 30 s
                    // after the last attempt queues another reconnect, while one 61 s after it
                    // gives up.
                    if ((currentTimeMillis - lastReconnectTime) < TimeUnit.SECONDS.toMillis(reconnectInterval)) {
                        Runnable connectTask = new Runnable() {
                            @Override
                            public void run() {
                                LogManager.getInstance().info(TAG, "onWsConnectFailure, web socket reconnect");
                                lastReconnectTime = System.currentTimeMillis();
                                ((WebSocketClient) webSocketListener).reconnect();
                            }
                        };
                        // This retry does not set sessionState again, because it is already 3.
                        ThreadUtil.execute(new ClientTask(BaseWebSocketClient.this, connectTask));
                    } else {
                        // Requires the runtime object to be a ConferenceController. Any other
                        // subclass fails here with ClassCastException.
                        ResultCallback3 sessionListener =
                                ((ConferenceController) BaseWebSocketClient.this).sessionListener;
                        if (sessionListener != null) {
                            sessionListener.onStateChanged(1, true, 0L);
                        }
                        // Back to idle, so the callback takes no further automatic reconnect.
                        sessionState = 0;
                    }
                } else {
                    LogManager.getInstance().warn(TAG, String.format("wrong session state, mSessionState = %d", sessionState));
                }
            }

            @Override
            public void onDisconnect(int errorCode, String errorMsg) {
                LogManager.getInstance().info(TAG, "onWsDisconnect,websocket disconnect");
                // Once disconnect() has set the state to 0, a later disconnect callback reconnects
                // nothing and only notifies the subclass.
                if (sessionState != 0) {
                    reconnect();
                }
                BaseWebSocketClient.this.onDisconnect(errorCode, errorMsg);
            }
        };
        // Gives the callback a link back to this client.
        listener.owner = this;
        this.context = context;
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // If any of the exceptions below is thrown, the factory stays null, the error is only
        // logged, and the null is still passed to the builder.
        SecureSSLSocketFactory socketFactory = null;
        try {
            socketFactory = SecureSSLSocketFactory.getInstance(context);
        } catch (IOException unused) {
            LogManager.getInstance().error(TAG, "IOException when SecureSSLSocketFactory");
            
        } catch (NoSuchAlgorithmException unused2) {
            LogManager.getInstance().error(TAG, "NoSuchAlgorithmException when SecureSSLSocketFactory");
            
        } catch (CertificateException unused3) {
            LogManager.getInstance().error(TAG, "CertificateException when SecureSSLSocketFactory");
            
        } catch (KeyStoreException unused4) {
            LogManager.getInstance().error(TAG, "KeyStoreException when SecureSSLSocketFactory");
            
        } catch (IllegalAccessException unused5) {
            LogManager.getInstance().error(TAG, "IllegalAccessException when SecureSSLSocketFactory");
            
        } catch (KeyManagementException unused6) {
            LogManager.getInstance().error(TAG, "KeyManagementException when SecureSSLSocketFactory");
        }
        // Same pattern: if the trust manager fails, it stays null and is handed to
        // sslSocketFactory as is.
        SecureX509TrustManager x509TrustManager = null;
        try {
            x509TrustManager = SecureX509SingleInstance.getInstance(context);
        } catch (CertificateException unused7) {
            LogManager.getInstance().error(TAG, "CertificateException when SecureX509SingleInstance");
        } catch (NoSuchAlgorithmException unused8) {
            LogManager.getInstance().error(TAG, "NoSuchAlgorithmException when SecureX509SingleInstance");
        } catch (KeyStoreException unused9) {
            LogManager.getInstance().error(TAG, "KeyStoreException when SecureX509SingleInstance");
        } catch (IOException unused10) {
            LogManager.getInstance().error(TAG, "IOException when SecureX509SingleInstance");
        }
        okHttpBuilder.sslSocketFactory(socketFactory, x509TrustManager);
        okHttpBuilder.addInterceptor(new RequestInterceptor());
        // Connect timeout is 20 s; read and write timeouts are 10 s each.
        httpClient = okHttpBuilder.connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).build();
        reconnectInterval = 60;
    }

    /**
     * method setReconnectInterval
     *
     * @param reconnectInterval interval in seconds
     */
    public void setReconnectInterval(int reconnectInterval) {
        // The value is not checked. With 0 the window is 0 ms, so every failure in RECONNECT state
        // gives up at once.
        this.reconnectInterval = reconnectInterval;
    }

    /**
     * Sets the state to 3 before queuing, so a failure during the attempt is handled by the
     * windowed retry branch. webSocketListener must still be non-null when the task runs.
     */
    public final void reconnect() {
        LogManager.getInstance().info(TAG, "reconnect");
        sessionState = 3;
        Runnable connectTask = new Runnable() {
            @Override
            public void run() {
                LogManager.getInstance().info(TAG, "reconnect, web socket reconnect");
                lastReconnectTime = System.currentTimeMillis();
                ((WebSocketClient) webSocketListener).reconnect();
            }
        };
        ThreadUtil.execute(new ClientTask(this, connectTask));
    }

    /**
     * method onDisconnect
     *
     * @param errorCode int
     * @param reason    String
     */
    public abstract void onDisconnect(int errorCode, String reason);

    /**
     * disconnect web socket
     */
    public void disconnect() {
        // Teardown order: stop the heartbeat, close the socket, stop network monitoring, cancel
        // pending HTTP calls, mark the client DISCONNECT, then drop the reference.
        LogManager.getInstance().info(TAG, "disconnectWs");
        disconnected = true;
        if (webSocketListener != null) {
            WebSocketClient client = (WebSocketClient) webSocketListener;
            client.stopHeartBeat();
            client.closeSocket();
            if (client.networkMonitor != null) {
                client.networkMonitor.stop();
            }
            OkHttpClient clientHttp = client.okHttpClient;
            if (clientHttp != null) {
                clientHttp.dispatcher().cancelAll();
            }
            client.setConnectStatus(ConnectStatus.DISCONNECT);
            client.isWorking = false;
            LogManager.getInstance().info("WebSocketClient", "releaseSocket");
            webSocketListener = null;
            LogManager.getInstance().info(TAG, "disconnectWs, mWebSocketClient set null");
        }
        // Reset even when no client was set, so a later failure or disconnect callback does not
        // reconnect.
        sessionState = 0;
    }

    /**
     * send rsp by server resp and client resp
     *
     * @param serverRsp the parameter from server
     * @param clientRsp the parameter to server
     */
    public void sendRsp(WebSocketRsp serverRsp, BaseCtrlRsp clientRsp) {
        // If either response is missing, nothing is sent and only a warning is logged.
        if ((serverRsp == null) || (clientRsp == null)) {
            LogManager.getInstance().warn(TAG, "serverRsp == null || clientRsp == null");
            return;
        }
        WebSocketRsp rsp = new WebSocketRsp();
        rsp.setAction(serverRsp.getAction());
        rsp.setId(serverRsp.getId());
        // The reply reuses the server message's action and id and sets type to "rsp".
        rsp.setType("rsp");
        // clientRsp is serialized to a JSON string first, then the whole envelope is serialized
        // again, so data arrives as an escaped string inside the outer JSON.
        rsp.setData(new Gson().toJson(clientRsp));
        boolean isSuccess = ((WebSocketClient) webSocketListener).sendMessage(new Gson().toJson(rsp));
        LogManager.getInstance().info(TAG, "websocket send msg action=" + serverRsp.getAction() + " " + isSuccess);
    }

    /**
     * websocket action notify handle
     *
     * @param message the parameter from server
     */
    public void onActionNotify(WebSocketRsp message) {
        LogManager.getInstance().debug(TAG, "actionNotifyConfKey");
        // Throws when the session has no settings. If getSession returns null, the dereference
        // also throws before the handler runs.
        if (MediaServiceManager.getInstance().getSession(conferenceId).settings == null) {
            throw new NullPointerException();
        }
        // The handler receives a lambda that sends its reply through sendRspMessage.
        NotifyHandler.handle(AnalyticsClient.getInstance().notifyHandler,
                message,
                (id, action, data) -> sendRspMessage(id, action, data));
    }

    private void sendRspMessage(String id, String action, String data) {
        WebSocketRsp resp = new WebSocketRsp();
        resp.setAction(action);
        resp.setId(id);
        resp.setType("rsp");
        resp.setData(data);

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String respStr = gson.toJson(resp);
        boolean result = ((WebSocketClient) webSocketListener).sendMessage(respStr);
        LogManager.getInstance().error(TAG, "websocket send msg result=" + result);
    }
}
