/*
 * Static helpers for logging to disk. getLogDir puts a "log" folder under the storage root. write
 * appends text to a file, creating its parent folders first and swallowing failures.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The log folder and appending text to a log file.
 */
public final class LogFiles {
    private static final String TAG = "LogFiles";

    private LogFiles() {
    }

    /**
     * Null while no storage root is known (no application context yet).
     */
    public static String getLogDir() {
        String root = ExternalStorage.getInstance().getRootPath();
        // The storage root is concatenated directly. The result ends with a separator, so a file
        // name can be appended to it.
        return root == null ? null : root + "log" + File.separator;
    }

    public static void write(String text, String path) {
        // A null path or null text is dropped silently.
        if (path == null || text == null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // If missing parent folders cannot be created, the text is dropped.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The file is opened in append mode with UTF-8 and closed again on every call.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(text);
        } catch (IOException e) {
            // Write failures only produce a logcat warning and are not rethrown.
            Log.w(TAG, "write log failed: " + e.getMessage());
        }
    }
}
