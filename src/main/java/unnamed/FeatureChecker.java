package unnamed;

import java.util.Collection;

/**
 * Whether a feature module is installed.
 */
public final class FeatureChecker {
    private FeatureChecker() {
    }

    public static boolean isInstalled(String module, Collection<String> modules) {
        return modules != null && modules.contains(module);
    }
}
