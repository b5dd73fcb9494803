/*
 * Runs screen sharing as an Android bound service: onCreate builds the float view and a
 * ScreenShareManager with a GL renderer and screen capture, sizes the offscreen target, and
 * installs a ShareCallback that forwards share events to the client's RemoteCallback. Clients
 * drive it through the binder stub: startCapture stores the callback and starts capture, and
 * startShare creates and joins a channel on the media engine, applies encryption and encoder size,
 * then sets the video source. Configuration changes fit the screen into a size at most 1280 wide
 * or 720 high and send it to the renderer and the client. onShareStart, onSharePause and
 * onShareStop do nothing until startCapture has stored callback. onUnbind tears down the engine,
 * then capture, then the renderer.
 */
package com.huawei.cloudservice.mediaservice.screenshare.agora;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.huawei.cloudservice.mediaservice.screenshare.ScreenShareParam;

import unnamed.CaptureCallback;
import unnamed.ChannelConfig;
import unnamed.FloatViewManager;
import unnamed.LoggerUtil;
import unnamed.MediaEngine;
import unnamed.RemoteCallback;
import unnamed.RtcClient;
import unnamed.ScreenGLRender;
import unnamed.ScreenShareListener;
import unnamed.ScreenShareManager;
import unnamed.ScreenUtil;
import unnamed.ServiceStubHolder;
import unnamed.ShareCallback;
import unnamed.ThreadUtil;
import unnamed.VideoEncoderConfig;

/**
 * Agora 声网分享服务，作为前台服务运行，
 * 同时保持一个AIDL 通道，用于进程和各业务SDK之间进行数据交互。
 */

public class AgoraShareService extends Service {
    public static final String TAG = AgoraShareService.class.getSimpleName();

    /**
     * Created in onCreate; its glRender, screenCapture, mediaEngine and shareCallback are shared
     * by the binder methods, updateScreenSize and onUnbind.
     */
    public ScreenShareManager shareManager;

    /**
     * Null until startCapture stores the client's callback; every share event and stopSharing
     * report through it.
     */
    public RemoteCallback callback;

    /**
     * Created in onCreate with stopSharing as its action, so its stop action ends the share from
     * the overlay.
     */
    public FloatViewManager floatView;

    @Override
    public IBinder onBind(Intent intent) {
        LoggerUtil.info(TAG, "onBind");
        // The bind intent goes to the float view before the binder is returned.
        floatView.handleIntent(intent);
        return binder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreenSize(newConfig);
    }

