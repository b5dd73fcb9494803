/*
 * Wraps an OkHttp WebSocket behind IWebSocket. startConnect checks the network, marks CONNECTING
 * and opens the socket through the OkHttpClient from the SdkConfig for appId. OkHttp's callbacks
 * then update mConnectStatus and are forwarded to the IConfWebSocketListener on the main thread.
 * Once a socket opens, a single-thread timer sends "ping" once per heartbeat interval. A failed
 * send calls doReconnect, which acts only if reconnecting was requested on the Builder and the
 * client is neither connecting nor connected. mConnectStatus is the shared state: sends are
 * refused unless it is CONNECTED. disconnect stops the timer and marks DISCONNECT.
 */
package com.huawei.cloudservice.uconference.net.websocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import lib.cloud.conference.core.SdkConfig;
import lib.cloud.conference.core.log.Logger2;

import okio.ByteString;

import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Instances come only from Builder, because the constructor is private. Each instance holds one
 * OkHttpClient reference, one cached Request and at most one heartbeat timer.
 */
public class WebSocketClient implements IWebSocket
{
    /**
     * 日志 Tag
     */
    public static final String TAG = "uconf_websocket";
    
    /**
     * 连接Id
     */
    public String connectId;
    
    /**
     * App Id
     */
    public String appId;
    
    /**
     * Context 引用
     */
    public Context mContext;
    
    /**
     * websocket 地址
     */
    public String mWssUrl;
    
    /**
     * 是否需要重连
     */
    public boolean mNeedReconnect;
    
    /**
     * 是否是重连标识
     */
    public volatile boolean mIsReconnect = false;
    
    /**
     * socket 连接状态
     */
    public volatile ConnectStatus mConnectStatus;
    
    /**
     * OKHttp 客户端
     */
    public OkHttpClient mOkHttpClient;
    
    /**
     * 请求对象
     */
    public Request mRequest;
    
    /**
     * WebSocket 对象
     */
    public WebSocket mWebSocket;
    
    /**
     * 监听接口
     */
    public IConfWebSocketListener socketListener;
    
    /**
     * 保活定时器
     */
    public ScheduledThreadPoolExecutor exec;

