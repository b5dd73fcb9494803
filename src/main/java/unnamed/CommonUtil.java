/*
 * Helpers that tolerate null collections and read the app's version name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Collection;

/**
 * Small helpers of the conference SDK.
 */
public final class CommonUtil {
    private CommonUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String getAppVersion(Context context) {
        try {
            // Returns the package's versionName, or an empty string when it is unset or the
            // package info can't be read.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
