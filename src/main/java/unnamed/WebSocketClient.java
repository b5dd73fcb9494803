package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.cloudservice.mediaservice.common.bean.WebSocketRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.ChangeMediaBean;
import com.huawei.cloudservice.mediaservice.conference.beans.ConfControlBean;
import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps one current WsConnection and ignores events from any other socket. connectStatus drives
 * the heartbeat timer, sending and reconnect decisions.
 */
public class WebSocketClient implements WsClient {

  public boolean isWorking;

  public Context context;

  public volatile boolean isReconnecting = false;

  public int reconnectIntervalSec;

  public int heartbeatIntervalSec;

  public ScheduledFuture<?> heartbeatFuture;

  public NetworkMonitor networkMonitor;

  public OkHttpClientWrapper okHttpClient;

  public ScheduledThreadPoolExecutor heartbeatExecutor;

  public volatile WsConnection pendingSocket;

  public volatile WsConnection currentSocket;

  public volatile ConnectStatus connectStatus;

  public WsRequest socketConfig;

  /**
   * Starts at construction time and is refreshed by every frame from the current socket, including
   * "pong". handleTimer measures the heartbeat timeout from it.
   */
  public volatile long lastReceiveTime = System.currentTimeMillis();

  public ConnectCallback callback;

  public String url;

  /**
   * Set only in onNetworkLost. It bounds the automatic reconnect window and the timer's error
   * notification.
   */
  public volatile long networkLostTime;

  public volatile long connectStartTime;

  /**
   * Keyed by response id. A "rsp" message with no matching entry is broadcast on EventBus instead.
   */
  public volatile Map<String, WebSocketCallback2> pendingRequests = new ConcurrentHashMap<>();

