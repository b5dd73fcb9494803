package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Text helpers of the logger.
 */
public final class LogUtils {
    private LogUtils() {
    }

    /**
     * Release builds log the text with the thread it came from.
     */
    public static String format(String str) {
        return "[" + Thread.currentThread().getName() + "] " + str;
    }

    public static String getStackTrace(Throwable tr) {
        if (tr == null) {
            return "";
        }
        StringWriter out = new StringWriter();
        tr.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
