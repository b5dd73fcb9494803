/*
 * Reports whether a named module appears among the modules the install manager lists as installed,
 * logging the full list and the answer.
 */
package unnamed;

import com.huawei.hms.feature.install.FeatureInstallManager;

import java.util.Arrays;

public class FeatureInstallChecker {
    public static Boolean isModuleInstalled(String moduleName, FeatureInstallManager installManager) {
        // A missing manager counts as not installed rather than failing, so the Boolean result is
        // never null.
        if (installManager == null) {
            Logger.info("i1", moduleName + " download unknow");
            return false;
        }
        Logger.info("i1", "allInstalledModules:" + Arrays.toString(installManager.getAllInstalledModules().toArray()));
        if (!installManager.getAllInstalledModules().contains(moduleName)) {
            Logger.info("i1", moduleName + " is not download");
            return false;
        } else {
            Logger.info("i1", moduleName + " is download");
            return true;
        }
    }
}
