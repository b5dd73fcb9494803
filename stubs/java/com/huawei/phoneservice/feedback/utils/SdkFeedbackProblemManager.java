// Stand-in for the customer-service SDK's feedback entry: opens nothing (no feedback service on this host) and
// answers false.
package com.huawei.phoneservice.feedback.utils;

import android.app.Activity;

public final class SdkFeedbackProblemManager {
    private static final SdkFeedbackProblemManager MANAGER = new SdkFeedbackProblemManager();

    private SdkFeedbackProblemManager() {
    }

    public static SdkFeedbackProblemManager getManager() {
        return MANAGER;
    }

    public boolean gotoFeedback(Activity activity, Object problemInfo, int requestCode) {
        return false;
    }
}
