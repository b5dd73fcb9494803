/*
 * Routes install-session broadcasts to parsers. createIntentFilter subscribes a receiver to nine
 * actions from two sender families, the APPGALLERY_ and HWOUC_ constants. For an incoming intent,
 * parseIntent picks a fresh SessionStateParser by its action, so both families share one parser
 * per event kind. The filter and the switch must list the same actions, because an action that is
 * in the filter but not in the switch reaches the default branch and yields null.
 */
package com.huawei.hms.feature.install;

import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hms.feature.install.parser.AgreementConfirmParser;
import com.huawei.hms.feature.install.parser.DownloadCompleteParser;
import com.huawei.hms.feature.install.parser.DownloadProgressParser;
import com.huawei.hms.feature.install.parser.InstallCompleteParser;
import com.huawei.hms.feature.install.parser.InstallConfirmParser;
import com.huawei.hms.feature.utils.Logger;

public class BroadcastActions {
    public static final String TAG = "i";

    /**
     * Action strings are matched exactly, both by the filter and by the switch in parseIntent, so
     * renaming one changes which broadcasts arrive and which get parsed.
     */
    public static final String APPGALLERY_INSTALL_CONFIRM =
            "com.huawei.appgallery.dynamic.action.INSTALL_CONFIRM";

    /**
     * Agreement confirmation exists only for the APPGALLERY_ family, and there is no HWOUC_
     * counterpart either here or in parseIntent.
     */
    public static final String APPGALLERY_AGREEMENT_CONFIRM =
            "com.huawei.appgallery.dynamic.action.AGREEMENT_CONFIRM";

    public static final String APPGALLERY_DOWNLOAD_COMPLETED =
            "com.huawei.appgallery.dynamic.action.DOWNLOAD_COMPLETED";

    public static final String APPGALLERY_INSTALL_COMPLETED =
            "com.huawei.appgallery.dynamic.action.INSTALL_COMPLETED";

    public static final String APPGALLERY_DOWNLOAD_PROGRESS =
            "com.huawei.appgallery.dynamic.action.DOWNLOAD_PROGRESS";

    public static final String HWOUC_INSTALL_CONFIRM =
            "com.huawei.hwouc.dynamic.action.INSTALL_CONFIRM";

    public static final String HWOUC_DOWNLOAD_COMPLETED =
            "com.huawei.hwouc.dynamic.action.DOWNLOAD_COMPLETED";

    public static final String HWOUC_INSTALL_COMPLETED =
            "com.huawei.hwouc.dynamic.action.INSTALL_COMPLETED";

    public static final String HWOUC_DOWNLOAD_PROGRESS =
            "com.huawei.hwouc.dynamic.action.DOWNLOAD_PROGRESS";

    /**
     * Returns a new filter on each call, holding all nine actions and no categories or data specs,
     * so matching depends on the action alone.
     */
    public static IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(APPGALLERY_AGREEMENT_CONFIRM);

        intentFilter.addAction(APPGALLERY_INSTALL_CONFIRM);
        intentFilter.addAction(APPGALLERY_DOWNLOAD_PROGRESS);
        intentFilter.addAction(APPGALLERY_DOWNLOAD_COMPLETED);
        intentFilter.addAction(APPGALLERY_INSTALL_COMPLETED);

        intentFilter.addAction(HWOUC_INSTALL_CONFIRM);
        intentFilter.addAction(HWOUC_DOWNLOAD_COMPLETED);
        intentFilter.addAction(HWOUC_DOWNLOAD_PROGRESS);
        intentFilter.addAction(HWOUC_INSTALL_COMPLETED);

        return intentFilter;
    }

    public static SessionStateParser parseIntent(Intent intent) {
        // Checked before the switch because switching on a null String throws
        // NullPointerException. Callers get null instead and must treat it as a broadcast to
        // ignore.
        if (null == intent || null == intent.getAction()) {
            Logger.error(TAG, "invalid intent or action: null.");
            return null;
        }
        SessionStateParser parser = null;

        // Each call builds a new parser, so no parser state is carried across broadcasts. Example:
        // HWOUC_DOWNLOAD_PROGRESS and APPGALLERY_DOWNLOAD_PROGRESS both yield a
        // DownloadProgressParser.
        switch (intent.getAction()) {
            case HWOUC_INSTALL_CONFIRM:
            case APPGALLERY_INSTALL_CONFIRM:
                parser = new InstallConfirmParser();
                break;
            case APPGALLERY_AGREEMENT_CONFIRM:
                parser = new AgreementConfirmParser();
                break;
            case HWOUC_DOWNLOAD_COMPLETED:
            case APPGALLERY_DOWNLOAD_COMPLETED:
                parser = new DownloadCompleteParser();
                break;
            case HWOUC_DOWNLOAD_PROGRESS:
            case APPGALLERY_DOWNLOAD_PROGRESS:
                parser = new DownloadProgressParser();
                break;
            case HWOUC_INSTALL_COMPLETED:
            case APPGALLERY_INSTALL_COMPLETED:
                parser = new InstallCompleteParser();
                break;
            // Unknown actions are logged and then return null, the same result as a null intent or
            // action.
            default:
                Logger.error(TAG, "invalid broadcast action");
                break;
        }
        return parser;
    }
}
