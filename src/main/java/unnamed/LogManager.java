/*
 * Process-wide logger that formats messages and hands them to a LogPrinter backed by a
 * LogFileWriter, with every level method funneled into a few print calls. The single instance is
 * created lazily under double-checked locking. deleteOldFiles prunes base log files whose names do
 * not end in today's date stamp.
 */
package unnamed;

import com.huawei.ar.remoteassistance.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogManager {

    private static final String TAG_PREFIX = "LogManager: ";
    private LogPrinter printer = new LogPrinter();
    private LogFileWriter fileWriter = new LogFileWriter();
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LogManager instance;

    private static final String TAG = "LogManager";
    private static final String BASE_LOG_NAME = "base_log";
    private static final String LOG_SUFFIX = ".log";
    private static final String LOG_DIR = LogFiles.getLogDir();

    /**
     * Used only to build today's stamp in deleteOldFiles.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * Files go to LOG_DIR and at most 3 are kept. The root path is supplied through a lambda, so
     * ExternalStorage is consulted only when the printer calls it.
     */
    private LogManager() {
        LogOptions logOptions = new LogOptions();
        logOptions.setDirectory(LOG_DIR);
        logOptions.setMaxFiles(3);
        logOptions.setLevel(0);
        logOptions.setFormat(0);
        logOptions.setEnabled(true);
        printer.init(fileWriter, null, logOptions, BASE_LOG_NAME,
                () -> ExternalStorage.getInstance().getRootPath());
    }

    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    public void log(String tag, String msg, boolean isError) {
        printer.print(tag, formatMessage(msg), isError);
    }

    public void log(String tag, String msg) {
        printer.print(tag, formatMessage(msg), false);
    }

    public void log(String tag, String msg, Throwable tr) {
        printer.print(tag, formatMessage(msg), LogUtils.getStackTrace(tr), false);
    }

    public void log(String msg) {
        printer.print(TAG, formatMessage(msg), false);
    }

    public void log(String tag, String msg, Throwable tr, boolean isError) {
        printer.print(tag, formatMessage(msg), LogUtils.getStackTrace(tr), isError);
    }

    /**
     * debug, info and warn all take the same non-error path; nothing here distinguishes them.
     */
    public void debug(String tag, String msg) {
        log(tag, msg);
    }

    public void info(String tag, String msg) {
        log(tag, msg);
    }

    public void warn(String tag, String msg) {
        log(tag, msg);
    }

    public void error(String tag, String msg) {
        log(tag, msg, true);
    }

    public void error(String msg) {
        log(TAG, msg, true);
    }

    public void exception(String tag, String name, Throwable tr) {
        log(tag, name, tr, true);
    }

    /**
     * The resource text is logged as the message under TAG; it is not used as a tag.
     */
    public void logDefaultError() {
        String tag = AppContext.getContext().getString(R.string.default_error_msg);
        log(tag);
    }

    public void logLine(String tag, String msg) {
        printer.printLine(tag, formatMessage(msg), false);
    }

    public void logLine(String tag, String msg, boolean isError) {
        printer.printLine(tag, formatMessage(msg), isError);
    }

    /**
     * Writes straight to the writer's current file path, bypassing formatMessage and the printer.
     */
    public void writeFile(String text) {
        if (fileWriter != null) {
            LogFiles.write(text, fileWriter.getPath());
        }
    }

    /**
     * 删除旧日志
     */
    public void deleteOldFiles() {
        // A base_log file is kept only if its name ends with today's yyyyMMdd stamp followed by
        // .log. Every other file whose name starts with base_log is deleted, and directories are
        // skipped.
        Date date = new Date();
        String logSuffix = dateFormat.format(date);
        File floder = new File(LOG_DIR);
        if (!floder.exists()) {
            return;
        }
        File[] files = floder.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                continue;
            }
            String fileName = file.getName();
            boolean isMatchFileName = fileName.startsWith(BASE_LOG_NAME);
            boolean isRecentFiles = fileName.endsWith(logSuffix + LOG_SUFFIX);
            if (isMatchFileName && !isRecentFiles) {
                boolean delFileResult = file.delete();
                // Each deletion is logged with its result, so a file that could not be removed
                // shows false.
                logTagged(TAG_PREFIX,
                        "delFile: " + fileName + ",The result is " + delFileResult);
            }
        }
    }

    public void logTagged(String tag, String message) {
        printer.printLine(tag, formatMessage(message), false);
    }

    /**
     * Debug builds log the raw text; other builds pass it through LogUtils.format.
     */
    private String formatMessage(String str) {
        return AppContext.isDebug() ? str : LogUtils.format(str);
    }
}
