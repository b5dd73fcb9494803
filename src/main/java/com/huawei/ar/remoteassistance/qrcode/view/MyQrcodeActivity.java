package com.huawei.ar.remoteassistance.qrcode.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.BaseActivity;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.home.view.dialog.ShareDialog;

import unnamed.AppSession;
import unnamed.QrCodeUtils;

/**
 * My QR code: my contact code (the 8-digit ID others add me by) drawn as a QR code, as the
 * contact's QR dialog draws it, with a share action.
 */
public class MyQrcodeActivity extends BaseActivity {
    private Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_left)).setText(R.string.my_qr_code);
        String acctCd = AppSession.getInstance().getUserStore().getAccount().getAcctCd();
        ((TextView) findViewById(R.id.tv_my_id)).setText(getString(R.string.my_id, acctCd));
        qrBitmap = QrCodeUtils.createBitmap(acctCd, getResources().getDimensionPixelSize(R.dimen.dp_240));
        ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(qrBitmap);
        findViewById(R.id.tv_share).setOnClickListener(v -> {
            if (qrBitmap != null && !isFastClick()) {
                new ShareDialog(this, qrBitmap).show();
            }
        });
    }
}
