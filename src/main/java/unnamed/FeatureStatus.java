package unnamed;

/**
 * Install state of the conference feature module, for the analytics.
 */
public final class FeatureStatus {
    public static String installState = "";

    private FeatureStatus() {
    }
}
