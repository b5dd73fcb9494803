/*
 * Static account helpers. isLoggedIn tests for a non-empty account code. clearLocalData wipes the
 * database, settings, tokens, caches and image files of the current account. exitApp finishes all
 * activities and ends the process.
 */
package com.huawei.ar.remoteassistance.common.utils;

import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.foundation.view.ActivityStack;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;

import unnamed.AppContext;
import unnamed.AppSession;
import unnamed.ResourceStrings;

/**
 * 账号相关工具
 *
 */
public class AccountUtil {
    private AccountUtil() {
    }

    /**
     * 清除本地数据
     */
    public static void clearLocalData() {
        AccountEntity loginBean = AppSession.getInstance().getPreferences().getAccount();
        String acctCd = loginBean.getAcctCd();
        // Without an account code, the method shows a toast and clears nothing.
        if (TextUtils.isEmpty(acctCd)) {
            Toast.makeText(AppContext.getContext(), ResourceStrings.getString(R.string.local_ar_login), Toast.LENGTH_SHORT).show();
            return;
        }
        AppSession.getInstance().getDatabaseManager().getDatabase().clearAll();

        AppSession.getInstance().getPreferences().resetSettings(720);

        AppSession.getInstance().getPreferences().clearToken();

        AppSession.getInstance().getPreferences().clearWorkCache();

        AppSession.getInstance().getPreferences().clearGuideFiles();

        FileUtils.deleteDirectory(AppContext.getContext().getFilesDir() + "/image");

        FileUtils.deleteFile(FileUtils.getPreviewImagePath(AppContext.getContext()));

        // The account code read at the start locates this per-account external directory, which is
        // why the empty check comes before any deletion.
        FileUtils.deleteDirectory(FileUtils.getExternalDirPath(AppContext.getContext(), acctCd));
    }

    /**
     * 退出程序
     */
    public static void exitApp() {
        // Activities are finished first, so they are closed before System.exit ends the process.
        ActivityStack.finishAll();
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

    /**
     * 是否已经登录账号
     *
     * @return 是否已经登录账号
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppSession.getInstance().getPreferences().getAccount().getAcctCd());
    }
}
