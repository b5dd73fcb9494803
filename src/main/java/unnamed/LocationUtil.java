package unnamed;

import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.h0;

public final class LocationUtil
{
    private LocationUtil() {}

    public static boolean isLocationEnabled(@h0 LocationManager locationManager)
    {
        // Before API 28, location counts as on if either the network or GPS provider is enabled.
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
