/*
 * Wraps an OkHttp WebSocket for a conference session. connect and reconnect go through
 * initWebSocket, which swaps in a new socket built from a cached Request. Listener callbacks run
 * on OkHttp's threads, record the receive time and post the real work through ThreadUtil.post.
 * That work parses JSON frames with Gson and routes them by type and action to the
 * ConferenceController that owns the ConnectCallback. A single-thread scheduled executor runs
 * handleTimer for pings and timeouts, while NetworkMonitor reports connectivity changes through
 * networkListener.
 */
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

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Keeps one current WebSocket and ignores events from any other socket. connectStatus drives
 * the heartbeat timer, sending and reconnect decisions.
 */
public class WebSocketClient implements WsClient {

  /**
   * Gates handleTimer and the reconnect on network return; within this class it is set true only
   * by reconnect.
   */
  public boolean isWorking;

  public Context context;

  /**
   * Set by reconnect, then read and cleared in onOpen so the success handler can tell a first
   * connect from a reconnect.
   */
  public volatile boolean isReconnecting = false;

  /**
   * Defaults to 60 when the config gives zero or less. It bounds how long an outage may last and
   * still trigger an automatic reconnect, and how soon handleTimer starts reporting failure.
   */
  public int reconnectIntervalSec;

  /**
   * Period of the heartbeat timer; defaults to 5 when the config gives zero or less.
   */
  public int heartbeatIntervalSec;

  public ScheduledFuture<?> heartbeatFuture;

  public NetworkMonitor networkMonitor;

  public OkHttpClient okHttpClient;

  /**
   * startHeartBeat schedules on this executor, so it must run before stopHeartBeat shuts the
   * executor down and nulls this field.
   */
  public ScheduledThreadPoolExecutor heartbeatExecutor;

  public volatile WebSocket pendingSocket;

  /**
   * Every listener callback compares its socket with this field by identity, and initWebSocket and
   * closeSocket replace it.
   */
  public volatile WebSocket currentSocket;

  public volatile ConnectStatus connectStatus;

  /**
   * Built once from url on the first connect and reused afterwards, so a later change to url has
   * no effect.
   */
  public Request socketConfig;

  /**
   * Refreshed on open, on every text or binary frame including "pong", and in startHeartBeat;
   * handleTimer treats 30 seconds without an update as a dead link.
   */
  public volatile long lastReceiveTime = System.currentTimeMillis();

  public ConnectCallback callback;

  public String url;

  public volatile long networkLostTime;

  /**
   * Set when a socket is created; onOpen subtracts it to report connectTime.
   */
  public volatile long connectStartTime;

  /**
   * Response frames of type "rsp" are matched here by their id; a miss falls back to an EventBus
   * event.
   */
  public volatile Map<String, WebSocketCallback2> pendingRequests = new ConcurrentHashMap<>();

