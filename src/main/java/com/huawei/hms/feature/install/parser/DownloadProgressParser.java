/*
 * Turns a download-progress broadcast into an InstallState. With a zero result, the status comes
 * from the market's state bundle mapped through StatusMapper at stage 1, together with byte
 * counts, module names and languages. With a nonzero result only the mapped status is kept, or
 * status 6 with error code -100 when no state bundle came with the broadcast.
 */
package com.huawei.hms.feature.install.parser;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.feature.install.SessionStateParser;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.StatusMapper;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;

public class DownloadProgressParser implements SessionStateParser {

    public static final String TAG = "c";

    @Override
    public InstallState parse(Intent intent) {
        Bundle state = new Bundle();
        SafeIntent safeIntent = new SafeIntent(intent);
        state.putInt("session_id",
                safeIntent.getIntExtra("int.sessionId", -1));
        // A missing result reads as -1 and takes the failure branch.
        int result = safeIntent.getIntExtra("int.result", -1);
        Logger.info(TAG, "DownloadProcess result: " + result);

        // On failure with a state bundle, the status is still mapped rather than forced to 6, so
        // whatever StatusMapper returns for that market status is reported. No byte counts and no
        // error code are set.
        if (result != 0) {
            Bundle stateBundle = safeIntent.getBundleExtra("Bundle.state");
            if (stateBundle != null) {
                SafeBundle safeBundle = new SafeBundle(stateBundle);
                int marketStatus = safeBundle.getInt("int.status");
                // Stage 1 is the stage value under which SessionStateBundles copies download byte
                // counts.
                state.putInt("status",
                        StatusMapper.toSessionStatus(marketStatus, 1));
                Logger.info(TAG, "Download staus :" + marketStatus
                        + ",interruptReason:" + safeBundle.getInt("int.interruptReason"));
            } else {
                Logger.error(TAG, "download failed:unknown reason.....because Bundle.state from market is null.");
                state.putInt("status", 6);
                state.putInt("error_code",
                        -100);
            }
        } else {
            // Status 2 is a fallback kept only when no state bundle arrives; otherwise the mapped
            // status overwrites it.
            state.putInt("status",
                    2);

            Bundle stateBundle = safeIntent.getBundleExtra("Bundle.state");
            if (stateBundle != null) {
                SafeBundle safeBundle = new SafeBundle(stateBundle);
                int marketStatus = safeBundle.getInt("int.status");
                state.putInt("status", StatusMapper.toSessionStatus(
                        marketStatus, 1));
                Logger.info(TAG, "Download staus :" + marketStatus
                        + ",interruptReason:" + safeBundle.getInt("int.interruptReason"));
                // The downloaded bytes default to 0 and the total to 1, so a missing fileSize
                // gives 0 of 1 rather than 0 of 0.
                state.putLong("bytes_downloaded", safeBundle.getLong(
                        "long.receivedSize", 0L));
                state.putLong("total_bytes_to_download", safeBundle.getLong(
                        "long.fileSize", 1L));
                state.putStringArrayList("module_names", safeBundle.getStringArrayList(
                        "ArrayList<String>.features"));
                state.putStringArrayList("languages", safeBundle.getStringArrayList(
                        "ArrayList<String>.languages"));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("state", state);

        return InstallState.makeSessionState(bundle);
    }
}
