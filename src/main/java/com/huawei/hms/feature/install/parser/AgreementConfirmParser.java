/*
 * Builds an InstallState for an agreement-confirmation broadcast with a fixed status 10, the
 * session id (-1 when absent) and the PendingIntent from "PendingIntent.resolution" stored as
 * user_confirmation_intent. "int.result" is never read here.
 */
package com.huawei.hms.feature.install.parser;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.feature.install.SessionStateParser;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.secure.android.common.intent.SafeIntent;

public class AgreementConfirmParser implements SessionStateParser {

    public static final String TAG = "LocalApk-" + AgreementConfirmParser.class.getSimpleName();

    @Override
    public InstallState parse(Intent intent) {
        Bundle state = new Bundle();
        SafeIntent safeIntent = new SafeIntent(intent);
        state.putInt("session_id",
                safeIntent.getIntExtra("int.sessionId", -1));
        state.putInt("status",
                10);
        state.putParcelable("user_confirmation_intent",
                safeIntent.getParcelableExtra("PendingIntent.resolution"));

        // Every parser wraps its fields under the "state" key before calling makeSessionState.
        Bundle bundle = new Bundle();
        bundle.putParcelable("state", state);

        return InstallState.makeSessionState(bundle);
    }
}