  public WebSocketCallback socketListener =
      new WebSocketCallback() {

        @Override
        public void onOpen(final WsConnection socket, final WebSocketResponse response) {
          // After a reconnect replaces currentSocket, late events from the old socket must not
          // change status or reach the callback.
          if (currentSocket != socket) {
            Logger.w("WebSocketClient", "onOpen,not current websocket");
            return;
          }

          pendingSocket = null;

          lastReceiveTime = System.currentTimeMillis();

          final long connectTime = System.currentTimeMillis() - connectStartTime;

          Logger.i(
              "WebSocketClient",
              "onOpen web socket connect. reconnect:" + isReconnecting + ", connectTime = " + connectTime);

          setConnectStatus(ConnectStatus.CONNECTED);
          if (callback != null) {
            // Captured before posting because isReconnecting is reset on the next lines, before
            // the posted task runs.
            final boolean isRe = isReconnecting;
            ThreadUtil.post(() -> onConnectSuccess(response, isRe, connectTime));
          }

          isReconnecting = false;
        }

        @Override
        public void onMessage(final WsConnection socket, final String text) {
          if (currentSocket != socket) {
            Logger.w("WebSocketClient", "onMessage,not current websocket");
            return;
          }

          // Any frame counts as liveness for the heartbeat timeout; a "pong" is then dropped
          // without being posted.
          lastReceiveTime = System.currentTimeMillis();

          if ("pong".equalsIgnoreCase(text)) {
            return;
          }
          if (null != callback) ThreadUtil.post(() -> handleMessage(text));
        }

        @Override
        public void onMessage(final WsConnection socket, final ByteMessage bytes) {
          if (currentSocket != socket) {
            Logger.w("WebSocketClient", "onMessage2, not current websocket");
            return;
          }

          lastReceiveTime = System.currentTimeMillis();

          if (null != callback) ThreadUtil.post(() -> handleBinaryMessage(bytes));
        }

        @Override
        public void onClosing(final WsConnection socket, final int code, final String reason) {
          if (currentSocket != socket) {
            Logger.w("WebSocketClient", "onClosing, not current websocket");
            return;
          }

          Logger.i(
              "WebSocketClient", "onClosing, web socket connect is closing, code:%s", code);

          if (null != callback) ThreadUtil.post(() -> notifyClosing(code, reason));
        }

        @Override
        public void onFailure(
            final WsConnection socket, final Throwable t, final WebSocketResponse response) {

          if (currentSocket != socket) {
            Logger.w("WebSocketClient", "onFailure, not current websocket");
            return;
          }

          pendingSocket = null;

          Logger.e(
              "WebSocketClient", "onFailure, websocket closed due to an error reading or writing");
          // Only marks the status; no reconnect is started from here.
          setConnectStatus(ConnectStatus.DISCONNECT);

          if (null != callback) {
            ThreadUtil.post(() -> notifyFailure(response, t));
          }
        }

        @Override
        public void onClosed(final WsConnection socket, final int code, final String reason) {
          if (currentSocket != socket) {
            Logger.w("WebSocketClient", "onClosed, not current websocket");
            return;
          }

          pendingSocket = null;

          Logger.i(
              "WebSocketClient",
              "onClosed, web socket connect closed, code:%s, reason:%s",
              code,
              reason);
          if (null != callback) {
            ThreadUtil.post(() -> notifyDisconnect(code, reason));
          }

          setConnectStatus(ConnectStatus.DISCONNECT);
        }

        private void onConnectSuccess(
            final WebSocketResponse rsp, final boolean isReconnect, final long connectTime) {
          // Assumes the callback is a WsMessageListener whose owner is a
          // ConferenceWebSocketClient. reconnectStartTime is reset only when the owner was in
          // state 3; state becomes 2 in every case.
          BaseWebSocketClient owner = ((WsMessageListener) WebSocketClient.this.callback).owner;
          Logger.i("a7", "onWsConnect, websocket connect successed, isReconnect " + isReconnect);
          if (owner.state == 3) {
            owner.reconnectStartTime = 0L;
          }
          owner.state = 2;
          ConferenceWebSocketClient client = (ConferenceWebSocketClient) owner;
          if (isReconnect) {
            client.sessionState = SessionState.Type.DEFAULT;
          }
          if (!isReconnect) {
            ConferenceContext.getInstance();
          }
          client.onSocketOpened();
          ConnectListener connectListener = client.connectListener;
          if (connectListener != null) {
            ((ConferenceConnectListener) connectListener).onConnectResult(0, isReconnect, connectTime);
          }
        }

        private void handleBinaryMessage(final ByteMessage msg) {
          // Binary messages are not handled.
        }

        private void handleMessage(final String msg) {
          WsMessageListener listener = (WsMessageListener) WebSocketClient.this.callback;
          if ("pong".equalsIgnoreCase(msg)) {
            return;
          }
          WebSocketRsp rsp;
          try {
            // Malformed JSON is logged and dropped. A null result, as Gson gives for empty input,
            // is dropped too.
            rsp = new Gson().fromJson(msg, WebSocketRsp.class);
          } catch (JsonSyntaxException e) {
            Logger.e(
                "a7",
                "onMessage, parse web socket rsp failed = "
                    + JsonSyntaxException.class.getSimpleName());
            rsp = null;
          }
          if (rsp == null) {
            return;
          }
          // A "close" action closes the owner whatever the message type.
          if (TextUtils.equals("close", rsp.getAction())) {
            ((ConferenceWebSocketClient) listener.owner).close();
            return;
          }
          ConferenceWebSocketClient client = (ConferenceWebSocketClient) listener.owner;
          Logger.i(
              "g7",
              "handleMessage, message type:" + rsp.getType() + ", action:" + rsp.getAction());
          // Unknown types are ignored. A null type makes the String switch throw
          // NullPointerException.
          switch (rsp.getType()) {
            case "msg":
              if ("notify".equalsIgnoreCase(rsp.getAction())) {
                try {
                  ConfControlBean bean = new Gson().fromJson(rsp.getData(), ConfControlBean.class);
                  if (client.controlListener != null) {
                    ((ConfControlListenerImpl) client.controlListener).onConfControl(bean);
                  }
                } catch (IllegalArgumentException e) {
                  Logger.e("g7", "conf control notify decode failed.");
                } catch (JsonSyntaxException e) {
                  Logger.e("g7", "conf control notify from json failed.");
                }
              }
              break;
            case "rsp":
              {
                WsClient socketClient = client.webSocketClient;
                String id = rsp.getId();
                // Unmatched responses go out as an empty ConfControlResponseEvent.
                WebSocketCallback2 requestCallback =
                    ((WebSocketClient) socketClient).pendingRequests.get(id);
                if (requestCallback != null) {
                  requestCallback.onResponse(rsp);
                } else {
                  ConfControlResponseEvent event = new ConfControlResponseEvent();
                  EventBus.getDefault().post(event);
                  Logger.e("g7", "conf control response by EventBus");
                }
              }
              break;
            case "req":
              handleRequest(client, rsp);
              break;
            default:
              break;
          }
        }

        private void handleRequest(final ConferenceWebSocketClient client, final WebSocketRsp rsp) {
          switch (rsp.getAction()) {
            case "negotiateConferenceKey":
            case "notifyConferenceKey":
              client.handleKeyMessage(rsp);
              break;
            case "changeMedia":
              {
                // When not connected, there is no acknowledgement and no media callback.
                if (!client.isConnected()) {
                  Logger.w("g7", "not connected");
                  break;
                }
                // The 200 acknowledgement is sent before the data is parsed, so the sender sees
                // success even if parsing fails.
                BaseCtrlRsp ctrlRsp = new BaseCtrlRsp();
                ctrlRsp.setCode(200);
                ctrlRsp.setMessage("success");
                client.sendResponse(rsp, ctrlRsp);
                try {
                  ChangeMediaBean bean = new Gson().fromJson(rsp.getData(), ChangeMediaBean.class);
                  if (client.controlListener != null) {
                    ConfControlListenerImpl controlListener =
                        (ConfControlListenerImpl) client.controlListener;
                    int mediaState = bean.getMediaState();
                    Logger.i("x3", "change media state " + mediaState);
                    MediaStateCallback mediaCallback = controlListener.owner.mediaStateCallback;
                    if (mediaCallback != null) {
                      mediaCallback.onMediaStateChanged(0, mediaState);
                    }
                    Logger.d("g7", "onReceiveChangeMediaMsg result=%d", 0);
                  }
                } catch (Exception e) {
                  Logger.e("g7", "action:" + rsp.getAction() + " parse change media data error");
                }
              }
              break;
            case "chairManControlUserCamera":
            case "chairManMuteUser":
            case "chairManControlUserUnhands":
              {
                // Parse errors here are not caught, unlike the notify path. The listener is told
                // before the acknowledgement, which is sent only while connected.
                ConfControlBean bean = new Gson().fromJson(rsp.getData(), ConfControlBean.class);
                ConfControlListener controlListener = client.controlListener;
                if (controlListener != null) {
                  ((ConfControlListenerImpl) controlListener).onConfControl(bean);
                }
                if (!client.isConnected()) {
                  Logger.w("g7", "not connected");
                } else {
                  BaseCtrlRsp ctrlRsp = new BaseCtrlRsp();
                  ctrlRsp.setCode(200);
                  ctrlRsp.setMessage("success");
                  client.sendResponse(rsp, ctrlRsp);
                }
              }
              break;
            default:
              Logger.e("g7", "unknow action");
              break;
          }
        }

        private void notifyDisconnect(final int code, final String reason) {
          ((WsMessageListener) WebSocketClient.this.callback).onDisconnect(code, reason);
        }

        private void notifyClosing(final int code, final String reason) {
          ((WsMessageListener) WebSocketClient.this.callback).onDisconnect(code, reason);
        }

        private void notifyFailure(final WebSocketResponse rsp, final Throwable e) {
          ConnectCallback connectCallback = WebSocketClient.this.callback;
          String message = e.getMessage();
          ((WsMessageListener) connectCallback).onActionNotify(rsp, message);
        }
      };

