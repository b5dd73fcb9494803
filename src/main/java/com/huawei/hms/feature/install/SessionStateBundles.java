/*
 * Converts session-state bundles reported by the market into the key layout that
 * InstallState.getStateFromBundle reads. parseSessionState handles one nested state and
 * parseSessionStateList handles a list of them. Both route every entry through
 * normalizeStateBundle, which renames keys, maps the raw status through StatusMapper, and picks
 * download or install fields by the reported stage.
 */
package com.huawei.hms.feature.install;

import android.os.Bundle;

import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.StatusMapper;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;
import java.util.List;

public class SessionStateBundles {

    public static final String TAG = InstallState.class.getSimpleName();

    /**
     * Expects a non-null outer bundle. A missing "Bundle.state" entry still yields an
     * InstallState, built from the empty bundle that normalizeStateBundle returns.
     */
    public static InstallState parseSessionState(Bundle bundle) {
        Bundle sessionStateBundle = bundle.getParcelable("Bundle.state");

        return InstallState.getStateFromBundle(normalizeStateBundle(sessionStateBundle));
    }

    public static List<InstallState> parseSessionStateList(Bundle bundle) {
        ArrayList<Bundle> stateBundles = bundle.getParcelableArrayList("ArrayList<Bundle>.states");
        // Returns a new empty list, never null, when the list is absent or empty, so callers can
        // iterate without a null check.
        if (stateBundles == null || stateBundles.size() == 0) {
            Logger.error(TAG, "Get session state list info form bundle failed..");
            return new ArrayList<InstallState>();
        }
        List<InstallState> stateList = new ArrayList<>();

        for (Bundle stateBundle : stateBundles) {
            Bundle normalizedBundle = normalizeStateBundle(stateBundle);
            stateList.add(InstallState.getStateFromBundle(normalizedBundle));
        }
        return stateList;
    }

    public static Bundle normalizeStateBundle(Bundle stateBundle) {
        // A fresh Bundle is built every time, and the input is only read through SafeBundle.
        Bundle state = new Bundle();
        if (stateBundle == null) {
            Logger.error(TAG, "Get state info form bundle failed.");
            return state;
        }
        SafeBundle stateSafeBundle = new SafeBundle(stateBundle);
        // A missing stage defaults to 1, which selects the download branch below. The stage also
        // goes into StatusMapper, so the same raw status can map differently per stage.
        int marketStage = stateSafeBundle.getInt("int.stage", 1);
        state.putInt("session_id",
                stateSafeBundle.getInt("int.sessionId"));
        int status = StatusMapper.toSessionStatus(stateSafeBundle.getInt("int.status"), marketStage);
        state.putInt("status", status);
        if (1 == marketStage) {
            state.putLong("bytes_downloaded",
                    stateSafeBundle.getLong("long.receivedSize"));
            state.putLong("total_bytes_to_download",
                    stateSafeBundle.getLong("long.fileSize"));
            // error_code is added only when the mapped status is 6, and it is derived from the raw
            // market status, not from the mapped one.
            if (6 == status) {
                state.putInt("error_code",
                        StatusMapper.toErrorCode(stateSafeBundle.getInt("int.status")));
                Logger.debug(TAG, "Download  failed, status:" + stateSafeBundle.getInt("int.status"));
                Logger.debug(TAG, "Download  failed, interruptReason:" + stateSafeBundle.getInt(
                        "int.interruptReason"));
            }
        } else {
            // Any stage other than 1 is treated as install. The raw install status defaults to 0
            // and is copied as error_code only when nonzero, so a state without error_code means
            // no install status was reported.
            int installStatus = stateSafeBundle.getInt("int.installStatus",
                    0);
            Logger.debug(TAG, "Install status: package manager code:" + installStatus + " -default value is 0");
            if (installStatus != 0) {
                state.putInt("error_code", installStatus);
            }
        }
        // Module names and languages are copied for every stage, whichever branch ran above.
        state.putStringArrayList("module_names",
                stateSafeBundle.getStringArrayList("ArrayList<String>.features"));
        state.putStringArrayList("languages",
                stateSafeBundle.getStringArrayList("ArrayList<String>.languages"));
        return state;
    }
}
