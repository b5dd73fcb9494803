/*
 * Routes every log message to logcat at error or info level, then possibly to file output. init
 * must run first. While options is null, nothing goes beyond logcat. write applies the options
 * filter, formats a timestamped line and hands it to extraSink and to the LogFileWriter. The
 * writer is re-opened with the current options before each line, so option changes take effect on
 * the next message.
 */
package unnamed;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Prints each log line to logcat and, when enabled, appends it to the day's log file.
 */
public class LogPrinter {
    private LogFileWriter writer;
    private Consumer<String> extraSink;
    private LogOptions options;
    private String name;
    private Supplier<String> rootPath;

    public void init(LogFileWriter writer, Consumer<String> extraSink, LogOptions options, String name,
        Supplier<String> rootPath) {
        this.writer = writer;
        this.extraSink = extraSink;
        this.options = options;
        this.name = name;
        this.rootPath = rootPath;
    }

    public void print(String tag, String msg, boolean isError) {
        print(tag, msg, null, isError);
    }

    public void print(String tag, String msg, String stackTrace, boolean isError) {
        // A stack trace follows the message on its own line.
        String text = stackTrace == null ? msg : msg + "\n" + stackTrace;
        if (isError) {
            Log.e(tag, text);
        } else {
            Log.i(tag, text);
        }
        write(tag, text, isError);
    }

    public void printLine(String tag, String msg, boolean isError) {
        // Newlines become spaces, so the message stays one line. A null message passes through as
        // null.
        print(tag, msg == null ? null : msg.replace('\n', ' '), null, isError);
    }

    private void write(String tag, String text, boolean isError) {
        // File output needs enabled options. Any level above 0 drops info lines, so only errors
        // are written, while level 0 writes both.
        if (options == null || !options.isEnabled() || (!isError && options.getLevel() > 0)) {
            return;
        }
        // For example, " E/Cam: msg" follows the timestamp for an error, or " I/" for an info
        // line.
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date())
            + (isError ? " E/" : " I/") + tag + ": " + text + "\n";
        if (extraSink != null) {
            // extraSink gets each formatted line before the file does, even when no file can be
            // written.
            extraSink.accept(line);
        }
        // The file is written only once a storage root is known and a directory is set.
        if (writer != null && rootPath.get() != null && options.getDirectory() != null) {
            writer.open(options.getDirectory(), name, options.getMaxFiles());
            writer.write(line);
        }
    }
}
