package com.huawei.ar.remoteassistance.foundation.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog screens show while a request runs (a spinner and a message).
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static AlertDialog createLoadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
