/*
 * Finds the dynamic feature module through a ModuleInfoQueryTask and, when its APK file exists,
 * builds a class loader for it. The singleton's first getInstance call runs that query on a
 * one-thread executor and waits at most 50 ms. It then reads the module version, path and
 * armeabiType from the returned bundle. Callers can check isRemoteExist or isRemoteVersionHigher
 * before using remoteClassLoader.
 */
package com.huawei.hms.feature.remote;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.feature.utils.ApkUtils;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.StringUtils;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Dynamic Feature manager module.
 *
 */
public class RemoteFeatureManager {

    public static final String TAG = "RemoteFeatureManager";

    public static final String MODULE_NAME = "huawei_module_dynamicfeature";

    public static RemoteFeatureManager instance;

    public static final String PROVIDER_URI = "content://com.huawei.hms";

    /**
     * Static and set from the query bundle's module_version; it stays 0 if the query never
     * succeeds.
     */
    public static int remoteVersion;

    /**
     * Exception carrying a bundle from the remote side.
     */
    public static class RemoteBundleException extends Exception {

        public Bundle sAttError;

        public RemoteBundleException(String msg, Bundle attError) {
            super(msg);

            sAttError = attError;
        }

        /**
         * Get the attached bundle.
         *
         * @return the attached bundle
         */
        public Bundle getBundle() {
            return sAttError;
        }
    }

    /**
     * One worker thread with an unbounded queue; allowCoreThreadTimeOut lets it exit after 10 idle
     * seconds.
     */
    public static ThreadPoolExecutor sExecutor =
            new ThreadPoolExecutor(
                    1, // thread minNum
                    1, // thread maxNum
                    10, // thread idle timeout
                    TimeUnit.SECONDS, // unit of idle timeout
                    new LinkedBlockingQueue<>()); // workQueue

    public ClassLoader classLoader;

    public static String getTag() {
        return TAG;
    }

    /**
     * Runs once, from getInstance. A null or timed-out query bundle leaves classLoader null, as
     * does a missing APK file. Any exception, including a null module_path reaching new File, is
     * caught and logged.
     */
    private void loadRemoteApk(Context context) {
        if (context == null) {
            Logger.w(TAG, "context is null.");
            return;
        }
        try {
            Bundle sAttError = queryRemoteVersionByProvider(context, "huawei_module_dynamicfeature");
            if (sAttError == null) {
                Logger.w(TAG, "Get moduleBundle null.");
                return;
            }
            // get remote apk version
            remoteVersion = sAttError.getInt("module_version");
            Logger.i(TAG, "remoteApk version:" + remoteVersion);

            // get remote apk path
            String apkPath = sAttError.getString("module_path");
            Logger.i(TAG, "remoteApk:" + StringUtils.getSegment(apkPath, "/", 2));
            File remoteApkFile = new File(apkPath);
            if (remoteApkFile.exists()) {
                // The native library directory is chosen from the bundle's armeabiType, and the
                // system class loader is the parent.
                classLoader = new ApkClassLoader(apkPath,
                        ApkUtils.getNativeLibDir(context, apkPath, sAttError.getInt("armeabiType")),
                        ClassLoader.getSystemClassLoader());
            }
        } catch (Exception e) {
            Logger.w(TAG, "Query remote dynamic apk error.");
        }
    }

    /**
     * Synchronized so only one instance is created. Because loading happens only here, a null
     * context on the first call leaves the singleton without a class loader for good.
     */
    public static synchronized RemoteFeatureManager getInstance(Context paramContext) {
        if (instance == null) {
            instance = new RemoteFeatureManager();
            instance.loadRemoteApk(paramContext);
        }
        return instance;
    }

    /**
     * Waits 50 ms for the query. On timeout or any other failure it returns null without
     * cancelling the task, which may keep the single worker busy for later queries.
     */
    public static Bundle queryRemoteVersionByProvider(Context context, String moduleName) {
        ModuleInfoQueryTask task = new ModuleInfoQueryTask(context, moduleName);
        Logger.i(TAG, "begin query remote module:" + moduleName + " asynchronously .");
        sExecutor.allowCoreThreadTimeOut(true);
        Future<Bundle> future = sExecutor.submit(task);
        try {
            Bundle sAttError = future.get(50, TimeUnit.MILLISECONDS); // return moduleBundle
            return sAttError;
        } catch (Exception e) {
            Logger.w(TAG, "Query remote module:" + moduleName + " timed out.");
            return null;
        }
    }

    public boolean isRemoteExist() {
        return this.classLoader != null;
    }

    /**
     * Whether the remote module version is higher than the built-in one.
     *
     * @param context context
     * @return true if the remote version is higher
     */
    public boolean isRemoteVersionHigher(Context context) {
        // The comparison is strictly greater, so a remote version equal to the built-in one
        // returns false.
        if (this.classLoader == null || context == null) {
            Logger.e(TAG, "The remote dynamic feature doesn't exist.");
            return false;
        }
        return remoteVersion > getModuleVersion(MODULE_NAME);
    }

    public ClassLoader remoteClassLoader() {
        return this.classLoader;
    }

    /**
     * Only the dynamic feature module name has a built-in version; any other name gives 0.
     */
    public static int getModuleVersion(String moduleName) {
        return TextUtils.equals(moduleName, "huawei_module_dynamicfeature") ? 10014301 : 0;
    }
}
