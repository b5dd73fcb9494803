/*
 * Runs screen sharing for a bound remote client and relays its events back through a
 * RemoteCallback. A client calls requestCapture first: it stores the client's callback and opens
 * the assistant activity through the static pendingShare. That activity stores the granted capture
 * data on the share and fires the share's callback, which this service forwards as success or
 * cancel. setScreenShareParam then starts the share from that stored capture data and shows the
 * float view, while stopCapture hides the float view and stops the share. Stopping from the float
 * view, and any screen configuration change, are also reported to the client.
 */
package com.huawei.cloudservice.mediaservice.screenshare.huawei;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.huawei.cloudservice.mediaservice.screenshare.ScreenShareParam;

import unnamed.FloatViewManager;
import unnamed.Logger;
import unnamed.RemoteCallback;
import unnamed.ScreenUtil;
import unnamed.ServiceStubHolder;
import unnamed.ShareCallback;
import unnamed.ThreadUtil;

/**
 * Service
 *
 */
public class HuaweiShareService extends Service {
    /** Log tag name */
    public static final String TAG = HuaweiShareService.class.getSimpleName();

    /** Wrapper of the share object */
    public HuaweiShare share;

    /** Binder object returned when the service is bound */
    public final ServiceStubHolder.Stub binder = new ShareBinder();

    /** Callback */
    public RemoteCallback remoteCallback;

    /** Floating view management class */
    public FloatViewManager floatViewManager;