    /**
     * 用于 socket 监听回调处理到主线程
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    
    /**
     * WebSocketListener 对象
     */
    public WebSocketListener mWebSocketListener = new WebSocketListener()
    {
        @Override
        public void onClosed(WebSocket webSocket, final int code, final String reason)
        {
            Logger2.info(TAG, "connectId[%s] " + "conf web socket connect closed, code:%s", connectId, code);
            Logger2.debug(TAG, "connectId[%s] " + "conf web socket connect closed, code:%s, reason:%s", connectId, code,
                reason);
            if (socketListener != null)
            {
                // Callbacks arrive on an OkHttp thread, so the listener call is posted to mHandler
                // and always runs on the main looper. The direct branch only saves a post when the
                // callback is already there. Every callback below repeats this pattern.
                if (Looper.myLooper() != Looper.getMainLooper())
                {
                    // 将 onClosed 回调调度到主线程执行
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            socketListener.onClosed(code, reason);
                        }
                    });
                }
                else
                {
                    socketListener.onClosed(code, reason);
                }
            }
            // The status becomes DISCONNECT only after the listener call is made or posted. A
            // listener invoked directly on the main thread therefore still sees the previous
            // status.
            setConnectStatus(ConnectStatus.DISCONNECT);
        }
        
        @Override
        public void onClosing(WebSocket webSocket, final int code, final String reason)
        {
            Logger2.info(TAG, "connectId[%s] " + "conf web socket connect is closing, code:%s", connectId, code);
            // This callback leaves mConnectStatus unchanged.
            if (socketListener != null)
            {
                if (Looper.myLooper() != Looper.getMainLooper())
                {
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            socketListener.onClosing(code, reason);
                        }
                    });
                }
                else
                {
                    socketListener.onClosing(code, reason);
                }
            }
        }
        
        @Override
        public void onFailure(WebSocket webSocket, final Throwable t, final Response response)
        {
            Logger2.error(TAG, "connectId[%s] " + "conference web socket connect failed,error:%s", connectId, t.getMessage());
            // The status is set before the listener is told. A listener that calls reconnect()
            // from onFailure therefore passes doReconnect's status check.
            setConnectStatus(ConnectStatus.DISCONNECT);
            if (socketListener != null)
            {
                if (Looper.myLooper() != Looper.getMainLooper())
                {
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            socketListener.onFailure(response, t.getMessage());
                        }
                    });
                }
                else
                {
                    socketListener.onFailure(response, t.getMessage());
                }
            }
        }
        
        // 服务端返回消息
        @Override
        public void onMessage(WebSocket webSocket, final String text)
        {
            // A text frame equal to "pong", in any letter case, is only logged; it is never
            // forwarded and does not change the status.
            if ("pong".equalsIgnoreCase(text))
            {
                Logger2.debug(TAG, "connectId[%s] receive server heartbeat pong msg", connectId);
                return;
            }
            
            if (socketListener != null)
            {
                if (Looper.myLooper() != Looper.getMainLooper())
                {
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            socketListener.onMessage(text);
                        }
                    });
                }
                else
                {
                    socketListener.onMessage(text);
                }
            }
        }
        
        @Override
        public void onOpen(WebSocket webSocket, final Response response)
        {
            // The socket reference is stored only here, on open. send() needs both this reference
            // and the CONNECTED status.
            mWebSocket = webSocket;
            setConnectStatus(ConnectStatus.CONNECTED);
            // startHeartBeat creates a timer only when none exists, so the onOpen of a reconnect
            // reuses the running timer instead of adding a second one.
            startHeartBeat();
            Logger2.info(TAG, "connectId:[%s]onOpen web socket connect. reconnect:%s", connectId, mIsReconnect);
            
            if (socketListener != null)
            {
                if (Looper.myLooper() != Looper.getMainLooper())
                {
                    // The flag is copied before posting because mIsReconnect is reset to false at
                    // the end of this method, usually before the posted Runnable runs. Reading the
                    // field inside run() would report false even for a reconnect.
                    final boolean isReconnectTmp = mIsReconnect;
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            socketListener.onOpen(response, isReconnectTmp);
                        }
                    });
                }
                else
                {
                    socketListener.onOpen(response, mIsReconnect);
                }
            }
            
            // Cleared after the listener is notified, so the next plain open reports false;
            // doReconnect sets it to true again before each reconnect attempt.
            mIsReconnect = false;
        }
        
        // 服务端返回字节消息
        @Override
        public void onMessage(WebSocket webSocket, final ByteString bytes)
        {
            if (socketListener != null)
            {
                if (Looper.myLooper() != Looper.getMainLooper())
                {
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            socketListener.onMessage(bytes);
                        }
                    });
                }
                else
                {
                    socketListener.onMessage(bytes);
                }
            }
        }
    };
    
    /**
     * 建造者模式构造 WebSocketClient
     *
     */
    public static final class Builder
    {
        /**
         * Context 引用
         */
        public Context mContext;
        
        /**
         * wss 地址
         */
        public String mWssUrl;
        
        /**
         * 应用 ID
         */
        public String appId;
        
        /**
         * 是否重连标识
         */
        public boolean mNeedReconnect;
        
        /**
         * WebSocket 监听回调
         * @see IConfWebSocketListener
         */
        public IConfWebSocketListener mSocketListener;
        
        /**
         * 建造者模式构造 WebSocketClient 的初始化
         * @param context context
         */
        public Builder(Context context)
        {
            mContext = context;
        }
        
        /**
         * 建造者模式构造 WebSocketClient 的 appId 参数
         *
         * @param appId appId
         * @return WebSocketClient.Builder 对象
         */
        public WebSocketClient.Builder appId(String appId)
        {
            this.appId = appId;
            return this;
        }
        
        /**
         * 建造者模式构造 WebSocketClient 的 wss 链接
         *
         * @param wssUrl wss 地址
         * @return WebSocketClient.Builder 对象
         */
        public WebSocketClient.Builder wssUrl(String wssUrl)
        {
            mWssUrl = wssUrl;
            return this;
        }
        
        /**
         * 建造者模式构造 WebSocketClient 的 是否需要重连的标志
         * true 表示需要重连，false 表示不需要重连
         *
         * @param needReconnect 需要重连标识
         * @return WebSocketClient.Builder 对象
         */
        public WebSocketClient.Builder needReConnect(boolean needReconnect)
        {
            mNeedReconnect = needReconnect;
            return this;
        }
        
        /**
         * 设置 socket 通道监听者
         * @param listener IConfWebSocketListener
         * @return WebSocketClient.Builder 对象
         */
        public WebSocketClient.Builder socketListener(IConfWebSocketListener listener)
        {
            mSocketListener = listener;
            return this;
        }
        
        /**
         * 构造WebSocketClient
         * @return WebSocketClient 对象
         */
        public WebSocketClient build()
        {
            // Only copies the settings into a new client; no connection is made until
            // startConnect() or reconnect() is called.
            return new WebSocketClient(this);
        }
    }
    
    /**
     * 私有构造器
     *
     * @param builder WebSocketClient.Builder对象
     */
    private WebSocketClient(WebSocketClient.Builder builder)
    {
        mContext = builder.mContext;
        mWssUrl = builder.mWssUrl;
        mNeedReconnect = builder.mNeedReconnect;
        socketListener = builder.mSocketListener;
        appId = builder.appId;
        // A random UUID per instance, used only in log lines to tie together the messages of one
        // client.
        connectId = UUID.randomUUID().toString();
    }
    
    /**
     * 重连
     */
    private synchronized void doReconnect()
    {
        Logger2.info(TAG, "connectId[%s] " + "web socket do reconnect.", connectId);
        
        // mNeedReconnect comes from the Builder and is false unless needReConnect(true) was
        // called. When it is false, neither heartbeat failures nor reconnect() do anything.
        if (!mNeedReconnect)
        {
            return;
        }
        
        // CONNECTING or CONNECTED means an attempt is running or has succeeded. Any other status
        // starts a new attempt, including DISCONNECT, RECONNECTING and the null before the first
        // connect. Example: after onFailure sets DISCONNECT, the next failed ping arrives here and
        // reconnects.
        if (mConnectStatus != ConnectStatus.CONNECTING && mConnectStatus != ConnectStatus.CONNECTED)
        {
            mIsReconnect = true;
            // RECONNECTING lasts only a moment: executeConnect replaces it at once with DISCONNECT
            // when there is no network, or with CONNECTING otherwise.
            setConnectStatus(ConnectStatus.RECONNECTING);
            executeConnect();
        }
        else
        {
            Logger2.info(TAG, "connectId[%s] " + "web socket is connecting or has connected.", connectId);
        }
    }
    
    /**
     * 执行连接
     */
    private synchronized void executeConnect()
    {
        boolean isNetworkOk = isNetworkOk();
        
        // With no usable network the attempt ends as DISCONNECT without calling OkHttp. If the
        // heartbeat timer is running and reconnecting is enabled, its next tick fails to ping and
        // tries again.
        if (!isNetworkOk)
        {
            setConnectStatus(ConnectStatus.DISCONNECT);
            return;
        }
        
        Logger2.info(TAG, "execute connect.");
        
        // CONNECTING is set before the socket is requested, so a concurrent startConnect or
        // doReconnect skips its own attempt. onOpen or onFailure later replaces it.
        setConnectStatus(ConnectStatus.CONNECTING);
        
        initWebSocketClient();
    }

    /**
     * 初始化 OkHttpClient 并建立 websocket 连接
     */
    private void initWebSocketClient()
    {
        Logger2.info(TAG, "connectId[%s] " + "start init web socket client.", connectId);
        // The client is fetched from the SdkConfig instance for appId only on the first attempt;
        // later attempts reuse it.
        if (mOkHttpClient == null)
        {
            mOkHttpClient = SdkConfig.getInstance(appId).getOkHttpClientProvider().getOkHttpClient();
        }
        
        // If the provider gives no client, the method only logs and returns without opening a
        // socket.
        if (mOkHttpClient == null)
        {
            Logger2.error(TAG, "connectId[%s] " + "mOkHttpClient is null", connectId);
            return;
        }
        
        // The Request is created once, from mWssUrl, and reused for every reconnect, so changing
        // mWssUrl after the first attempt does not affect it.
        if (mRequest == null)
        {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.b(mWssUrl);
            mRequest = requestBuilder.a();
        }
        
        mOkHttpClient.h().a();
        
        // 所有实例共用一把锁，同一时刻只建立一个连接
        synchronized (WebSocketClient.class)
        {
            mOkHttpClient.newWebSocket(mRequest, mWebSocketListener);
        }
        
        // newWebSocket returns at once and reports the outcome later through mWebSocketListener.
        // This log means only that the request was started, not that the socket is open.
        Logger2.info(TAG, "connectId[%s] " + "init web socket client success.", connectId);
    }
    
    /**
     * 判断当前网络是否可用
     *
     * @return true/false : 状态可用/不可用
     */
    private boolean isNetworkOk()
    {
        boolean result = false;
        Context context = mContext;
        // A null Context counts as no network, so a client built with a null Context never gets
        // past executeConnect.
        if (context != null)
        {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
            
            if (info != null)
            {
                result = info.isAvailable();
            }
        }
        
        return result;
    }
    
    /**
     * 发送消息
     *
     * @param obj Object 对象
     * @return true 表示成功发送 false 表示失败
     */
    private boolean send(Object obj)
    {
        boolean result = false;
        
        // Returns false unless onOpen has stored a socket and the status is CONNECTED; the
        // heartbeat treats that false as a reason to reconnect.
        if (mWebSocket == null || mConnectStatus != ConnectStatus.CONNECTED)
        {
            Logger2.error(TAG, "connectId[%s] " + "web socket client is null or connect status is not connected, connect status:%s", connectId,
                mConnectStatus);
            return result;
        }
        
        // Only String and ByteString are sent; any other object leaves result false. OkHttp's send
        // only queues the frame: true means it was queued, and false means the socket is closing
        // or closed or its outgoing queue is full.
        if (obj instanceof String)
        {
            result = mWebSocket.send((String) obj);
        }
        else if (obj instanceof ByteString)
        {
            result = mWebSocket.send((ByteString) obj);
        }
        
        Logger2.info(TAG, new StringBuilder().append("send: connectId=").append(connectId).append(" status=").append(
                mConnectStatus).append(" result=").append(result).toString());
        
        return result;
    }
    
    /**
     * 设置通道连接状态
     *
     * @param connectStatus 连接状态
     */
    private synchronized void setConnectStatus(ConnectStatus connectStatus)
    {
        // mConnectStatus is also volatile, so readers that do not take the lock, such as send(),
        // startConnect() and the heartbeat task, still see the latest value.
        mConnectStatus = connectStatus;
    }

    /**
     * 开启定时器，定期向服务器发送心跳
     */
    private synchronized void startHeartBeat()
    {
        // One timer per client: it is created on the first open and keeps running through closes
        // and failures until disconnect() shuts it down.
        if (exec == null)
        {
            exec = new ScheduledThreadPoolExecutor(1);
            // The interval is in seconds. The first tick comes after half an interval, then one
            // tick per interval; with 30, pings go out at 15 s, 45 s, 75 s and so on. Integer
            // division makes the first delay 0 for an interval of 1. ScheduledThreadPoolExecutor
            // rejects an interval of 0 or less with IllegalArgumentException.
            int heartBeatSeconds = SdkConfig.getInstance().heartBeatInterval;
            exec.scheduleAtFixedRate(new Runnable()
            {
                @Override
                public void run()
                {
                    // Ticks are skipped while an attempt is in progress. In CONNECTED the ping
                    // keeps the link alive; in DISCONNECT it fails at once and so becomes a
                    // reconnect attempt.
                    if (mConnectStatus != ConnectStatus.CONNECTING && mConnectStatus != ConnectStatus.RECONNECTING)
                    {
                        // 心跳发送失败时进行重连
                        if (!sendMessage("ping"))
                        {
                            Logger2.warn(TAG, "connectId[%s] " + "send ping message failed.", connectId);
                            doReconnect();
                        }
                    }
                }
            }, heartBeatSeconds / 2, heartBeatSeconds, TimeUnit.SECONDS);
        }
    }
    
    /**
     * 停止心跳
     */
    private synchronized void stopHeartBeat()
    {
        if (exec != null)
        {
            // shutdownNow interrupts a tick in progress and cancels future ones. Setting exec to
            // null lets the next onOpen start a fresh timer.
            exec.shutdownNow();
            exec = null;
        }
    }
    
    /**
     * 断开连接
     */
    @Override
    public void disconnect()
    {
        Logger2.info(TAG, "connectId[%s] " + "begin disconnect.", connectId);
        // The heartbeat is stopped first so that no tick can turn the DISCONNECT set below back
        // into a reconnect. mNeedReconnect is left as it is, so a later reconnect() still works.
        stopHeartBeat();
        mIsReconnect = false;
        
        if (mOkHttpClient != null)
        {
            mOkHttpClient.h().a();
        }
        
        // A later onClosed or onFailure from OkHttp sets DISCONNECT again and still notifies the
        // listener.
        setConnectStatus(ConnectStatus.DISCONNECT);
    }
    
    /**
     * 获取 websocket 连接状态
     *
     * @return 连接状态
     */
    @Override
    public synchronized ConnectStatus getConnectStatus()
    {
        // Null until the first connect attempt, because mConnectStatus has no initial value.
        return mConnectStatus;
    }
    
    /**
     * 判断 websocket 是否连接
     *
     * @return true 状态为连接，false 状态为未连接
     */
    @Override
    public synchronized boolean isConnect()
    {
        return mConnectStatus == ConnectStatus.CONNECTED;
    }
    
    /**
     * 重连
     */
    @Override
    public void reconnect()
    {
        doReconnect();
    }

    /**
     * 通过 socket 通道发送消息
     * 使用字符串内容发送消息
     *
     * @param message 字符串消息文本
     * @return true 发送成功 false 发送失败
     */
    @Override
    public boolean sendMessage(String message)
    {
        return send(message);
    }
    
    /**
     * 建立 socket 通道
     */
    @Override
    public void startConnect()
    {
        Logger2.info(TAG, "connectId[%s] " + "start connect", connectId);
        // 如果已经有连接成功或者连接在初始化中的，那么忽略本次连接请求
        if (mConnectStatus != ConnectStatus.CONNECTING && mConnectStatus != ConnectStatus.CONNECTED)
        {
            // A fresh start is reported to the listener's onOpen as not a reconnect. Unlike
            // doReconnect, this path does not check mNeedReconnect.
            mIsReconnect = false;
            executeConnect();
        }
        else
        {
            Logger2.info(TAG, "connectId[%s] " + "web socket is connecting or has connected.", connectId);
        }
    }
    
    /**
     * 通过 socket 通道发送消息
     * 使用字节内容发送消息
     *
     * @param message 字节消息
     * @return true 发送成功 false 发送失败
     */
    @Override
    public boolean sendMessage(ByteString message)
    {
        return send(message);
    }
}
