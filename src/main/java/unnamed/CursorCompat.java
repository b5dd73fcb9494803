/*
 * Sets an SQLiteCursor's forward-only window-fill flag, and does nothing on Android versions
 * before P, which lack that setter.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.os.Build;

import androidx.annotation.NonNull;

public final class CursorCompat
{
    private CursorCompat() {}

    public static void setForwardOnly(@NonNull SQLiteCursor cursor, boolean forwardOnly)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            cursor.setFillWindowForwardOnly(forwardOnly);
        }
    }
}
