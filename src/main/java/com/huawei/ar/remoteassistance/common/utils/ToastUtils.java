/*
 * Shows toast messages through the application context, keeping at most one toast on screen. The
 * shared static toast is cancelled before a new one replaces it.
 */
package com.huawei.ar.remoteassistance.common.utils;

import android.widget.Toast;

import unnamed.AppContext;

/**
 * 弹出框工具
 *
 */
public class ToastUtils {
    private static Toast toast;

    private ToastUtils() {
    }

    /**
     * 弹出长时间消息
     *
     * @param msg msg
     */
    public static void showLongToast(String msg) {
        // Cancelling and replacing happen under the class lock, so two concurrent calls can't both
        // keep a toast showing.
        synchronized (ToastUtils.class) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * 显示短时间消息
     *
     * @param msg msg
     */
    public static void showShortToast(String msg) {
        synchronized (ToastUtils.class) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * 手动关闭提示
     */
    public static void cancelToast() {
        // Reads the field once without the lock. The reference is left in place, so a later show
        // cancels the same toast again.
        Toast current = toast;
        if (current != null) {
            current.cancel();
        }
    }

    public static void showToast(String msg) {
        showShortToast(msg);
    }
}
