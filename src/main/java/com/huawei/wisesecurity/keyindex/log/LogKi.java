/*
 * Each log level goes to the logger set by init when there is one, and otherwise to the matching
 * level of LogManager.
 */
package com.huawei.wisesecurity.keyindex.log;

import unnamed.LogManager;

/**
 * The key index SDK's logger: the app's logger given at init, else the app's LogManager.
 */
public final class LogKi {
    /**
     * volatile makes a logger set by init on one thread visible to log calls on other threads;
     * null selects LogManager.
     */
    private static volatile ILogKi logger;

    private LogKi() {
    }

    public static void init(ILogKi logInstance) {
        logger = logInstance;
    }

    public static void d(String tag, String msg) {
        // The field is read once into a local so the null check and the call use the same logger,
        // even if init runs at the same time.
        ILogKi log = logger;
        if (log != null) {
            log.d(tag, msg);
        } else {
            LogManager.getInstance().debug(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        ILogKi log = logger;
        if (log != null) {
            log.i(tag, msg);
        } else {
            LogManager.getInstance().info(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        ILogKi log = logger;
        if (log != null) {
            log.w(tag, msg);
        } else {
            LogManager.getInstance().warn(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        ILogKi log = logger;
        if (log != null) {
            log.e(tag, msg);
        } else {
            LogManager.getInstance().error(tag, msg);
        }
    }
}