  public NetworkChangeListener networkListener =
      new NetworkChangeListener() {
        @Override
        public void onNetworkLost() {
          Logger.i("WebSocketClient", "onNetworkLost");

          setConnectStatus(ConnectStatus.NETWORK_DISCONNECT);

          networkLostTime = System.currentTimeMillis();
        }

        @Override
        public void onNetworkAvailable(final boolean isWifi) {
          Logger.i(
              "WebSocketClient",
              "onNetAvailable, wifi " + isWifi + ", mConnectStatus =" + connectStatus);

          // Acts only after a recorded loss, so repeated availability events are ignored.
          if (connectStatus != ConnectStatus.NETWORK_DISCONNECT) {
            return;
          }
          setConnectStatus(ConnectStatus.NETWORK_CONNECT);

          final long current = System.currentTimeMillis();

          // Auto-reconnect only if the network came back within reconnectIntervalSec of the loss.
          // With the 60 s default, a return after 45 s reconnects and one after 90 s does not.
          if (isWorking
              && (current - networkLostTime < TimeUnit.SECONDS.toMillis(reconnectIntervalSec))) {
            reconnect();
          }
        }

        @Override
        public void onChangeToMobile() {
          Logger.i("WebSocketClient", "changeToMobile");
        }

        @Override
        public void onChangeToWifi() {
          Logger.i("WebSocketClient", "changeToWifi");
        }
      };

