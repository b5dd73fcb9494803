/*
 * Supplies FeatureNamesProvider callers with installed feature names, read from the static
 * FeatureManager.getInstalledFeatures rather than from the stored instance.
 */
package com.huawei.hms.feature.dynamicinstall;

import com.huawei.hms.feature.install.api.FeatureNamesProvider;

import java.util.Set;

public class InstalledFeatureProvider implements FeatureNamesProvider {
    public final FeatureManager featureManager;

    public InstalledFeatureProvider(FeatureManager featureManager) {
        this.featureManager = featureManager;
    }

    @Override
    public Set<String> getFeatureNames() {
        return FeatureManager.getInstalledFeatures();
    }
}
