package unnamed;

/**
 * Whether the analytics instance was set up in this process.
 */
public final class AnalyticsState {
    public static boolean initialized;

    private AnalyticsState() {
    }
}
