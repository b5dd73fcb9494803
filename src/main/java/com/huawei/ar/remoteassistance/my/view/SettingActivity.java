/*
 * A settings screen whose back button and two rows all send their clicks to onClick, which either
 * closes the screen or opens the definition or service-type screen through b.a.
 */
package com.huawei.ar.remoteassistance.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.view.WhiteStatusBarActivity;
import com.huawei.secure.android.common.intent.b;

/**
 * Settings: the video definition of calls and the services in use (basic or all).
 */
public class SettingActivity extends WhiteStatusBarActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWhiteStatusBar();
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tv_left)).setText(R.string.mine_settings);
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.rl_definition).setOnClickListener(this);
        findViewById(R.id.rl_support_type).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen on every tap; only the other rows go through the isFastClick
        // check.
        if (v.getId() == R.id.iv_left) {
            finish();
        } else if (!isFastClick()) {
            // Any other registered view opens SetSupportTypeActivity; only the two rows besides
            // back have this listener.
            Class<?> target = v.getId() == R.id.rl_definition ? SetDefinitionActivity.class : SetSupportTypeActivity.class;
            b.a(this, new Intent(this, target));
        }
    }
}
