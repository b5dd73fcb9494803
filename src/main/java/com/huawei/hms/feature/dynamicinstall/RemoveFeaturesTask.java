/*
 * A Runnable that removes each named feature from feature storage.
 */
package com.huawei.hms.feature.dynamicinstall;

import com.huawei.hms.feature.util.Logger;

import java.util.HashSet;
import java.util.Iterator;

public final class RemoveFeaturesTask implements Runnable {
    public final HashSet featureNames;

    public RemoveFeaturesTask(HashSet hashSet) {
        this.featureNames = hashSet;
    }

    @Override
    public void run() {
        // One try covers the whole loop, so the first failure stops the remaining removals and is
        // logged at debug level. A non-String element failing the cast counts as such a failure.
        try {
            Iterator it = this.featureNames.iterator();
            while (it.hasNext()) {
                FeatureManager.getStorage().removeFeature((String) it.next());
            }
        } catch (Exception e) {
            Logger.debug(FeatureManager.getLogTag(), "Failed to remove from feature storage", e);
        }
    }
}
