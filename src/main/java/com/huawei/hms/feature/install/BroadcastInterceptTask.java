/*
 * Runs one install request off the caller's thread. On a first pass, where triggered_by_app is
 * absent or false, it copies each intent's content into verified, hash-named temp files and tags
 * the intent with a split_id. It then checks whether every tagged split already has a verified
 * file. If so, it removes the matching temp files and emulates the install; otherwise it takes the
 * locked copy-and-verify path, which either reports a failure code or resends the intent with
 * triggered_by_app set.
 */
package com.huawei.hms.feature.install;

import com.huawei.hms.feature.util.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.List;

public class BroadcastInterceptTask implements Runnable {

    public final LocalApkInterceptor interceptor;

    public final InstallCallback callback;

    public final List intents;

    public BroadcastInterceptTask(LocalApkInterceptor localApkInterceptor, InstallCallback callback, List intents) {
        interceptor = localApkInterceptor;
        this.callback = callback;
        this.intents = intents;
    }

    @Override
    public void run() {
        Logger.info("LocalApk-FeatureCompat", "BroadcastInterceptorImpl intercept");
        boolean isExist = false;
        try {
            // A broadcast resent by the app itself already carries the copied split ids.
            boolean triggeredByApp =
                new SafeIntent(callback.getIntent()).getBooleanExtra("triggered_by_app", false);
            if (!triggeredByApp) {
                LocalApkInterceptor.invokeResetSessionState(interceptor, intents);
            }
            isExist =
                SplitSignatureVerifier.allSplitsExist(
                    LocalApkInterceptor.getFileManager(interceptor), intents);
            Logger.info("LocalApk-FeatureCompat", "BroadcastInterceptorImpl intercept isExist : " + isExist);
        } catch (Exception ex) {
            Logger.error("LocalApk-FeatureCompat", "Checking verified files failed .", ex);
            callback.onInstallFailed(-11);
            return;
        }
        if (isExist) {
            Logger.info("LocalApk-FeatureCompat", "Verify file exist,begin install");
            LocalApkInterceptor.invokeDeleteTempFiles(interceptor, intents);
            LocalApkInterceptor.invokeEmulatedInstall(interceptor, callback);
        } else {
            LocalApkInterceptor.invokeCopyEmulatedInstall(interceptor, intents, callback);
        }
    }
}
