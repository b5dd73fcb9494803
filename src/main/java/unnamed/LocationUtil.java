/*
 * Reports whether location is on: from Android P the LocationManager answers directly, and on
 * older versions location counts as on when either the network or the GPS provider is enabled.
 */
package unnamed;

import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.NonNull;

public final class LocationUtil
{
    private LocationUtil() {}

    public static boolean isLocationEnabled(@NonNull LocationManager locationManager)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            return locationManager.isLocationEnabled();
        }
        else
        {
            return (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
        }
    }
}