  public WebSocketClient(final ClientConfig config) {
    this.context = ClientConfig.getContext(config);
    this.url = ClientConfig.getUrl(config);
    ClientConfig.getToken(config);
    // A zero or negative configured value falls back to 60 s for reconnect and 5 s for heartbeat.
    this.reconnectIntervalSec =
        ClientConfig.getReconnectInterval(config) > 0 ? ClientConfig.getReconnectInterval(config) : 60;
    this.heartbeatIntervalSec =
        ClientConfig.getHeartbeatInterval(config) > 0
            ? ClientConfig.getHeartbeatInterval(config)
            : 5;
    this.okHttpClient = ClientConfig.getOkHttpClient(config);
    this.callback = ClientConfig.getCallback(config);

    networkMonitor = new NetworkMonitor(context, networkListener);

    heartbeatExecutor = new ScheduledThreadPoolExecutor(1);

    // Starting in NETWORK_CONNECT lets the first reconnect() pass its status checks.
    connectStatus = ConnectStatus.NETWORK_CONNECT;
  }

  private void notifyCallbackError() {
    ((WsMessageListener) callback).onActionNotify(null, "");
  }

  public final synchronized void connect() {
    Logger.i("WebSocketClient", "execute connect");
    setConnectStatus(ConnectStatus.CONNECTING);

    initWebSocket();
  }

  public final void handleTimer() {

    if (!isWorking) {
      Logger.w("WebSocketClient", "handleTimer, mIsWork is false");
      return;
    }

    long current = System.currentTimeMillis();

    if (connectStatus == ConnectStatus.CONNECTED) {
      // The timeout is a fixed 2 × 15 s = 30,000 ms, independent of heartbeatIntervalSec. At the 5
      // s default that is about six ticks with no frame received.
      if (current - lastReceiveTime > 2 * TimeUnit.SECONDS.toMillis(15L)) {
        Logger.w("WebSocketClient", "handleTimer,heart beat timeout");
        // heartbeat timeout
        setConnectStatus(ConnectStatus.DISCONNECT);
        reconnect();
      } else {
        if (!sendMessage("ping")) {
          Logger.w("WebSocketClient", "handleTimer, heart beat send failed.");
          reconnect();
        }
      }
    } else if (connectStatus == ConnectStatus.NETWORK_DISCONNECT) {
      // While the network stays down past reconnectIntervalSec, every tick posts the error with a
      // null response and an empty message.
      if ((current - networkLostTime) > TimeUnit.SECONDS.toMillis(reconnectIntervalSec)) {
        if (null != callback) ThreadUtil.post(this::notifyCallbackError);
      }
    }
  }

  public final void initWebSocket() {
    Logger.i("WebSocketClient", "initWebSocketClient, start init websocket client.");

    if (okHttpClient == null) {
      okHttpClient = new OkHttpClientWrapper();
      Logger.i("WebSocketClient", "initOkHttpClient");
    }
    // Built once and reused for every reconnect, so a later change to url has no effect. An empty
    // url is only logged.
    if (socketConfig == null) {
      if (TextUtils.isEmpty(url)) {
        Logger.e("WebSocketClient", "wss url is empty");
      }

      socketConfig = new WsRequest.Builder().url(url).build();
    }

    okHttpClient.getHttpClient().start();

    // Updates the start time and the current socket together under the class lock; onOpen uses
    // both.
    synchronized (WebSocketClient.class) {
      connectStartTime = System.currentTimeMillis();

      currentSocket = okHttpClient.newWebSocket(socketConfig, socketListener);
    }

    Logger.i("WebSocketClient", "initWebSocketClient, init websocket client success.");
  }

