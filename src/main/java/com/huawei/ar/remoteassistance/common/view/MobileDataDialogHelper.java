package com.huawei.ar.remoteassistance.common.view;

import android.app.Activity;
import android.view.View;

import com.huawei.ar.remoteassistance.R;

import unnamed.CommonDialog;
import unnamed.DialogConfig;

/**
 * Asks, once per stay on the home screen, whether a call may run over mobile data.
 */
public final class MobileDataDialogHelper {
    private static volatile boolean mobileDataAllowed;

    private MobileDataDialogHelper() {
    }

    public static void setMobileDataAllowed(boolean allowed) {
        mobileDataAllowed = allowed;
    }

    public static boolean isMobileDataAllowed() {
        return mobileDataAllowed;
    }

    /**
     * Asks the user, unless mobile data was already allowed (then the callback accepts at once).
     */
    public static void show(Activity activity, DialogCallback callback) {
        if (mobileDataAllowed) {
            callback.onAccept();
            return;
        }
        DialogConfig config = new DialogConfig();
        config.setContent(activity.getString(R.string.mobile_data_call_hint));
        config.setPositiveText(activity.getString(R.string.mobile_data_continue));
        config.setNegativeText(activity.getString(R.string.common_dialog_cancel));
        new CommonDialog(activity, new CommonDialog.DialogClickListener() {
            @Override
            public void onNegative(View v) {
                callback.onRefuse();
            }

            @Override
            public void onPositive(View v) {
                mobileDataAllowed = true;
                callback.onAccept();
            }
        }, config, false).show();
    }

    /**
     * The user's answer.
     */
    public interface DialogCallback {
        void onRefuse();

        void onAccept();
    }
}
