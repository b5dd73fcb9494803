/*
 * Turns an install-completed broadcast into an InstallState. A zero result gives status 5, and any
 * other result, including a missing one read as -1, gives status 6.
 */
package com.huawei.hms.feature.install.parser;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.feature.install.SessionStateParser;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;

public class InstallCompleteParser implements SessionStateParser {

    public static final String TAG = "d";

    @Override
    public InstallState parse(Intent intent) {
        Bundle state = new Bundle();
        SafeIntent safeIntent = new SafeIntent(intent);
        state.putInt("session_id",
                safeIntent.getIntExtra("int.sessionId", -1));
        int result = safeIntent.getIntExtra("int.result", -1);
        Logger.info(TAG, "InstallComplete result: " + result);
        if (result != 0) {
            state.putInt("status", 6);
            Bundle stateBundle = safeIntent.getBundleExtra("Bundle.state");
            // With a state bundle, the package-installer status becomes error_code, defaulting to
            // 0 when absent. Without a state bundle, the failed state carries no error code at
            // all.
            if (stateBundle != null) {
                SafeBundle safeBundle = new SafeBundle(stateBundle);
                int marketStatus = safeBundle.getInt("int.status");
                int packageInstallStatus = safeBundle.getInt(
                        "int.installStatus", 0);
                Logger.info(TAG, "Install Failed: market status:" + marketStatus
                        + " packageManager install status:" + packageInstallStatus
                        + "-default value is 0");
                state.putInt("error_code", packageInstallStatus);
            }
        } else {
            state.putInt("status",
                    5);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("state", state);

        return InstallState.makeSessionState(bundle);
    }
}
