/*
 * Shows the about screen: a back button, the version text built from the installed package's
 * version, the open-source note from AppConfig, and two links that open agreements through
 * AgreementNavigator. Link taps are ignored while isFastClick returns true.
 */
package com.huawei.ar.remoteassistance.my.view;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.utils.AppConfig;
import com.huawei.ar.remoteassistance.common.view.WhiteStatusBarActivity;

import unnamed.AgreementNavigator;
import unnamed.LogManager;

/**
 * About: the app's name and installed version (from its package info), the user agreement and the
 * privacy statement, and the open-source notice.
 */
public class AboutUsActivity extends WhiteStatusBarActivity {
    private static final String TAG = "AboutUsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the white status bar with dark icons on the window before the layout is attached.
        setWhiteStatusBar();
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_left)).setText(R.string.mine_about);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_version, versionName()));
        ((TextView) findViewById(R.id.tv_open_source)).setText(AppConfig.getOpenSourceNote());
        // Opens agreement type 1 titled with the private_policy_agreement string; the privacy link
        // below uses type 2 with private_policy.
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> {
            // Taps for which isFastClick returns true are dropped, so a quick double tap opens the
            // page once.
            if (!isFastClick()) {
                AgreementNavigator.openAgreement(this, 1, getString(R.string.private_policy_agreement));
            }
        });
        findViewById(R.id.tv_privacy_statement).setOnClickListener(v -> {
            if (!isFastClick()) {
                AgreementNavigator.openAgreement(this, 2, getString(R.string.private_policy));
            }
        });
    }

    private String versionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // When versionName is null the version code is shown instead, for example "12" for
            // version code 12.
            return info.versionName == null ? String.valueOf(info.versionCode) : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogManager.getInstance().error(TAG, e.getMessage());
            return "";
        }
    }
}
