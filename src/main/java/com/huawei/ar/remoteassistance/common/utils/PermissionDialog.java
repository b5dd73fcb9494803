/*
 * Shows a two-button permission dialog as soon as it is constructed. Cancel and "go to settings"
 * both notify the hosting activity when it is a ChatActivity or an Image2DActivity, then close the
 * dialog and optionally finish the activity. The positive button also builds an intent for the
 * app's system settings page and passes it to b.a. Button texts, sizes and colours come from a
 * DialogConfig passed to CommonDialog.
 */
package com.huawei.ar.remoteassistance.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.arlocal.ui.Image2DActivity;
import com.huawei.ar.remoteassistance.chat.view.ChatActivity;
import com.huawei.secure.android.common.intent.b;

import unnamed.AppContext;
import unnamed.CommonDialog;
import unnamed.DialogConfig;

public class PermissionDialog {
    private Activity activity;
    private boolean finishOnDismiss;
    private CommonDialog dialog;

    /**
     * 窗口提示
     *
     * @param activity 上下文
     * @param title 弹窗标题
     * @param message 消息
     * @param finish 关闭后是否结束activity
     */
    public PermissionDialog(Activity activity, String title, String message, boolean finish) {
        // Uses 1 as the default errorType.
        this(activity, title, message, finish, 1);
    }

    /**
     * 窗口提示
     *
     * @param activity 上下文
     * @param title 弹窗标题
     * @param message 消息
     * @param finish 关闭后是否结束activity
     * @param errorType 弹窗类型
     */
    public PermissionDialog(Activity activity, String title, String message, boolean finish, int errorType) {
        // With a null activity nothing is built, the dialog stays null and show does nothing.
        if (activity == null) {
            return;
        }
        this.activity = activity;
        this.finishOnDismiss = finish;
        DialogConfig dialogConfig = new DialogConfig();
        dialogConfig.setNegativeText(activity.getString(R.string.common_dialog_cancel));
        dialogConfig.setContentStyle(0);
        dialogConfig.setTitleTextSize(16);
        dialogConfig.setMessageTextSize(14);
        dialogConfig.setPositiveText(AppContext.getContext().getString(R.string.goto_setting_2));
        dialogConfig.setNegativeTextColor(AppContext.getContext().getColor(R.color.gray));
        dialogConfig.setPositiveTextColor(AppContext.getContext().getColor(R.color.btn_text));
        dialogConfig.setTitleTextColor(AppContext.getContext().getColor(R.color.btn_text));

        dialogConfig.setTitle(title);
        dialogConfig.setMessage(message);

        dialog = new CommonDialog(activity, new CommonDialog.DialogClickListener() {
            @Override
            public void onNegative(View view) {
                // On cancel, a ChatActivity rolls back its permission stage and also resumes its
                // flow after the storage step. The positive button does only the rollback.
                if (activity instanceof ChatActivity) {
                    ((ChatActivity) activity).rollbackPermissionStage();
                    ((ChatActivity) activity).resumeAfterStorage();
                }
                if (activity instanceof Image2DActivity) {
                    ((Image2DActivity) activity).onPermissionDialogClosed();
                }
                PermissionDialog.this.dismissAndFinish();
            }

            @Override
            public void onPositive(View view) {
                if (activity instanceof ChatActivity) {
                    ((ChatActivity) activity).rollbackPermissionStage();
                }
                if (activity instanceof Image2DActivity) {
                    ((Image2DActivity) activity).onPermissionDialogClosed();
                }
                // Settings are opened before the dismiss, so when finishOnDismiss is set the
                // activity finishes after the settings intent has been handed off.
                PermissionDialog.this.openAppSettings();
                PermissionDialog.this.dismissAndFinish();
            }
        }, dialogConfig, false, errorType);
        dialog.show();
    }

    /**
     * 关闭弹窗
     */
    private void dismissAndFinish() {
        AlertDialog currentDialog = dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
            // Clearing the field makes a second call skip the dismiss, and it turns later show
            // calls into no-ops.
            dialog = null;
        }
        if (activity != null && finishOnDismiss) {
            activity.finish();
        }
    }

    /**
     * 用户跳转到应用详情的权限页面
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK is set because the intent is sent from the application context instead of an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", AppContext.getContext().getPackageName(), null);
        intent.setData(uri);
        b.a(AppContext.getContext(), intent);
    }

    /**
     * 弹窗显示
     */
    public void show() {
        // The constructor already shows the dialog, so this only re-shows it before it has been
        // dismissed.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Same as show.
     */
    public void show2() {
        show();
    }

    /**
     * Same as show.
     */
    public void showDialog() {
        show();
    }
}
