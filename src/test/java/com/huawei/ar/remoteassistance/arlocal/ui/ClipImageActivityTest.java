package com.huawei.ar.remoteassistance.arlocal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.huawei.ar.remoteassistance.AppTestSupport;
import com.huawei.ar.remoteassistance.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cropping a gallery picture: it is decoded from the content provider, turned upright by its EXIF
 * orientation, and the square under the frame is saved as a PNG whose path comes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipImageActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A landscape JPEG, left half red, right half blue, registered in the gallery's provider; with
     * EXIF orientation 6 it stands upright as a portrait, red on top.
     */
    static Uri galleryPicture(File file, int orientation) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 100, 100, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(100, 0, 200, 100, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        Uri uri = Uri.parse("content://media/external/images/media/" + file.getName().hashCode());
        AppTestSupport.galleryContent(uri, file);
        return uri;
    }

    /**
     * Runs the crop screen on uri until its picture shows, saves, and returns the crop's result.
     */
    static Intent crop(Uri uri) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class).putExtra("path", uri);
        ActivityController<ClipImageActivity> controller = Robolectric.buildActivity(ClipImageActivity.class, intent)
                .setup();
        ClipImageActivity activity = controller.get();
        // The picture is decoded on a worker thread and handed to the main looper.
        AppTestSupport.until("picture decoded", () -> activity.findViewById(R.id.iv_save).hasOnClickListeners());
        activity.findViewById(R.id.iv_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void cropsTheUprightPictureToPng() throws Exception {
        Intent result = crop(galleryPicture(folder.newFile("photo.jpg"), ExifInterface.ORIENTATION_ROTATE_90));

        String path = result.getStringExtra(ClipImageActivity.KEY_IMAGE_PATH);
        assertTrue(path.endsWith(".png"));
        Bitmap cropped = BitmapFactory.decodeFile(path);
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        // Upright, the red half is on top and the blue half below.
        assertTrue(Color.red(cropped.getPixel(50, 10)) > 200);
        assertTrue(Color.blue(cropped.getPixel(50, 90)) > 200);
    }
}
