/*
 * Keeps the application context in a static field for code that has no Context of its own, and
 * answers questions about the running app from it. init must run first: until then getContext and
 * get return null and isDebug returns false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.huawei.ar.remoteassistance.common.utils.AppIdUtil;

/**
 * Holds the application context and the app's identity; init runs once from the Application.
 */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void init(Context ctx) {
        // Prefers the application context so the static field does not hold on to an activity;
        // falls back to ctx itself when that is null.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static String getAppId() {
        return AppIdUtil.getAppId();
    }

    /**
     * No app key is configured in this build.
     */
    public static String getAppKey() {
        return "";
    }

    public static boolean isTestEnvironment() {
        return false;
    }

    public static boolean isDebug() {
        // Reads the FLAG_DEBUGGABLE bit of the installed app's flags.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found yields version 0.
            return 0;
        }
    }
}
