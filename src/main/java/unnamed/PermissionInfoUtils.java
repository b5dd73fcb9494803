package unnamed;

import android.annotation.SuppressLint;
import android.content.pm.PermissionInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Helper class for dealing with {@link PermissionInfo}.
 */
public final class PermissionInfoUtils {
    private PermissionInfoUtils() {}

    /**
     * Source retention only: these annotations exist for lint checks and leave nothing in the
     * bytecode.
     */
    @Retention(RetentionPolicy.SOURCE)
    @SuppressLint("UniqueConstants")
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface ProtectionLevel {}

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface ProtectionFlags {}

    /**
     * Compatible method to retrieve the base permission protection level.
     *
     * @return protection level for the permission, from the
     * PermissionInfo.PROTECTION_ constants.
     */
    @SuppressLint("WrongConstant")
    public static @ProtectionLevel int getProtectionLevel(@NonNull PermissionInfo permissionInfo) {
        // From P on the platform splits level and flags itself; earlier versions pack both into
        // protectionLevel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return permissionInfo.getProtection();
        } else {
            // Keeps only the base bits of the packed value.
            return permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
        }
    }

    /**
     * Compatible method to retrieve the permission protection flags. This method ensures that
     * the flags are properly separate from the base values.
     *
     * @return the combination of protection flags as enumerated by the
     * PermissionInfo.PROTECTION_FLAG_ constants.
     */
    @SuppressLint("WrongConstant")
    public static @ProtectionFlags int getProtectionFlags(@NonNull PermissionInfo permissionInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return permissionInfo.getProtectionFlags();
        } else {
            // The complement mask keeps every bit outside the base level, so level and flags never
            // overlap.
            return permissionInfo.protectionLevel & ~PermissionInfo.PROTECTION_MASK_BASE;
        }
    }

}
