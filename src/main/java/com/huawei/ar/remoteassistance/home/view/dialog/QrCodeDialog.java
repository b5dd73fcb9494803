/*
 * Shows a QR code for the given content in qr_code_dialog_layout. The positive button hands the
 * same bitmap to a ShareDialog, and the negative button just closes this dialog. All view setup,
 * including setCancelable, runs in onCreate and only when both content and context are non-null.
 */
package com.huawei.ar.remoteassistance.home.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;

import unnamed.CommonDialog;
import unnamed.QrCodeUtils;

public class QrCodeDialog extends CommonDialog {
    private static final String TAG = "QrCodeDialog";

    private String content;

    private boolean cancelable;

    private Context context;


    public QrCodeDialog(Context context, String content, boolean cancelable, int type) {
        super(context, null, null, cancelable, type);
        this.context = context;
        this.content = content;
        this.cancelable = cancelable;
    }

    private void setupQrCode() {
        ImageView ivQrCode = findViewById(R.id.iv_qr_code);
        // The side length is the pixel size of the dp_240 dimension, so the code image scales with
        // screen density.
        Bitmap bitmap = QrCodeUtils.createBitmap(content, context.getResources().getDimensionPixelSize(R.dimen.dp_240));
        ivQrCode.setImageBitmap(bitmap);
        TextView tvQrCode = findViewById(R.id.tv_qr_code);
        tvQrCode.setText(context.getString(R.string.qr_code_add_friend));

        TextView tvPositive = findViewById(R.id.tv_positive);
        // The ShareDialog is created on the same context and shown before this dialog dismisses,
        // so the already-built bitmap passes straight to it without being regenerated.
        tvPositive.setOnClickListener(v -> {
            ShareDialog shareDialog = new ShareDialog(context, bitmap);
            shareDialog.show();
            dismiss();
        });

        TextView tvNegative = findViewById(R.id.tv_negative);
        tvNegative.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_dialog_layout);
        if (content != null && context != null) {
            setupQrCode();
            setCancelable(cancelable);
        }
    }
}
