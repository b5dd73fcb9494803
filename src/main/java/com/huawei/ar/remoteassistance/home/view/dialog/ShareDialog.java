/*
 * Offers two share targets, weChatFriendView and friendCircleView, for either one bitmap or a list
 * of files, depending on which constructor is used. onCreate inflates share_dialog_layout, looks
 * up the views in initViews and then wires the icons for the chosen type; the setup methods rely
 * on initViews having run first. Each icon tap goes to SetSupportTypeActivity when the account
 * hasSupportType(), otherwise it calls ShareUtils; either way it then dismisses. The dialog is
 * never cancelable, so tv_negative or a share icon is the way out.
 */
package com.huawei.ar.remoteassistance.home.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.my.view.SetSupportTypeActivity;
import com.huawei.secure.android.common.intent.b;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import unnamed.AppSession;
import unnamed.CommonDialog;
import unnamed.LogManager;
import unnamed.ShareUtils;

public class ShareDialog extends CommonDialog {
    private static final String TAG = "ShareDialog";
    public static final int TYPE_BITMAP = 0;
    public static final int TYPE_FILE = 1;
    private int type;

    private Context context;

    private Bitmap bitmap;

    private ImageView weChatFriendView;

    private ImageView friendCircleView;
    private LinearLayout friendCircleLayout;
    private List<String> filePaths;

    public ShareDialog(Context context, Bitmap bitmap) {
        super(context, null, null, false, 1);
        this.context = context;
        this.type = TYPE_BITMAP;
        this.bitmap = bitmap;
    }

    public ShareDialog(Context context, List<String> filePaths) {
        super(context, null, null, false, 1);
        this.type = TYPE_FILE;
        this.context = context;
        this.filePaths = filePaths;
    }

    private void setupBitmapShare() {
        // A null bitmap leaves both icons without listeners, so tapping them does nothing.
        if (this.bitmap == null) {
            return;
        }
        // The friend view passes 0 as the last ShareUtils argument and the circle view passes 1.
        // Both first check hasSupportType() and, if it is true, hand an Intent for
        // SetSupportTypeActivity to b.a instead of sharing.
        weChatFriendView.setOnClickListener(v -> {
            if (AppSession.getInstance().getAccount().hasSupportType()) {
                Intent intent = new Intent(context, SetSupportTypeActivity.class);
                b.a(context, intent);
            } else {
                ShareUtils.shareBitmap(context, bitmap, 0);
            }
            dismiss();
        });

        friendCircleView.setOnClickListener(v -> {
            if (AppSession.getInstance().getAccount().hasSupportType()) {
                Intent intent = new Intent(context, SetSupportTypeActivity.class);
                b.a(context, intent);
            } else {
                ShareUtils.shareBitmap(context, bitmap, 1);
            }
            dismiss();
        });
    }

    private void setupFileShare() {
        // With no paths, neither icon gets a listener.
        if (filePaths == null || filePaths.isEmpty()) {
            return;
        }
        // The friend icon shares every path in filePaths at once, whatever their count.
        weChatFriendView.setOnClickListener(v -> {
            if (AppSession.getInstance().getAccount().hasSupportType()) {
                Intent intent = new Intent(context, SetSupportTypeActivity.class);
                b.a(context, intent);
            } else {
                ShareUtils.shareFiles(context, filePaths);
            }
            dismiss();
        });

        // Only a single file can go to the circle target. With three paths, for example, the whole
        // ll_friend_circle row is hidden and setup ends here.
        if (filePaths.size() > 1) {
            friendCircleLayout.setVisibility(View.GONE);
            return;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePaths.get(0));
            // decodeStream returns null for data it cannot decode, and then the circle icon keeps
            // no listener. A missing file is only logged by the catch below.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                friendCircleView.setOnClickListener(v -> {
                    if (AppSession.getInstance().getAccount().hasSupportType()) {
                        Intent intent = new Intent(context, SetSupportTypeActivity.class);
                        b.a(context, intent);
                    } else {
                        ShareUtils.shareBitmap(context, bitmap, 1);
                    }
                    dismiss();
                });
            }
        } catch (FileNotFoundException e) {
            LogManager.getInstance().error(TAG, e.getMessage());
        } finally {
            // The stream is closed whether or not decoding succeeded; a failure while closing is
            // only logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogManager.getInstance().error(TAG, e.getMessage());
                }
            }
        }
    }

    private void initViews() {
        weChatFriendView = findViewById(R.id.iv_we_chat_friend);
        friendCircleView = findViewById(R.id.iv_friend_circle);
        friendCircleLayout = findViewById(R.id.ll_friend_circle);

        TextView tvNegative = findViewById(R.id.tv_negative);
        tvNegative.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_layout);
        initViews();
        if (type == TYPE_BITMAP) {
            setupBitmapShare();
        } else if (type == TYPE_FILE) {
            setupFileShare();
        } else {
            LogManager.getInstance().warn(TAG, "mType is exception");
            dismiss();
        }
        // Applied after setup, so back presses and outside touches never close the share dialog.
        setCancelable(false);
    }
}
