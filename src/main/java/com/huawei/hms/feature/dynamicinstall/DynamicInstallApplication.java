/*
 * Runs FeatureCompat.install inside attachBaseContext, which precedes onCreate, so features are
 * installed before the application's own startup code.
 */
package com.huawei.hms.feature.dynamicinstall;

import android.app.Application;
import android.content.Context;

public class DynamicInstallApplication extends Application {
    public static final String LOG_TAG = "b";

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        FeatureCompat.install(context);
    }
}
