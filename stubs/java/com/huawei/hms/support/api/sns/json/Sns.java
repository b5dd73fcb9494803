// Stand-in for the HMS social kit (com.huawei.hms.support.api.sns): hands out the client of the social service.
package com.huawei.hms.support.api.sns.json;

import android.app.Activity;

public final class Sns {
    private Sns() {
    }

    public static SnsClient getSnsClient(Activity activity, Object options) {
        return new SnsClient(activity);
    }
}