    /**
     * The binding intent is handed to floatViewManager before the binder is returned; every bind
     * gets the same final binder object.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        floatViewManager.onBind(intent);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The float view manager gets stopScreenShare as its stop action, so stopping from the
        // float view notifies the client and ends this service.
        floatViewManager = new FloatViewManager(this::stopScreenShare);
        floatViewManager.attach(this);

        /* initialize the module objects */
        share = new HuaweiShare(getApplication());
        Logger.info(HuaweiShare.getTag(), "initModules()");
        // Bridges events from the share, such as those fired by the assistant activity, to the
        // client's callback stored in requestCapture; success and cancel are forwarded only when a
        // client callback is present.
        share.callback = new ShareCallback() {

            @Override
            public void onShareFail(int errorCode) {
                try {
                    remoteCallback.onShareFail(errorCode);
                    Logger.info(HuaweiShareService.TAG, "onShareFail " + errorCode);
                } catch (RemoteException e) {
                    Logger.error(HuaweiShareService.TAG, "onShareFail fail");
                }
            }

            @Override
            public void onTokenRefresh(final String newToken) {
                try {
                    remoteCallback.onTokenRefresh(newToken);
                } catch (RemoteException e) {
                    Logger.error(HuaweiShareService.TAG, "onShareFail fail");
                }
            }

            @Override
            public void onShareStopped() {
                // 华为分享无此接口
            }

            @Override
            public void onShareSuccess() {
                if (remoteCallback != null) {
                    try {
                        remoteCallback.onShareSuccess();
                        Logger.info(TAG, "onShareRequest success");
                    } catch (RemoteException e) {
                        Logger.error(HuaweiShareService.TAG, "onShareSuccess fail");
                    }
                }
            }

            @Override
            public void onShareCancel() {
                if (remoteCallback != null) {
                    try {
                        remoteCallback.onShareCancel();
                        Logger.info(TAG, "onShareCancel success");
                    } catch (RemoteException e) {
                        Logger.error(HuaweiShareService.TAG, "onShareSuccess fail");
                    }
                }
            }
        };
    }

    /**
     * stopForeground(true) also removes the foreground notification. Returning true asks the
     * system to call onRebind when a client binds again.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Logger.info(TAG, "Service onUnbind()");
        stopForeground(true);

        Logger.info(HuaweiShare.getTag(), "deInitModules()");

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.error(TAG, "onDestroy");

    }

    /**
     * Binder object returned when the service is bound.
     */
    public class ShareBinder extends ServiceStubHolder.Stub {

        @Override
        public boolean requestCapture(RemoteCallback remoteCallback) throws RemoteException {
            Logger.info(TAG, "requestCapture()");

            // Each request replaces the client callback from any earlier request, so later share
            // events go to the newest caller only.
            HuaweiShareService.this.remoteCallback = remoteCallback;

            HuaweiShare share = HuaweiShareService.this.share;
            Logger.info(HuaweiShare.getTag(), "startCapture()");
            // The assistant activity requests the capture permission and reports back to this share.
            HuaweiShare.ScreenCaptureAssistantActivity.pendingShare = share;
            Logger.info(HuaweiShare.getTag(), "mHuaweiShare = this;");
            Intent intent = new Intent(share.context, HuaweiShare.ScreenCaptureAssistantActivity.class);
            intent.putExtra("not_check", true);
            // share.context is the application context, and starting an activity from outside an
            // activity needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                share.context.startActivity(intent);
            } catch (ActivityNotFoundException exp) {
                Logger.error(HuaweiShare.getTag(), "ActivityNotFoundException");
            }
            // The result is true even when the activity can't be found; that failure is only
            // logged.
            return true;
        }

        @Override
        public boolean renewToken(String token) throws RemoteException {
            Logger.info(TAG, "renewToken()");

            Logger.info(HuaweiShare.getTag(), "refreshToken()");
            // The token is only logged; the share is not touched and the caller always gets false.
            return false;
        }

        @Override
        public void setScreenShareParam(ScreenShareParam param) throws RemoteException {
            Logger.info(TAG, "setScreenShareParam()");
            HuaweiShare share = HuaweiShareService.this.share;
            Logger.info(HuaweiShare.getTag(), "startLocalDesk()");

            // Uses the capture data stored by the assistant activity, so this call depends on
            // requestCapture and a granted permission coming first; a result of 0 means the share
            // started.
            int result = share.controller.getScreenShare().startScreenShare(share.captureIntent);
            if (0 == result) {
                // Adding the view is posted to the UI thread, while onShareStarted and the client
                // notification run at once on the calling binder thread.
                ThreadUtil.runOnUiThread(this::showFloatView);
                HuaweiShareService.this.floatViewManager.onShareStarted();

                HuaweiShareService.this.remoteCallback.onShareStarted();
            }
        }

        @Override
        public boolean stopCapture() throws RemoteException {
            Logger.info(TAG, "stopCapture()");

            // Removal is posted to the UI thread and not awaited; the share is stopped only when a
            // controller is set.
            ThreadUtil.runOnUiThread(() -> removeFloatView());

            HuaweiShare share = HuaweiShareService.this.share;
            Logger.info(HuaweiShare.getTag(), "stopCapture()");
            if (share.controller != null) {
                share.controller.getScreenShare().stopScreenShare();
            }

            return true;
        }

        @Override
        public void backToConference(int mode) throws RemoteException {
            Logger.info(TAG, "backToConference()");

            // The mode change touches views, so it is posted to the UI thread.
            ThreadUtil.runOnUiThread(() -> updateFloatMode(mode));
        }

        @Override
        public void addFloatView() throws RemoteException {
            Logger.info(TAG, "HuaweiShareService addFloatView throws RemoteException ");
            HuaweiShareService.this.floatViewManager.addFloatView();
        }

        @Override
        public void clearFloatView() throws RemoteException {
            Logger.info("TAG", "HuaweiShareService clearFloatView throws RemoteException ");
            HuaweiShareService.this.floatViewManager.clearFloatView();
        }

        private void updateFloatMode(int mode) {
            // Mode 1 clears the float view before the mode is stored; any other mode only updates
            // the mode.
            if (mode == 1) {
                HuaweiShareService.this.floatViewManager.clearFloatView();
                Logger.info(TAG, "clearFloatView");
            }

            HuaweiShareService.this.floatViewManager.setFloatMode(mode);
        }

        private void removeFloatView() {
            HuaweiShareService.this.floatViewManager.clearFloatView();
        }

        private void showFloatView() {
            HuaweiShareService.this.floatViewManager.addFloatView();
        }
    }

    /**
     * Reports the new screen configuration to the remote callback.
     *
     * @param newConfig New configuration information
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int currentHeight = ScreenUtil.getScreenHeight(this);
        // The reported size is scaled to fit a 1280 by 720 portrait box.
        int maxHeight = 1280;
        int maxWidth = 720;
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        int realWidth = dm.widthPixels;
        int width;
        int height;
        // The ratio is computed in double, so a zero width gives Infinity or NaN, not an
        // exception. NaN fails both comparisons and falls to the last branch. For example,
        // 2400/1080 ≈ 2.22 gives width 576 and height 1280, and 1080/2400 = 0.45 gives height 324
        // and width 720.
        float RATIO_ZOOM = (float) (currentHeight * 1.0 / realWidth);
        // Away from 16:9, one side is fixed to 1280 or 720 and the other is scaled by the ratio.
        if (RATIO_ZOOM > (16f / 9f)) {
            width = (int) (maxHeight / RATIO_ZOOM);
            height = maxHeight;
        } else if (RATIO_ZOOM < (16f / 9f)) {
            height = (int) (maxWidth * RATIO_ZOOM);
            width = maxWidth;
        } else {
            // Only a ratio exactly equal to 16f/9f as a float reaches here, and the measured size
            // is reported unscaled.
            height = currentHeight;
            width = realWidth;
        }
        Logger.info(TAG, "hwShare onConfigurationChanged " + newConfig.orientation + " " + width + " " + height);
        if (remoteCallback != null) {
            try {
                // The client gets the orientation with the scaled size, while the log line below
                // records the measured size.
                remoteCallback.onConfigChange(newConfig.orientation, width, height);
                Logger.info(TAG, "onHwConfigChange:" + newConfig.orientation + " -> " + realWidth + "*" + currentHeight);
            } catch (RemoteException exp) {
                Logger.info(TAG, "onHwConfigChange RemoteException:" + exp.getClass().getSimpleName());
            }
        }
    }

    /**
     * On success the client is told, the foreground state is dropped and the service stops itself;
     * if the client can't be reached, the process is exited.
     */
    private void stopScreenShare() {
        try {
            this.remoteCallback.onStopScreenShare();
            Logger.info(TAG, "onStopScreenShare");
            stopForeground(true);
            stopSelf();
        } catch (RemoteException exp) {
            Logger.error("TAG", "exception:" + exp.getMessage());

            System.exit(0);
        }
    }
}
