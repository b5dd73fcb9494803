/*
 * A Runnable that performs the feature storage's extract step and logs any IOException, because
 * run cannot throw checked exceptions.
 */
package com.huawei.hms.feature.dynamicinstall;

import com.huawei.hms.feature.util.Logger;

import java.io.IOException;

public final class ExtractTask implements Runnable {
    public ExtractTask() {
    }

    @Override
    public void run() {
        try {
            FeatureManager.getStorage().extract();
        } catch (IOException e) {
            Logger.error(FeatureManager.getLogTag(), "", e);
        }
    }
}
