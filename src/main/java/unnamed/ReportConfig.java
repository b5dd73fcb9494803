package unnamed;

/**
 * Settings of the conference SDK's reporting.
 */
public final class ReportConfig {
    private static final ReportConfig INSTANCE = new ReportConfig();

    public boolean enabled = true;

    private ReportConfig() {
    }

    public static ReportConfig getInstance() {
        return INSTANCE;
    }
}
