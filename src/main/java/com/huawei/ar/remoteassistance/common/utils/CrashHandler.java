/*
 * Overrides both BaseCrashHandler hooks to log only the throwable's message; the stack trace and
 * the thread are not logged.
 */
package com.huawei.ar.remoteassistance.common.utils;

import unnamed.BaseCrashHandler;
import unnamed.LogManager;

/**
 * 异常处理类
 *
 */
public class CrashHandler extends BaseCrashHandler {
    private static final String TAG = "CrashHandler";

    @Override
    public void handleUncaughtException(Thread thread, Throwable throwable) {
        LogManager.getInstance().error(TAG, throwable.getMessage());
    }

    @Override
    public void handleException(Throwable throwable) {
        LogManager.getInstance().error(TAG, throwable.getMessage());
    }
}
