package com.huawei.ar.remoteassistance;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.ar.remoteassistance.common.utils.DeviceUtil;
import com.huawei.ar.remoteassistance.home.view.activity.HomeActivity;
import com.huawei.ar.remoteassistance.privacy.view.PermissionHintActivity;
import com.huawei.ar.remoteassistance.privacy.view.PrivacyContractActivity;
import com.huawei.secure.android.common.intent.b;

import unnamed.AppSession;
import unnamed.UpgradeChecker;

/**
 * The launcher: without consent to the agreements and the basic service not chosen it opens the consent screen;
 * else the permission hint the first time permissions are missing; else the home screen, with the version check
 * whose answer it offers.
 */
public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent next;
        if (!AppSession.getInstance().getUserPrefs().isPrivacyAuthorized()
            && !AppSession.getInstance().getUserPrefs().isSimplifiedMode()) {
            next = new Intent(this, PrivacyContractActivity.class);
            next.putExtra("from_splash", true);
        } else if (!DeviceUtil.hasPermissions() && !AppSession.getInstance().getService().isPermissionHintShown()) {
            next = new Intent(this, PermissionHintActivity.class);
        } else {
            UpgradeChecker.check();
            next = new Intent(this, HomeActivity.class);
        }
        b.a(this, next);
        finish();
    }
}
