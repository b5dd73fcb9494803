/*
 * Answers device questions from the context and the build info; both context checks return false
 * when the context is null instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

/**
 * What kind of device this is.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static boolean isTablet(Context context) {
        // Masks out only the size bits of screenLayout, so large and xlarge screens count as
        // tablets while small and normal do not.
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isMobile(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
