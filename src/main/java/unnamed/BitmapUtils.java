package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns pictures upright by the orientation their camera wrote into the EXIF data.
 */
public final class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    private BitmapUtils() {
    }

    /**
     * Degrees (0, 90, 180 or 270) the picture behind uri must turn clockwise to stand upright; 0
     * when it has no orientation or can't be read.
     */
    public static int readPictureDegree(Uri uri) {
        try (InputStream input = AppContext.getContext().getContentResolver().openInputStream(uri)) {
            if (input == null) {
                return 0;
            }
            return new ExifInterface(input).getRotationDegrees();
        } catch (IOException | SecurityException e) {
            LogManager.getInstance().error(TAG, "cannot read exif: " + e.getMessage());
            return 0;
        }
    }

    /**
     * bitmap turned clockwise by degrees; the same bitmap for 0 or null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
