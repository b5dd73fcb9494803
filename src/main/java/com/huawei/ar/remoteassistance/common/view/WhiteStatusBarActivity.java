package com.huawei.ar.remoteassistance.common.view;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.huawei.ar.remoteassistance.BaseActivity;

/**
 * A screen with a white status bar and dark status icons.
 */
public class WhiteStatusBarActivity extends BaseActivity {
    public void setWhiteStatusBar() {
        Window window = getWindow();
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
