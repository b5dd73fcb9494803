package com.huawei.ar.remoteassistance.privacy.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.ar.remoteassistance.BaseActivity;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.SplashActivity;
import com.huawei.ar.remoteassistance.common.utils.DeviceUtil;
import com.huawei.secure.android.common.intent.b;

import java.util.List;

import unnamed.AppSession;

/**
 * Shown once, before the first start asks for permissions: says what the camera and microphone are for, then asks
 * for them and goes on to the splash screen, whatever the answer.
 */
public class PermissionHintActivity extends BaseActivity {
    private static final int REQUEST_PERMISSIONS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowStyle();
        setContentView(R.layout.activity_permission_hint);
        findViewById(R.id.permission_hint_next).setOnClickListener(v -> {
            AppSession.getInstance().getService().setPermissionShown(true);
            getPermissionRequester().request(this, REQUEST_PERMISSIONS, DeviceUtil.RUNTIME_PERMISSIONS);
        });
    }

    @Override
    public void onPermissionsChecked(int requestCode, @NonNull List<String> perms, boolean allGranted) {
        b.a(this, new Intent(this, SplashActivity.class));
        finish();
    }
}
