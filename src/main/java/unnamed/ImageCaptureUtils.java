package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Asks the camera or the gallery for a picture; the answer comes to the activity's
 * onActivityResult as REQUEST_TAKE_PHOTO (the picture is at the returned uri) or
 * REQUEST_PICK_PHOTO (the picture's uri is the result's data).
 */
public final class ImageCaptureUtils {
    public static final int REQUEST_TAKE_PHOTO = 10001;
    public static final int REQUEST_PICK_PHOTO = 10002;

    private ImageCaptureUtils() {
    }

    /**
     * Opens the camera to write a new gallery picture; returns its uri (null when the gallery
     * can't make one).
     */
    public static Uri takePhoto(Activity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        return uri;
    }

    public static void pickPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }
}
