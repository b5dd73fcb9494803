// Stand-in for HMS Push Kit's RemoteMessage: a data message; its payload is the "data" string of its bundle.
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getData() {
        return bundle.getString("data", "");
    }
}
