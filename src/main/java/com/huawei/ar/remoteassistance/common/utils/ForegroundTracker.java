/*
 * Tracks whether any activity of the app is in the foreground by counting activity lifecycle
 * callbacks in static counters that every instance shares. Each callback only increments its
 * counter, and the counters are compared later: more resumes than pauses means foreground, and
 * more starts than stops means visible. isBackgroundRestricted combines the foreground test with
 * the Android O (API 26) version check.
 */
package com.huawei.ar.remoteassistance.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import unnamed.LogManager;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private static int createdCount;

    private static int destroyedCount;

    private static int resumedCount;

    private static int pausedCount;

    private static int startedCount;

    private static int stoppedCount;

    /**
     * 查看是否处于前台
     *
     * @return 是否处于前台
     */
    public static boolean isInForeground() {
        // True while at least one resumed activity hasn't been paused yet. For example, after 3
        // resumes and 2 pauses one activity is still resumed, so the result is true.
        return resumedCount > pausedCount;
    }

    /**
     * 最新安卓版本后台是否受限制
     *
     * @return 是否受限制
     */
    public static boolean isBackgroundRestricted() {
        // Below Android O this is always false, whatever the foreground state.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInForeground();
    }

    private static void increaseCreatedCount() {
        ForegroundTracker.createdCount++;
    }

    private static void increaseDestroyedCount() {
        ForegroundTracker.destroyedCount++;
    }

    private static void increasePausedCount() {
        ForegroundTracker.pausedCount++;
    }

    private static void increaseResumedCount() {
        ForegroundTracker.resumedCount++;
    }

    private static void increaseStartedCount() {
        ForegroundTracker.startedCount++;
    }

    private static void increaseStoppedCount() {
        ForegroundTracker.stoppedCount++;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ForegroundTracker.increaseCreatedCount();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ForegroundTracker.increaseDestroyedCount();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ForegroundTracker.increasePausedCount();
        // Logs the same comparison that isInForeground makes, as it stands right after this pause.
        LogManager.getInstance().info("test", "application is in foreground: " + (resumedCount > pausedCount));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ForegroundTracker.increaseResumedCount();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ForegroundTracker.increaseStartedCount();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ForegroundTracker.increaseStoppedCount();
        // The started/stopped comparison tells whether an activity is still visible, which differs
        // from being resumed.
        LogManager.getInstance().info("test", "application is visible: " + (startedCount > stoppedCount));
    }
}