  public WebSocketListener socketListener =
      new WebSocketListener() {

        @Override
        public void onOpen(final WebSocket socket, final Response response) {
          if (currentSocket != socket) {
            LogManager.getInstance().warn("WebSocketClient", "onOpen,not current websocket");
            return;
          }

          pendingSocket = null;

          lastReceiveTime = System.currentTimeMillis();

          // For example a socket created at 1000 ms that opens at 1450 ms reports connectTime =
          // 450.
          final long connectTime = System.currentTimeMillis() - connectStartTime;

          LogManager.getInstance().info(
              "WebSocketClient",
              "onOpen web socket connect. reconnect:" + isReconnecting + ", connectTime = " + connectTime);

          setConnectStatus(ConnectStatus.CONNECTED);
          if (callback != null) {
            // Copied before posting, because the flag is cleared at the end of this method, which
            // may happen before the posted task runs.
            final boolean isRe = isReconnecting;
            ThreadUtil.post(() -> onConnectSuccess(response, isRe, connectTime));
          }

          isReconnecting = false;
        }

        @Override
        public void onMessage(final WebSocket socket, final String text) {
          if (currentSocket != socket) {
            LogManager.getInstance().warn("WebSocketClient", "onMessage,not current websocket");
            return;
          }

          // The receive time is refreshed even for "pong", which is how the heartbeat replies keep
          // the connection from timing out.
          lastReceiveTime = System.currentTimeMillis();

          if ("pong".equalsIgnoreCase(text)) {
            return;
          }
          if (null != callback) ThreadUtil.post(() -> handleMessage(text));
        }

        @Override
        public void onMessage(final WebSocket socket, final ByteString bytes) {
          if (currentSocket != socket) {
            LogManager.getInstance().warn("WebSocketClient", "onMessage2, not current websocket");
            return;
          }

          lastReceiveTime = System.currentTimeMillis();

          // Binary frames still count as activity for the heartbeat, although their handler does
          // nothing.
          if (null != callback) ThreadUtil.post(() -> handleBinaryMessage(bytes));
        }

        @Override
        public void onClosing(final WebSocket socket, final int code, final String reason) {
          if (currentSocket != socket) {
            LogManager.getInstance().warn("WebSocketClient", "onClosing, not current websocket");
            return;
          }

          LogManager.getInstance().info(
              "WebSocketClient", String.format("onClosing, web socket connect is closing, code:%s", code));

          // notifyClosing and notifyDisconnect both call onDisconnect, so one peer close can reach
          // the callback at both stages.
          if (null != callback) ThreadUtil.post(() -> notifyClosing(code, reason));
        }

        @Override
        public void onFailure(
            final WebSocket socket, final Throwable t, final Response response) {

          if (currentSocket != socket) {
            LogManager.getInstance().warn("WebSocketClient", "onFailure, not current websocket");
            return;
          }

          pendingSocket = null;

          LogManager.getInstance().error(
              "WebSocketClient", "onFailure, websocket closed due to an error reading or writing");
          setConnectStatus(ConnectStatus.DISCONNECT);

          if (null != callback) {
            // The callback receives only the throwable's message together with the HTTP response,
            // which may be null.
            ThreadUtil.post(() -> notifyFailure(response, t));
          }
        }

        @Override
        public void onClosed(final WebSocket socket, final int code, final String reason) {
          if (currentSocket != socket) {
            LogManager.getInstance().warn("WebSocketClient", "onClosed, not current websocket");
            return;
          }

          pendingSocket = null;

          LogManager.getInstance().info(
              "WebSocketClient", String.format("onClosed, web socket connect closed, code:%s, reason:%s",
              code,
              reason));
          if (null != callback) {
            ThreadUtil.post(() -> notifyDisconnect(code, reason));
          }

          setConnectStatus(ConnectStatus.DISCONNECT);
        }

        private void onConnectSuccess(
            final Response rsp, final boolean isReconnect, final long connectTime) {
          // Assumes the callback is a ConnectCallback whose owner is a
          // ConferenceWebSocketClient. reconnectStartTime is reset only when the owner was in
          // state 3; state becomes 2 in every case.
          BaseWebSocketClient owner = WebSocketClient.this.callback.owner;
          LogManager.getInstance().info("a7", "onWsConnect, websocket connect successed, isReconnect " + isReconnect);
          if (owner.sessionState == 3) {
            owner.lastReconnectTime = 0L;
          }
          owner.sessionState = 2;
          // The owner is cast to ConferenceController; a reconnect clears joined before
          // onSocketOpened runs.
          ConferenceController client = (ConferenceController) owner;
          if (isReconnect) {
            client.joined = false;
          }
          if (!isReconnect) {
            SdkManager.getInstance();
          }
          client.onSocketOpened();
          ResultCallback3 connectListener = client.sessionListener;
          if (connectListener != null) {
            // Result code 0 is passed for every successful open.
            connectListener.onConnectResult(0, isReconnect, connectTime);
          }
        }

        private void handleBinaryMessage(final ByteString msg) {
          // Binary messages are not handled.
        }

        private void handleMessage(final String msg) {
          ConnectCallback listener = WebSocketClient.this.callback;
          // A frame with a null result or a parse failure stops here. The log records only the
          // exception class name, not the frame text.
          if ("pong".equalsIgnoreCase(msg)) {
            return;
          }
          WebSocketRsp rsp;
          try {
            rsp = new Gson().fromJson(msg, WebSocketRsp.class);
          } catch (JsonSyntaxException e) {
            LogManager.getInstance().error(
                "a7",
                "onMessage, parse web socket rsp failed = "
                    + JsonSyntaxException.class.getSimpleName());
            rsp = null;
          }
          if (rsp == null) {
            return;
          }
          // A "close" action disconnects the controller whatever the frame type is.
          if (TextUtils.equals("close", rsp.getAction())) {
            ((ConferenceController) listener.owner).disconnect();
            return;
          }
          ConferenceController client = (ConferenceController) listener.owner;
          LogManager.getInstance().info(
              "g7",
              "handleMessage, message type:" + rsp.getType() + ", action:" + rsp.getAction());
          switch (rsp.getType()) {
            // Only "notify" actions are decoded, into a ConfControlBean for joinListener; other
            // "msg" actions are ignored.
            case "msg":
              if ("notify".equalsIgnoreCase(rsp.getAction())) {
                try {
                  ConfControlBean bean = new Gson().fromJson(rsp.getData(), ConfControlBean.class);
                  if (client.joinListener != null) {
                    client.joinListener.onConfControlMessage(bean);
                  }
                } catch (IllegalArgumentException e) {
                  LogManager.getInstance().error("g7", "conf control notify decode failed.");
                } catch (JsonSyntaxException e) {
                  LogManager.getInstance().error("g7", "conf control notify from json failed.");
                }
              }
              break;
            case "rsp":
              {
                // The pending request is looked up on the WebSocketClient that the controller
                // holds in webSocketListener, not necessarily on this instance.
                WsClient socketClient = client.webSocketListener;
                String id = rsp.getId();
                WebSocketCallback2 requestCallback =
                    ((WebSocketClient) socketClient).pendingRequests.get(id);
                if (requestCallback != null) {
                  requestCallback.onResponse(rsp);
                } else {
                  // The posted event carries nothing from the frame; it only signals that a
                  // response arrived without a registered callback.
                  ConfControlResponseEvent event = new ConfControlResponseEvent();
                  EventBus.getDefault().post(event);
                  LogManager.getInstance().error("g7", "conf control response by EventBus");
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

        private void handleRequest(final ConferenceController client, final WebSocketRsp rsp) {
          switch (rsp.getAction()) {
            // Both key actions go straight to the controller unparsed.
            case "negotiateConferenceKey":
            case "notifyConferenceKey":
              client.onActionNotify(rsp);
              break;
            case "changeMedia":
              {
                // A changeMedia request is acknowledged with code 200 before its data is parsed,
                // so the acknowledgement goes out even if parsing fails. It is dropped with a
                // warning while not connected.
                if (!client.isConnected()) {
                  LogManager.getInstance().warn("g7", "not connected");
                  break;
                }
                BaseCtrlRsp ctrlRsp = new BaseCtrlRsp();
                ctrlRsp.setCode(200);
                ctrlRsp.setMessage("success");
                client.sendRsp(rsp, ctrlRsp);
                try {
                  ChangeMediaBean bean = new Gson().fromJson(rsp.getData(), ChangeMediaBean.class);
                  if (client.joinListener != null) {
                    ConfNotifyHandler controlListener =
                        client.joinListener;
                    int mediaState = bean.getMediaState();
                    LogManager.getInstance().info("x3", "change media state " + mediaState);
                    // The media state goes to the session listener's owner with result 0; any
                    // exception in this block, including from this chain of lookups, is caught and
                    // logged below.
                    BaseConference mediaCallback = client.sessionListener.owner;
                    if (mediaCallback != null) {
                      mediaCallback.handleMediaEvent(0, mediaState);
                    }
                    LogManager.getInstance().debug("g7", String.format("onReceiveChangeMediaMsg result=%d", 0));
                  }
                } catch (Exception e) {
                  LogManager.getInstance().error("g7", "action:" + rsp.getAction() + " parse change media data error");
                }
              }
              break;
            case "chairManControlUserCamera":
            case "chairManMuteUser":
            case "chairManControlUserUnhands":
              {
                // Parse errors here are logged and dropped, like the notify path. The listener is
                // told before the acknowledgement, which is sent only while connected.
                ConfControlBean bean;
                try {
                  bean = new Gson().fromJson(rsp.getData(), ConfControlBean.class);
                } catch (JsonSyntaxException e) {
                  LogManager.getInstance().error("g7", "conf control request from json failed.");
                  break;
                }
                ConfNotifyHandler controlListener = client.joinListener;
                if (controlListener != null) {
                  controlListener.onConfControlMessage(bean);
                }
                if (!client.isConnected()) {
                  LogManager.getInstance().warn("g7", "not connected");
                } else {
                  BaseCtrlRsp ctrlRsp = new BaseCtrlRsp();
                  ctrlRsp.setCode(200);
                  ctrlRsp.setMessage("success");
                  client.sendRsp(rsp, ctrlRsp);
                }
              }
              break;
            default:
              LogManager.getInstance().error("g7", "unknow action");
              break;
          }
        }

        private void notifyDisconnect(final int code, final String reason) {
          WebSocketClient.this.callback.onDisconnect(code, reason);
        }

        private void notifyClosing(final int code, final String reason) {
          WebSocketClient.this.callback.onDisconnect(code, reason);
        }

        // Only the throwable's message is forwarded, so the callback never sees the throwable
        // itself.
        private void notifyFailure(final Response rsp, final Throwable e) {
          ConnectCallback connectCallback = WebSocketClient.this.callback;
          String message = e.getMessage();
          connectCallback.onConnectFailure(rsp, message);
        }
      };

  public NetworkChangeListener networkListener =
      new NetworkChangeListener() {
        @Override
        public void onNetworkLost() {
          LogManager.getInstance().info("WebSocketClient", "onNetworkLost");

          // Recording the loss time lets handleTimer and onNetworkAvailable measure how long the
          // network has been gone.
          setConnectStatus(ConnectStatus.NETWORK_DISCONNECT);

          networkLostTime = System.currentTimeMillis();
        }

        @Override
        public void onNetworkAvailable(final boolean isWifi) {
          LogManager.getInstance().info(
              "WebSocketClient",
              "onNetAvailable, wifi " + isWifi + ", mConnectStatus =" + connectStatus);

          // Network-available events are ignored unless the loss was recorded first, so they do
          // nothing while connected or connecting.
          if (connectStatus != ConnectStatus.NETWORK_DISCONNECT) {
            return;
          }
          // Moving to NETWORK_CONNECT first also clears the status guard inside reconnect.
          setConnectStatus(ConnectStatus.NETWORK_CONNECT);

          final long current = System.currentTimeMillis();

          // With a 60-second interval, a network back 45 seconds after loss reconnects, while one
          // back after 75 seconds does not; by then handleTimer has already reported failure.
          if (isWorking
              && (current - networkLostTime < TimeUnit.SECONDS.toMillis(reconnectIntervalSec))) {
            reconnect();
          }
        }

        @Override
        public void onChangeToMobile() {
          LogManager.getInstance().info("WebSocketClient", "changeToMobile");
        }

        @Override
        public void onChangeToWifi() {
          LogManager.getInstance().info("WebSocketClient", "changeToWifi");
        }
      };

  public WebSocketClient(final ClientConfig config) {
    this.context = ClientConfig.getContext(config);
    this.url = ClientConfig.getUrl(config);
    ClientConfig.getToken(config);
    this.reconnectIntervalSec =
        ClientConfig.getReconnectInterval(config) > 0 ? ClientConfig.getReconnectInterval(config) : 60;
    this.heartbeatIntervalSec =
        ClientConfig.getHeartbeatInterval(config) > 0
            ? ClientConfig.getHeartbeatInterval(config)
            : 5;
    this.okHttpClient = ClientConfig.getOkHttpClient(config);
    this.callback = ClientConfig.getCallback(config);

    // The monitor is handed networkListener, so its network-loss and network-available events
    // drive the status changes above.
    networkMonitor = new NetworkMonitor(context, networkListener);

    heartbeatExecutor = new ScheduledThreadPoolExecutor(1);

    // Starting at NETWORK_CONNECT lets the first reconnect pass its status guards.
    connectStatus = ConnectStatus.NETWORK_CONNECT;
  }

  private void notifyCallbackError() {
    // The failure is reported with no Response and an empty message.
    callback.onConnectFailure(null, "");
  }

  public final synchronized void connect() {
    LogManager.getInstance().info("WebSocketClient", "execute connect");
    // When called from reconnect this overwrites RECONNECTING, so the status reads CONNECTING
    // until the socket opens or fails.
    setConnectStatus(ConnectStatus.CONNECTING);

    initWebSocket();
  }

  /**
   * Runs on the heartbeat executor thread every heartbeatIntervalSec seconds, and acts only in the
   * CONNECTED and NETWORK_DISCONNECT states.
   */
  public final void handleTimer() {

    if (!isWorking) {
      LogManager.getInstance().warn("WebSocketClient", "handleTimer, mIsWork is false");
      return;
    }

    long current = System.currentTimeMillis();

    if (connectStatus == ConnectStatus.CONNECTED) {
      // The timeout is a fixed 2 * 15 s = 30000 ms, independent of heartbeatIntervalSec. With
      // lastReceiveTime 100000 and current 131000, the gap of 31000 exceeds it. Status is set to
      // DISCONNECT before reconnect because reconnect returns early while CONNECTED.
      if (current - lastReceiveTime > 2 * TimeUnit.SECONDS.toMillis(15L)) {
        LogManager.getInstance().warn("WebSocketClient", "handleTimer,heart beat timeout");
        // heartbeat timeout
        setConnectStatus(ConnectStatus.DISCONNECT);
        reconnect();
      } else {
        if (!sendMessage("ping")) {
          LogManager.getInstance().warn("WebSocketClient", "handleTimer, heart beat send failed.");
          setConnectStatus(ConnectStatus.DISCONNECT);
          reconnect();
        }
      }
    } else if (connectStatus == ConnectStatus.NETWORK_DISCONNECT) {
      // Once the outage exceeds reconnectIntervalSec, every later tick posts another failure until
      // the status changes; with 60 s and 5 s that means every 5 seconds after the first minute.
      if ((current - networkLostTime) > TimeUnit.SECONDS.toMillis(reconnectIntervalSec)) {
        if (null != callback) ThreadUtil.post(this::notifyCallbackError);
      }
    }
  }

  public final void initWebSocket() {
    LogManager.getInstance().info("WebSocketClient", "initWebSocketClient, start init websocket client.");

    // A missing client from the config is replaced by a default OkHttpClient on first use and kept
    // afterwards.
    if (okHttpClient == null) {
      okHttpClient = new OkHttpClient();
      LogManager.getInstance().info("WebSocketClient", "initOkHttpClient");
    }
    if (socketConfig == null) {
      // An empty url is only logged; the build still runs, and OkHttp's Request.Builder throws for
      // a URL it cannot parse.
      if (TextUtils.isEmpty(url)) {
        LogManager.getInstance().error("WebSocketClient", "wss url is empty");
      }

      socketConfig = new Request.Builder().url(url).build();
    }

    okHttpClient.dispatcher().executorService();

    // The lock is on the class, so socket swaps are serialized across all instances.
    synchronized (WebSocketClient.class) {
      WebSocket oldSocket = currentSocket;
      connectStartTime = System.currentTimeMillis();

      // The new socket is stored before the old one is cancelled, so the old socket's cancellation
      // events fail the identity check and are ignored.
      currentSocket = okHttpClient.newWebSocket(socketConfig, socketListener);
      if (oldSocket != null) {
        oldSocket.cancel();
      }
    }

    LogManager.getInstance().info("WebSocketClient", "initWebSocketClient, init websocket client success.");
  }

  public final boolean sendMessage(final Object message) {
    boolean success = false;
    // Returns false without logging unless connected. Types other than String and ByteString also
    // return false.
    if (null != currentSocket && connectStatus == ConnectStatus.CONNECTED) {
      if (message instanceof String) {
        // OkHttp's send returns false when it does not enqueue the message.
        success = this.currentSocket.send((String) message);
      } else if (message instanceof ByteString) {
        success = this.currentSocket.send((ByteString) message);
      }

      if (!success) {
        LogManager.getInstance().error("WebSocketClient", "send: msg  fail");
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
    // Reports availability of the active network; a null context gives false.
    NetworkInfo net = manager.getActiveNetworkInfo();

    return null != net && net.isAvailable();
  }

  public final synchronized void setConnectStatus(final ConnectStatus status) {
    // Writes happen under the instance lock, and the field is also volatile so unsynchronized
    // readers see the latest value.
    connectStatus = status;
  }

  public final synchronized void startHeartBeat() {
    LogManager.getInstance().debug("WebSocketClient", "start heart beat,mHeartbeat = " + heartbeatIntervalSec);
    // A running schedule is cancelled first, so repeated calls never leave two timers ticking.
    if (null != heartbeatFuture && !heartbeatFuture.isCancelled()) {
      heartbeatFuture.cancel(true);
    }
    // Resetting the receive time keeps the first tick, which runs immediately, from reading a
    // stale time as a timeout.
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

  /**
   * Closes the current socket, if any; its late events are ignored.
   */
  public final synchronized void closeSocket() {
    WebSocket socket = currentSocket;
    // The field is cleared before closing, so this socket's onClosing and onClosed fail the
    // identity check and the callback hears nothing.
    currentSocket = null;
    if (socket != null) {
      // Code 1000 is the WebSocket normal-closure status.
      socket.close(1000, "close");
    }
  }

  public final synchronized void stopHeartBeat() {
    if (null != heartbeatExecutor) {
      // shutdownNow also interrupts a tick that is running; nulling the field makes repeated calls
      // no-ops.
      heartbeatExecutor.shutdownNow();
      heartbeatExecutor = null;
      LogManager.getInstance().info("WebSocketClient", "stopHeartBeat");
    }
  }

  public final synchronized void reconnect() {
    // A network check comes first, so an offline reconnect records NETWORK_DISCONNECT and waits
    // for onNetworkAvailable.
    if (!isNetworkAvailable()) {
      setConnectStatus(ConnectStatus.NETWORK_DISCONNECT);
      LogManager.getInstance().error("WebSocketClient", "doReconnect, network not ok");
      return;
    }

    LogManager.getInstance().info("WebSocketClient", "do reconnect, mConnectStatus =" + connectStatus);
    // A reconnect while one is in progress or while connected does nothing, so the several
    // triggers (heartbeat timeout, send failure, network return) cannot start two sockets.
    if (connectStatus == ConnectStatus.RECONNECTING || connectStatus == ConnectStatus.CONNECTING) {
      LogManager.getInstance().info("WebSocketClient", "web socket is reconnecting.");
      return;
    }
    if (connectStatus == ConnectStatus.CONNECTED) {
      LogManager.getInstance().info("WebSocketClient", "web socket has connected.");
      return;
    }
    isReconnecting = true;
    isWorking = true;
    setConnectStatus(ConnectStatus.RECONNECTING);
    // connect is also synchronized on this instance, so the nested call reenters the same lock.
    connect();
  }

  /**
   * Plain settings read once by the WebSocketClient constructor; the token getter's result is
   * discarded there.
   */
  public static final class ClientConfig {
    public Context context;
    public String url;
    public String token;
    public int reconnectInterval;
    public int heartbeatInterval;
    public OkHttpClient okHttpClient;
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
    public static OkHttpClient getOkHttpClient(ClientConfig config) {
      return config.okHttpClient;
    }
    public static ConnectCallback getCallback(ClientConfig config) {
      return config.callback;
    }
  }
}
