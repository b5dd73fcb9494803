/*
 * Sends analytics events through one lazily created HaReporter, shared across calls, whose
 * endpoint GrsUtil resolves from the user's service country. onEvent calls initHaReporter first.
 * That method builds the reporter only while the static field is null, and leaves it null when the
 * URL is empty or construction throws ParamException, so a later event tries again. genKfsLog
 * adapts the KFS logging interface to LogKi, so the reporter's own logs go through the SDK logger.
 */
package com.huawei.wisesecurity.keyindex.report;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.wisesecurity.keyindex.KiContext;
import com.huawei.wisesecurity.keyindex.log.LogKi;
import com.huawei.wisesecurity.keyindex.remote.GrsUtil;
import com.huawei.wisesecurity.kfs.common.KfsLog;
import com.huawei.wisesecurity.kfs.exception.ParamException;
import com.huawei.wisesecurity.kfs.ha.HaReporter;
import com.huawei.wisesecurity.kfs.ha.message.ReportMsgBuilder;

/**
 * KfsReporter used for OperationalAnalytics report.
 */
public class KfsReporter {

    public static final String TAG = "KfsReporter";
    /**
     * Shared by all callers; stays null until initHaReporter succeeds, and onEvent drops events
     * while it is null.
     */
    public static HaReporter reporter;

    /**
     * Gen kfs log object, used for logging.
     *
     * @return KfsLog object
     */
    public static KfsLog genKfsLog() {
        return new KfsLog() {
            @Override
            public void d(final String tag, final String msg) {
                LogKi.d(tag, msg);
            }

            @Override
            public void i(final String tag, final String msg) {
                LogKi.i(tag, msg);
            }

            @Override
            public void w(final String tag, final String msg) {
                LogKi.w(tag, msg);
            }

            @Override
            public void e(final String tag, final String msg) {
                LogKi.e(tag, msg);
            }
        };
    }

    /**
     * Synchronized on the class so that concurrent first events create at most one reporter. It
     * needs KiContext user info to be set before the first call.
     */
    public static synchronized void initHaReporter(Context context) {
        if (reporter == null) {
            String haUrl = GrsUtil.getHaUrl(context,
                    KiContext.getContext().getUserInfo().getSerCountry());
            if (TextUtils.isEmpty(haUrl)) {
                LogKi.i(TAG, "get HA url is empty");
                // Returning here keeps reporter null, so the next event retries the URL lookup.
                return;
            }
            LogKi.i(TAG, "get HA url : " + haUrl);
            try {
                reporter = new HaReporter(context, "KeyIndexSDK", genKfsLog(), haUrl);
            } catch (ParamException e) {
                LogKi.w(TAG, "new HaReporter error : " + e.getMessage());
            }
        }
    }

    /**
     * Any exception from initialisation or sending is caught and only logged, so reporting never
     * fails the caller's operation.
     */
    public static void onEvent(Context context, ReportMsgBuilder msgBuilder) {
        try {
            initHaReporter(context);

            if (reporter != null) {
                reporter.onEvent(context, msgBuilder);
            }
        } catch (Exception ex) {
            LogKi.w(TAG, "onEvent error ：" + ex.getMessage());
        }
    }
}
