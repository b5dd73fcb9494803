package com.huawei.cloudservice.mediaservice.screenshare.huawei;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import unnamed.BaseRtcEngine;
import unnamed.Logger;
import unnamed.ShareCallback;

/**
 * Huawei screen sharing implementation
 *
 */
public class HuaweiShare {
    /** Context */
    public Context context;

    /** Engine that runs the screen share */
    public BaseRtcEngine controller;

    /** Media projection manager */
    public MediaProjectionManager projectionManager;

    /** Screen capture permission data */
    public Intent captureIntent;

    /** Service callback */
    public ShareCallback callback;

    public HuaweiShare(Context context) {
        this.context = context;
        Logger.info(getTag(), "HuaweiShare(Context context)");
    }

    /**
     * Obtains the log tag name.
     *
     * @return Log tag name
     */
    public static String getTag() {
        return HuaweiShare.class.getSimpleName();
    }

    /**
     * Activity that asks the user for the screen capture permission.
     */
    public static class ScreenCaptureAssistantActivity extends FragmentActivity {

        /** Share waiting for the capture result */
        public static volatile HuaweiShare pendingShare;
        /**
         * Set once any result comes back; onStop reads it to tell a returned result apart from the
         * activity being left first.
         */
        public boolean mIsActivityResultResu;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Hide the title bar.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            // pendingShare is static and set by the service before this activity starts. When it
            // is null, nothing is requested and the activity stays open until onStop finishes it.
            if (pendingShare != null) {
                // Obtain the MediaProjectionManager.
                if (pendingShare.projectionManager == null) {
                    pendingShare.projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                }

                // requestCode is not checked in onActivityResult, so any result arriving there is
                // treated as the capture answer.
                startActivityForResult(pendingShare.projectionManager.createScreenCaptureIntent(), 1001);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            super.onActivityResult(requestCode, resultCode, intent);

            mIsActivityResultResu = true;
            // Any result other than RESULT_OK reports a cancel. With no pending share, neither
            // callback runs.
            if (pendingShare != null && resultCode == RESULT_OK) {
                // The capture was granted; keep the returned data for starting the share.
                HuaweiShare share = pendingShare;
                Logger.info(getTag(), "onCaptureIntent(Intent intent)");
                share.captureIntent = intent;
                share.callback.onShareSuccess();
            } else if (pendingShare != null) {
                HuaweiShare share = pendingShare;
                Logger.info(getTag(), "onCaptureCancel()");
                share.callback.onShareCancel();
            }
            // Cleared on every result, so one request reports at most once.
            pendingShare = null;
            Logger.info(getTag(), "mHuaweiShare = null");
            finish();
        }

        @Override
        public void onStop() {
            Logger.info(getTag(), "onStop");
            super.onStop();

            // Without a result, release the pending share and close.
            if (mIsActivityResultResu) {
                Logger.info(getTag(), "onActivityResult ron");
            } else {
                // Leaving before any result drops the request without calling success or cancel.
                pendingShare = null;
                finish();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            pendingShare = null;
        }
    }
}
