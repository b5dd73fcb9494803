package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads pictures down-sampled to about a size: the screen's for the 2D image editor, a thumbnail's
 * for the capture list.
 */
public final class BitmapLoader {
    private static final String TAG = "BitmapLoader";

    private BitmapLoader() {
    }

    /**
     * The picture in the file at path, or null when it can't be read.
     */
    public static Bitmap load(String path, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return load(path, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The picture in the file at path, halved while it stays at least width x height; null when it
     * can't be read.
     */
    public static Bitmap load(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The picture behind a content or file uri, or null when it can't be read.
     */
    public static Bitmap fromUri(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try (InputStream bounds = context.getContentResolver().openInputStream(uri)) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bounds, null, options);
        } catch (IOException | SecurityException e) {
            LogManager.getInstance().error(TAG, "cannot read " + uri + ": " + e.getMessage());
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        options.inSampleSize = sampleSize(options, metrics.widthPixels, metrics.heightPixels);
        options.inJustDecodeBounds = false;
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input, null, options);
        } catch (IOException | SecurityException e) {
            LogManager.getInstance().error(TAG, "cannot read " + uri + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * bitmap scaled down (or up) to fit width x height with its proportions kept; null stays null,
     * and a size of 0 or less leaves the bitmap as it is.
     */
    public static Bitmap scaleTo(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }

    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }
}
