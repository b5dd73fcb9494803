/*
 * Turns a download-completed broadcast into an InstallState. A zero "int.result" gives status 3
 * plus module names, languages and one intent per downloaded APK URI. Any other result, including
 * a missing extra read as -1, gives status 6 with no error code. InstallReceiver considers status
 * 3 states for handing these APK intents to the install callback.
 */
package com.huawei.hms.feature.install.parser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.hms.feature.install.SessionStateParser;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

public class DownloadCompleteParser implements SessionStateParser {

    public static final String TAG = "b";

    @Override
    public InstallState parse(Intent intent) {
        Bundle state = new Bundle();
        SafeIntent safeIntent = new SafeIntent(intent);
        state.putInt("session_id",
                safeIntent.getIntExtra("int.sessionId", -1));

        // Defaults to -1, so a broadcast without a result is handled as a failure.
        int result = safeIntent.getIntExtra("int.result", -1);
        Logger.info(TAG, "DownloadComplete result: " + result);

        // Both failure branches set status 6. The state bundle, when present, is read only for
        // logging and adds no error code.
        if (result != 0) {
            Bundle stateBundle = safeIntent.getBundleExtra("Bundle.state");
            if (stateBundle != null) {
                SafeBundle safeBundle = new SafeBundle(stateBundle);
                int marketStatus = safeBundle.getInt("int.status");
                state.putInt("status", 6);
                Logger.info(TAG, "Download staus :" + marketStatus
                        + ",interruptReason:" + safeBundle.getInt(
                        "int.interruptReason"));
            } else {
                state.putInt("status", 6);
            }
        } else {
            state.putInt("status", 3);
            Bundle stateBundle = safeIntent.getBundleExtra("Bundle.state");
            if (stateBundle != null) {
                SafeBundle safeBundle = new SafeBundle(stateBundle);
                state.putStringArrayList("module_names", safeBundle.getStringArrayList(
                        "ArrayList<String>.features"));
                state.putStringArrayList("languages", safeBundle.getStringArrayList(
                        "ArrayList<String>.languages"));
            }
            // split_file_intents is added only when at least one URI arrives; otherwise the key is
            // absent from the state.
            List<Uri> parcelableArrayList = safeIntent.getParcelableArrayListExtra(
                    "ArrayList<Uri>.apkUris");
            if (parcelableArrayList != null && parcelableArrayList.size() > 0) {
                Logger.info(TAG, "get apk uris from market. size is :" + parcelableArrayList.size());
                ArrayList<Intent> apkIntents = new ArrayList<>(parcelableArrayList.size());
                for (int i = 0; i < parcelableArrayList.size(); i++) {
                    Intent apkIntent = new Intent();
                    // Each intent carries its URI as data and its split_id as an extra.
                    apkIntent.setData(parcelableArrayList.get(i));
                    // Example: for the path /a/b/base.apk the last separator is at index 4, so the
                    // substring from 5 gives base.apk. A path with no separator gives -1 + 1 = 0,
                    // which keeps the whole path.
                    String path = parcelableArrayList.get(i).getPath();
                    // the split id is the file name of the apk
                    apkIntent.putExtra("split_id",
                            StringUtils.substring(path, path.lastIndexOf(File.separator) + 1));
                    apkIntents.add(apkIntent);
                }
                state.putParcelableArrayList("split_file_intents", apkIntents);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("state", state);
        return InstallState.makeSessionState(bundle);
    }
}
