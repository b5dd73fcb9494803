/*
 * Lets the user crop an image passed as a content Uri under EXTRA_PATH. initViews reads the Uri,
 * and loadImage decodes it on a worker thread, downsampled toward screen size and rotated by
 * readPictureDegree, then posts to the main-thread handler. The handler shows the bitmap in the
 * clip layout and only then enables the save button. Saving crops the image, writes a PNG to a
 * newly created path and puts that path under KEY_IMAGE_PATH in the result intent; both back and
 * save finish the activity.
 */
package com.huawei.ar.remoteassistance.arlocal.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.arlocal.view.ClipImageLayout;
import com.huawei.ar.remoteassistance.common.utils.FileUtils;
import com.huawei.ar.remoteassistance.common.utils.ToastUtils;
import com.huawei.ar.remoteassistance.common.view.WhiteStatusBarActivity;
import com.huawei.hms.ui.SafeIntent;

import java.io.IOException;
import java.io.InputStream;

import unnamed.BitmapUtils;
import unnamed.LogManager;

/**
 * 图片剪切
 */
public class ClipImageActivity extends WhiteStatusBarActivity implements View.OnClickListener {

    private static final String TAG2 = "ClipImageActivity";

    private ClipImageLayout clipImageLayout = null;
    // 传入单张图片的地址
    public static final String EXTRA_PATH = "path";
    public static final String KEY_IMAGE_PATH = "KEY_IMAGE_PATH";
    /**
     * Written by the loader thread and read by the handler only after the message that follows the
     * write.
     */
    private Bitmap clipBitmap;
    private final int MSG_SHOW_IMAGE = 1;
    private final int MSG_LOAD_FAILED = 2;
    /**
     * Created during construction on the main thread, so the loader's messages are handled on the
     * UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_IMAGE:
                    clipImageLayout.reset();
                    clipImageLayout.setImageBitmap(clipBitmap);
                    // The save listener is attached only once an image is shown, so clip never
                    // runs on an empty layout.
                    findViewById(R.id.iv_save).setOnClickListener(ClipImageActivity.this);
                    break;
                case MSG_LOAD_FAILED:
                    ToastUtils.showShortToast(getString(R.string.select_pic_fail));
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    public void initViews() {
        clipImageLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
        Intent intent = new SafeIntent(getIntent());
        Uri uri = intent.getParcelableExtra(EXTRA_PATH);
        loadImage(uri);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_save) {
            Bitmap bitmap = clipImageLayout.clip();
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            String picturePath = FileUtils.createEditImagePath(this);
            FileUtils.saveBitmapAsPng(this, bitmap, picturePath);
            intent.putExtra(KEY_IMAGE_PATH, picturePath);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        initViews();
    }

    /**
     * A missing Uri closes the screen at once, with no toast.
     */
    private void loadImage(Uri uri) {
        if (uri == null) {
            finish();
            return;
        }
        new Thread(() -> {
            clipBitmap = decodeBitmap(uri);
            if (clipBitmap != null) {
                handler.sendEmptyMessage(MSG_SHOW_IMAGE);
            } else {
                handler.sendEmptyMessage(MSG_LOAD_FAILED);
            }
        }).start();
    }

    @Override
    public void onSuccess(String path, Object obj, Object obj2) {

    }

    /**
     * Decodes in two passes: the first reads only the bounds, and the second decodes with
     * inSampleSize. A separate stream is opened for each pass because the first one consumes its
     * input. Any IOException or IllegalArgumentException returns null, which the loader reports as
     * a failed load.
     */
    private Bitmap decodeBitmap(Uri uri) {
        Bitmap mBitmap = null;
        InputStream input = null;
        InputStream readStream = null;
        try {
            input = getContentResolver().openInputStream(uri);
            // 仅获取图片的大小
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, options);
            final DisplayMetrics dm = getResources().getDisplayMetrics();
            final int dstHeight = dm.heightPixels;
            final int dstwidth = dm.widthPixels;
            final int srcHeight = options.outHeight;
            final int srcWidth = options.outWidth;
            // Largest ratio of image size to screen size, rounded up. E.g. a 4000x3000 image on a
            // 1080x2340 screen gives ceil(3000/2340)=2 and ceil(4000/1080)=4, so the scale is 4.
            int scale = Math.max((int) Math.ceil((float) srcHeight / (float) dstHeight), (int) Math.ceil((float) srcWidth / (float) dstwidth));
            if (scale > 1) {
                // An odd scale is raised to the next even number, e.g. 3 becomes 4. A scale of 1
                // or less keeps the default sample size of full resolution.
                if ((scale % 2) != 0) {
                    options.inSampleSize = scale + 1;
                } else {
                    options.inSampleSize = scale;
                }
            }
            options.inJustDecodeBounds = false;
            readStream = getContentResolver().openInputStream(uri);
            mBitmap = BitmapFactory.decodeStream(readStream, null, options);
            mBitmap = BitmapUtils.rotateBitmap(mBitmap, BitmapUtils.readPictureDegree(uri));
        } catch (IOException | IllegalArgumentException e) {
            mBitmap = null;
            LogManager.getInstance().error(TAG2, e.getMessage());
        } finally {
            // Both streams are closed here whether decoding succeeded or not.
            try {
                if (input != null) {
                    input.close();
                }
                if (readStream != null) {
                    readStream.close();
                }
            } catch (IOException e) {
                LogManager.getInstance().error(TAG2, e.getMessage());
            }

        }
        return mBitmap;
    }
}
