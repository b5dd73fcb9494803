package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's resources read through the application context (AppContext).
 */
public final class ResourceStrings {
    private static final String TIME_FORMAT = "yyyy/MM/dd HH:mm";

    private ResourceStrings() {
    }

    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return AppContext.getContext().getString(resId, args);
    }

    /**
     * The plural form for count, with count filled into its placeholder.
     */
    public static String getPluralString(int resId, int count) {
        return AppContext.getContext().getResources().getQuantityString(resId, count, count);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContext.getContext(), resId);
    }

    /**
     * Sets the text, or leaves the view empty for a null text.
     */
    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    /**
     * A time stamp (ms) to its minute, "yyyy/MM/dd HH:mm": two calls in the same minute give the
     * same text.
     */
    public static String formatTime(long time) throws ParseException {
        if (time < 0) {
            throw new ParseException("negative time " + time, 0);
        }
        return new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(new Date(time));
    }
}
