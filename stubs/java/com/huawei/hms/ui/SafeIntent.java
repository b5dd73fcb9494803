// Stand-in for the HMS base library's SafeIntent: same role as the secure-intent library's one.
package com.huawei.hms.ui;

import android.content.Intent;

public class SafeIntent extends com.huawei.secure.android.common.intent.SafeIntent {
    public SafeIntent(Intent intent) {
        super(intent);
    }
}