  public final boolean sendMessage(final Object message) {
    boolean success = false;
    // Returns false without logging unless connected. Types other than String and ByteMessage also
    // return false.
    if (null != currentSocket && connectStatus == ConnectStatus.CONNECTED) {
      if (message instanceof String) {
        success = this.currentSocket.send((String) message);
      } else if (message instanceof ByteMessage) {
        success = this.currentSocket.send((ByteMessage) message);
      }

      if (!success) {
        Logger.e("WebSocketClient", "send: msg  fail");
      }
    }

    return success;
  }

  public synchronized boolean isConnected() {
    return ConnectStatus.CONNECTED == connectStatus;
  }

  public final boolean isNetworkAvailable() {
    if (null == context) {
      return false;
    }
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when there is no active network.
    NetworkInfo net = manager.getActiveNetworkInfo();

    return null != net && net.isAvailable();
  }

  public final synchronized void setConnectStatus(final ConnectStatus status) {
    connectStatus = status;
  }

  public final synchronized void startHeartBeat() {
    Logger.d("WebSocketClient", "start heart beat,mHeartbeat = " + heartbeatIntervalSec);
    // Cancels any earlier timer so only one runs. The receive time is reset so the first tick, run
    // at once with delay 0, does not time out.
    if (null != heartbeatFuture && !heartbeatFuture.isCancelled()) {
      heartbeatFuture.cancel(true);
    }
    lastReceiveTime = System.currentTimeMillis();

    heartbeatFuture =
        heartbeatExecutor.scheduleAtFixedRate(
            new Runnable() {
              @Override
              public void run() {
                handleTimer();
              }
            },
            0,
            heartbeatIntervalSec,
            TimeUnit.SECONDS);
  }

  public final synchronized void stopHeartBeat() {
    if (null != heartbeatExecutor) {
      // The executor is nulled, so a second call does nothing.
      heartbeatExecutor.shutdownNow();
      heartbeatExecutor = null;
      Logger.i("WebSocketClient", "stopHeartBeat");
    }
  }

  public final synchronized void reconnect() {
    // Marking NETWORK_DISCONNECT lets a later onNetworkAvailable start the reconnect if it falls
    // inside the window.
    if (!isNetworkAvailable()) {
      setConnectStatus(ConnectStatus.NETWORK_DISCONNECT);
      Logger.e("WebSocketClient", "doReconnect, network not ok");
      return;
    }

    Logger.i("WebSocketClient", "do reconnect, mConnectStatus =" + connectStatus);
    // Prevents overlapping connection attempts and reconnecting an open socket.
    if (connectStatus == ConnectStatus.RECONNECTING || connectStatus == ConnectStatus.CONNECTING) {
      Logger.i("WebSocketClient", "web socket is reconnecting.");
      return;
    }
    if (connectStatus == ConnectStatus.CONNECTED) {
      Logger.i("WebSocketClient", "web socket has connected.");
      return;
    }
    // onOpen reads isReconnecting to report the connection as a reconnect. isWorking enables
    // handleTimer.
    isReconnecting = true;
    isWorking = true;
    setConnectStatus(ConnectStatus.RECONNECTING);
    connect();
  }

  /**
   * Plain holder read once by the WebSocketClient constructor through static getters.
   */
  public static final class ClientConfig {
    public Context context;
    public String url;
    public String token;
    public int reconnectInterval;
    public int heartbeatInterval;
    public OkHttpClientWrapper okHttpClient;
    public ConnectCallback callback;
    public ClientConfig(Context context) {
      this.context = context;
    }
    public static Context getContext(ClientConfig config) {
      return config.context;
    }
    public static String getUrl(ClientConfig config) {
      return config.url;
    }
    public static String getToken(ClientConfig config) {
      return config.token;
    }
    public static int getReconnectInterval(ClientConfig config) {
      return config.reconnectInterval;
    }
    public static int getHeartbeatInterval(ClientConfig config) {
      return config.heartbeatInterval;
    }
    public static OkHttpClientWrapper getOkHttpClient(ClientConfig config) {
      return config.okHttpClient;
    }
    public static ConnectCallback getCallback(ClientConfig config) {
      return config.callback;
    }
  }
}
