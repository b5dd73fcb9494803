/*
 * Keeps a current log file path for a folder and name prefix, recomputing it on every call. open
 * must come first, otherwise getPath returns null and write passes null on. When the computed path
 * differs from the cached one, on the first call and after the date changes, trim deletes the
 * oldest files with the same prefix.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Writes log lines to one file a day, "<name>_yyyyMMdd.log" in the log folder, keeping the newest files only.
 */
public class LogFileWriter {
    private String directory;
    private String name;
    private int maxFiles;
    private String path;

    void open(String directory, String name, int maxFiles) {
        this.directory = directory;
        this.name = name;
        this.maxFiles = maxFiles;
    }

    public String getPath() {
        if (directory == null) {
            return null;
        }
        // The ROOT locale keeps the date digits ASCII. directory is concatenated directly, so it
        // must end with a separator.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        String current = directory + name + "_" + today + ".log";
        // Trimming runs only when the path changes, not on every write.
        if (!current.equals(path)) {
            path = current;
            trim();
        }
        return path;
    }

    void write(String line) {
        LogFiles.write(line, getPath());
    }

    private void trim() {
        // The filter matches every file whose name starts with the prefix.
        File[] files = new File(directory).listFiles((dir, fileName) -> fileName.startsWith(name));
        if (files == null || maxFiles <= 0 || files.length <= maxFiles) {
            return;
        }
        // yyyyMMdd names sort in date order, so the first entries are the oldest. With 9 files and
        // maxFiles 7, the first 2 are deleted. A maxFiles of 0 or less keeps every file.
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        for (int i = 0; i < files.length - maxFiles; i++) {
            files[i].delete();
        }
    }
}
