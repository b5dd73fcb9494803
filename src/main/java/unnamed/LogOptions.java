package unnamed;

/**
 * Settings of the log printer: where the files go, how many are kept, the lowest level written.
 */
public class LogOptions {
    private String directory;
    private int maxFiles;
    private int level;
    private int format;
    private boolean enabled;

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setMaxFiles(int maxFiles) {
        this.maxFiles = maxFiles;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    String getDirectory() {
        return directory;
    }

    int getMaxFiles() {
        return maxFiles;
    }

    int getLevel() {
        return level;
    }

    boolean isEnabled() {
        return enabled;
    }
}