    /**
     * Fits the screen into a 16:9 budget: wider than 16:9 fixes width at 1280, narrower fixes
     * height at 720. Example: 2400x1080 gives ratio 2.22, so 1280x576; 1080x2400 gives ratio 0.45,
     * so 324x720; an exact 16:9 screen such as 1920x1080 is used as is.
     */
    public final void updateScreenSize(Configuration newConfig) {
        int screenHeight = ScreenUtil.getScreenHeight(this);
        int screenWidth = ScreenUtil.getScreenWidth(this);
        // Zero height gives Infinity, which takes the first branch and yields height 0; zero width
        // and height give NaN, which fails both comparisons and yields 0x0. Both then hit the
        // "size is Illegal" warning.
        float originalRatio = (float) (screenWidth * 1.0 / screenHeight);


        int cameraResolutionH;
        int cameraResolutionW;
        int enlargeFactor = 720;
        if (originalRatio > 16f / 9) {
            cameraResolutionW = 1280;
            cameraResolutionH = (int) (1280 / originalRatio);
        } else if (originalRatio < 16f / 9) {
            cameraResolutionH = enlargeFactor;
            cameraResolutionW = (int) (cameraResolutionH * originalRatio);
        } else {
            cameraResolutionW = screenWidth;
            cameraResolutionH = screenHeight;
        }
        LoggerUtil.debug(TAG, "onConfigurationChanged " + newConfig.orientation + " " + cameraResolutionH + " " + cameraResolutionW);
        // Only a positive size reaches the renderer; message 1 is the same resize message onCreate
        // sends.
        if ((cameraResolutionH > 0) && (cameraResolutionW > 0)) {
            ScreenGLRender glRender = shareManager.glRender;
            if (glRender != null) {
                // Message 1 here carries the width in arg1 and the height in arg2.
                Message message = Message.obtain(glRender.handler, 1, cameraResolutionW, cameraResolutionH);
                glRender.handler.sendMessage(message);
            } else {
                LoggerUtil.info("m6", "mScreenGLRender is null");
            }
        } else {
            LoggerUtil.warn(TAG, "size is Illegal");
        }
        // The client is told even when the size was rejected; a RemoteException is only logged.
        if (callback != null) {
            try {
                // Arguments go as orientation, height, width, while the log below prints the raw
                // screen size instead.
                callback.onConfigChange(newConfig.orientation, cameraResolutionH, cameraResolutionW);
                LoggerUtil.debug(TAG, "onConfigChange:" + newConfig.orientation + " -> " + screenHeight + "*" + screenWidth);
            } catch (RemoteException e) {
                LoggerUtil.debug(TAG, "onConfigChange RemoteException:" + e.getClass().getSimpleName());
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LoggerUtil.info(TAG, "onCreate");

        floatView = new FloatViewManager(this::stopSharing);
        floatView.attach(this);
        ScreenShareManager manager = new ScreenShareManager(getApplication());
        shareManager = manager;

        // 创建采集与渲染组件，并按屏幕方向设置离屏分辨率
        WindowManager windowManager = (WindowManager) manager.context.getSystemService("window");
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Existing renderer and capture on the manager are kept, so a repeated onCreate does not
        // replace them.
        if (manager.glRender == null) {
            manager.glRender = new ScreenGLRender();
        }
        if (manager.screenCapture == null) {
            manager.screenCapture = new ScreenCapture(manager.context, manager.glRender, metrics.densityDpi);
        }
        manager.screenCapture.listeners.addListener(new ScreenShareListener(manager));
        manager.screenCapture.captureCallback = new CaptureCallback(manager);
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        // Swaps the display size so it matches manager.landscape; with landscape set and a
        // 1080x2400 display, width becomes 2400 and height 1080.
        if (manager.landscape && width < height || !manager.landscape && width > height) {
            width = windowManager.getDefaultDisplay().getHeight();
            height = windowManager.getDefaultDisplay().getWidth();
        }
        // A non-positive size aborts service creation with an exception.
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid offscreen resolution");
        }
        ScreenGLRender glRender = manager.glRender;
        // State is reset to 0 before the renderer starts; onUnbind sets it to 2.
        glRender.state.set(0);
        glRender.start();
        // Messages 0 and then 1 are queued in that order with the same width and height, so the
        // renderer receives its initial size before the resize.
        Message sizeMessage = Message.obtain(glRender.handler, 0, width, height);
        glRender.handler.sendMessage(sizeMessage);
        Message resizeMessage = Message.obtain(glRender.handler, 1, width, height);
        glRender.handler.sendMessage(resizeMessage);

        shareManager.shareCallback = new ShareCallback() {

            @Override
            public void onShareStart() {
                // 开始共享
                if (null != callback) {
                    try {
                        // The float view is posted to the UI thread before the client is notified,
                        // then the current configuration size is pushed through updateScreenSize.
                        ThreadUtil.runOnUiThread(this::showFloatView);
                        callback.onShareStart();
                        updateScreenSize(getApplication().getResources().getConfiguration());
                    } catch (RemoteException e) {
                        LoggerUtil.info(TAG, "onShareSuccess fail");
                    }
                }

            }


            @Override
            public void onSharePause() {

                if (null != callback) {
                    try {
                        callback.onSharePause();

                    } catch (RemoteException e) {
                        LoggerUtil.info(TAG, "onShareSuccess fail");
                    }
                }
            }

            @Override
            public void onShareStop() {

                if (null != callback) {
                    try {
                        callback.onShareStop();
                        // Foreground mode ends only when the remote call succeeds.
                        stopForeground(true);
                    } catch (RemoteException e) {
                        LoggerUtil.info(TAG, "onShareSuccess fail");
                    }
                }
            }

            @Override
            public void onShareFail(int code) {
                try {
                    // Forwards the failure code, such as 2011 from startCapture or a nonzero step
                    // result from startShare.
                    callback.onShareFail(code);
                } catch (RemoteException e) {
                    LoggerUtil.info(TAG, "onShareFail fail");
                }
            }

            @Override
            public void onShareMessage(String info) {
                try {
                    // Passes the info string to the client unchanged.
                    callback.onShareMessage(info);
                } catch (RemoteException e) {
                    LoggerUtil.info(TAG, "onShareFail fail");
                }
            }

            private void showFloatView() {
                floatView.show();
            }

        };
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggerUtil.info(TAG, "onDestroy");
    }


    /**
     * Teardown order: leave the channel and destroy the RTC client, cancel the capture's pending
     * UI task, stop capture, then stop the renderer. Returning true asks Android to call onRebind
     * on a later bind.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        LoggerUtil.debug(TAG, "Service onUnbind()");
        stopForeground(true);
        ScreenShareManager manager = shareManager;
        MediaEngine engine = manager.mediaEngine;
        if (engine != null) {
            engine.leaveChannel();
            RtcClient rtcClient = manager.mediaEngine.rtcClient;
            if (rtcClient != null) {
                rtcClient.destroy();
            }
        }
        ScreenCapture screenCapture = manager.screenCapture;
        if (screenCapture != null) {
            Handler uiHandler = screenCapture.uiHandler;
            if (uiHandler != null) {
                uiHandler.removeCallbacks(screenCapture.pendingTask);
            }
            // At capture state 0 message 5 is queued; otherwise state is set to 3 and message 4
            // with arg1 1 is queued. Each branch removes earlier copies first so only one is
            // pending, and capture is released in both.
            if (screenCapture.state.get() == 0) {
                screenCapture.workHandler.removeMessages(5);
                screenCapture.workHandler.sendEmptyMessage(5);
                screenCapture.release();
            } else {
                Message message = new Message();
                message.what = 4;
                message.arg1 = 1;
                screenCapture.state.set(3);
                screenCapture.workHandler.removeMessages(4);
                screenCapture.workHandler.sendMessage(message);
                screenCapture.release();
            }
            manager.screenCapture = null;
        }
        ScreenGLRender glRender = manager.glRender;
        if (glRender != null) {
            // The renderer is only signalled when its GL thread exists; state 2 and a null surface
            // are set before dropping it.
            if (glRender.glThread != null) {
                glRender.state.set(2);
                glRender.updateSurface((SurfaceTexture) null);
            }
            manager.glRender = null;
        }
        // Cleared so the manager no longer reports an active share.
        manager.sharing = false;
        floatView.hide();
        return true;
    }


    /**
     * Binder calls run on binder threads, so each float view change is posted to the UI thread.
     */
    public final ServiceStubHolder.Stub binder = new ServiceStubHolder.Stub() {

        @Override
        public void clearFloatView() throws RemoteException {
            LoggerUtil.debug(TAG, "Service clearFloatView throws RemoteException ");
            ThreadUtil.runOnUiThread(this::clearFloatViewOnUi);
        }

        @Override
        public void addFloatView() throws RemoteException {
            LoggerUtil.debug(TAG, "Service addFloatView throws RemoteException ");
            ThreadUtil.runOnUiThread(this::addFloatViewOnUi);
        }

        @Override
        public void notifyShareStatus(int status) throws RemoteException {
            // Status 1 hides the float view first; every status is then passed to updateStatus.
            ThreadUtil.runOnUiThread(() -> handleShareStatus(status));
        }

        // The callback is stored before anything else, so share events reach this client even when
        // capture does not start. Capture starts only at state 0 on API 21 or later; any other
        // case, such as a second call while state is 1, reports 2011 through shareCallback. The
        // float view is told capture started and true is returned in every case.
        @Override
        public boolean startCapture(RemoteCallback callback) throws RemoteException {
            AgoraShareService.this.callback = callback;
            ScreenShareManager manager = shareManager;
            ScreenCapture screenCapture = manager.screenCapture;
            LoggerUtil.debug(ScreenCapture.TAG, "start");
            boolean started = false;
            if (screenCapture.state.get() == 0) {
                if (Build.VERSION.SDK_INT < 21) {
                    // Below API 21 message 5 with arg1 -1 goes to the UI handler instead of
                    // starting capture.
                    Message message = screenCapture.uiHandler.obtainMessage(5, -1, 0);
                    screenCapture.uiHandler.sendMessage(message);
                } else {
                    // State moves to 1 before queuing message 1, so a concurrent or repeated call
                    // sees a nonzero state and fails with 2011.
                    screenCapture.state.set(1);
                    screenCapture.workHandler.removeMessages(1);
                    screenCapture.workHandler.sendEmptyMessage(1);
                    started = true;
                }
            }
            if (!started) {
                ShareCallback shareCallback = manager.shareCallback;
                if (shareCallback != null) {
                    shareCallback.onShareFail(2011);
                }
            }
            floatView.onCaptureStarted();
            return true;

        }

        @Override
        public boolean pauseCapture() throws RemoteException {

            // Hides the float view, pauses capture when present, and always returns true.
            ThreadUtil.runOnUiThread(this::resetFloatView);
            ScreenCapture screenCapture = shareManager.screenCapture;
            if (screenCapture != null) {
                screenCapture.pause();
            } else {
                LoggerUtil.info("m6", "mScreenGLRender is null");
            }
            return true;
        }

        // True only when an engine exists and its setEncryptionSecret returns 0.
        @Override
        public boolean setEncryptionSecret(String secret) throws RemoteException {
            boolean success = false;
            if (shareManager.mediaEngine != null) {
                success = shareManager.mediaEngine.setEncryptionSecret(secret) == 0;
            } else {
                LoggerUtil.info("m6", "rtc engine is null");
            }
            return success;
        }

        // Each step that fails reports its code through onShareFail and returns, so later steps
        // never run. With a null param the channel is created without app id, name or token, and
        // encryption, encoder setup and join are all skipped; only the video source is set.
        @Override
        public void startShare(ScreenShareParam param) throws RemoteException {
            ScreenShareManager manager = shareManager;
            ChannelConfig config = new ChannelConfig();
            config.context = manager.context;
            config.profile = 0;
            config.role = 0;
            if (param != null) {
                config.appId = param.appId;
                config.channelName = param.channelName;
                config.token = param.token;
            }
            int createResult = manager.mediaEngine.createChannel(config);
            if (createResult != 0) {
                LoggerUtil.info("m6", "mediaShareChannel create fail:" + createResult);
                manager.shareCallback.onShareFail(createResult);
                return;
            }
            if (param != null) {
                if (param.encrypted) {
                    LoggerUtil.debug("m6", "AgoraShare Encrypt");
                    MediaEngine secretEngine = manager.mediaEngine;
                    String encryptionSecret = param.encryptionSecret;
                    int secretResult;
                    // A missing RTC client or empty secret yields code 2 without calling the
                    // client.
                    if (secretEngine.rtcClient != null && !TextUtils.isEmpty(encryptionSecret)) {
                        secretResult = secretEngine.rtcClient.setEncryptionSecret(encryptionSecret);
                    } else {
                        secretResult = 2;
                    }
                    if (secretResult != 0) {
                        LoggerUtil.error("m6", " encryptSecret fail " + secretResult);
                        manager.shareCallback.onShareFail(secretResult);
                        return;
                    }
                    // The mode is applied only after the secret succeeded, with the same code 2
                    // rule.
                    MediaEngine modeEngine = manager.mediaEngine;
                    String encryptionMode = param.encryptionMode;
                    int modeResult;
                    if (modeEngine.rtcClient != null && !TextUtils.isEmpty(encryptionMode)) {
                        modeResult = modeEngine.rtcClient.setEncryptionMode(encryptionMode);
                    } else {
                        modeResult = 2;
                    }
                    if (modeResult != 0) {
                        LoggerUtil.error("m6", "setEncryptionMode fail " + modeResult);
                        manager.shareCallback.onShareFail(modeResult);
                        return;
                    }
                }
                int screenHeight = param.screenHeight;
                int screenWidth = param.screenWidth;
                if (manager.mediaEngine != null) {
                    // Same 16:9 fit as updateScreenSize but from the client-supplied size;
                    // 2400x1080 becomes 1280x576.
                    double ratio = screenWidth * 1.0 / screenHeight;
                    float floatRatio = (float) ratio;
                    int width;
                    int height;
                    if (floatRatio > 16f / 9) {
                        width = 1280;
                        height = (int) (1280 / floatRatio);
                    } else if (floatRatio < 16f / 9) {
                        height = 720;
                        width = (int) (720 * floatRatio);
                    } else {
                        height = screenHeight;
                        width = screenWidth;
                    }
                    LoggerUtil.debug("TAG", "default:1280*720 -> 1.7777777777777777");
                    LoggerUtil.debug("TAG", "screen:" + screenWidth + "*" + screenHeight + " -> " + ratio);
                    LoggerUtil.debug("TAG", "set:" + width + "*" + height + " -> " + width * 1.0 / height);
                    manager.screenCapture.captureFlag = 142;
                    // Dimensions are passed as height then width, with a fixed 7 fps rate and
                    // adaptive orientation.
                    VideoEncoderConfig encoderConfig = new VideoEncoderConfig(
                            new VideoEncoderConfig.VideoDimensions(height, width),
                            VideoEncoderConfig.FrameRate.FRAME_RATE_FPS_7, 0,
                            VideoEncoderConfig.OrientationMode.ORIENTATION_MODE_ADAPTIVE);
                    RtcClient encoderClient = manager.mediaEngine.rtcClient;
                    if (encoderClient != null) {
                        encoderClient.setVideoEncoderConfiguration(encoderConfig);
                    }
                }
                // A non-numeric uid throws NumberFormatException out of startShare before the
                // join.
                int uid = Integer.parseInt(param.uid);
                MediaEngine joinEngine = manager.mediaEngine;
                RtcClient joinClient = joinEngine.rtcClient;
                int joinResult;
                if (joinClient == null) {
                    joinResult = 2;
                } else {
                    ChannelConfig channelConfig = joinEngine.channelConfig;
                    // Token and channel name are read back from the engine's channelConfig rather
                    // than from param.
                    joinResult = joinClient.joinChannel(channelConfig.token, channelConfig.channelName, uid, 1);
                }
                if (joinResult != 0) {
                    LoggerUtil.info("m6", "mediaShareChannel joinChannel fail:" + joinResult);
                    manager.shareCallback.onShareFail(joinResult);
                    return;
                }
                LoggerUtil.debug("m6", "enableResult:0muteResult:0 mediaShare joinChannel:" + joinResult);
            }
            // Runs even when param was null; a failure here is reported but nothing follows it.
            RtcClient sourceClient = manager.mediaEngine.rtcClient;
            int sourceResult;
            if (sourceClient == null) {
                sourceResult = 2;
            } else {
                sourceResult = sourceClient.setVideoSource();
            }
            if (sourceResult != 0) {
                LoggerUtil.info("m6", "mediaShareChannel setVideoSource fail:" + sourceResult);
                manager.shareCallback.onShareFail(sourceResult);
            } else {
                LoggerUtil.debug("m6", "mediaShare setVideoSource:" + sourceResult);
            }
        }

        private void resetFloatView() {
            floatView.hide();
        }

        private void addFloatViewOnUi() {
            floatView.show();
        }

        private void clearFloatViewOnUi() {
            floatView.hide();
        }

        private void handleShareStatus(int status) {
            if (status == 1) {
                floatView.hide();
            }
            floatView.updateStatus(status);
        }
    };


    /**
     * Called from the float view: notifies the client, leaves foreground and stops the service. If
     * the remote call fails the whole process exits.
     */
    private void stopSharing() {
        try {
            callback.onStopShare();
            stopForeground(true);
            stopSelf();
        } catch (RemoteException e) {
            LoggerUtil.info("TAG", "exception:" + e.getMessage());
            System.exit(0);
        }
    }
}
