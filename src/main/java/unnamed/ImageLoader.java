/*
 * Each method first drops the request when the context is null or a destroyed activity, so no load
 * starts for a screen that is gone, then builds one Glide request into the view; the variants
 * differ only in the options they apply.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into image views through Glide: avatars and pictures by URL or path with a placeholder, bitmaps
 * and drawables.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    private static boolean isGone(Context context) {
        // && binds tighter than ||, so only activities are checked for being destroyed; any other
        // non-null context passes.
        return context == null
            || context instanceof android.app.Activity && ((android.app.Activity) context).isDestroyed();
    }

    /**
     * url or path; defaultRes shows while loading and when it fails or is empty.
     */
    public static void load(Context context, String url, int defaultRes, ImageView view) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(defaultRes).error(defaultRes)
            .fallback(defaultRes)).into(view);
    }

    /**
     * No placeholder or error image here, unlike the overload that takes defaultRes.
     */
    public static void load(Context context, String path, ImageView view) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(path).into(view);
    }

    public static void load(Context context, Bitmap bitmap, ImageView view) {
        if (isGone(context)) {
            return;
        }
        Glide.with(context).load(bitmap).into(view);
    }

    /**
     * Same as load with a default image; display below is another such alias.
     */
    public static void loadImage(Context context, String url, int defaultRes, ImageView view) {
        load(context, url, defaultRes, view);
    }

    /**
     * Centre-cropped with rounded corners of radius pixels.
     */
    public static void loadImage(Context context, String url, int defaultRes, ImageView view, int radius) {
        if (isGone(context)) {
            return;
        }
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image; the
        // radius is clamped to at least 1 because Glide's RoundedCorners rejects zero or less,
        // e.g. 0 becomes 1.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(defaultRes).error(defaultRes)
            .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))).into(view);
    }

    public static void display(Context context, String url, int defaultRes, ImageView view) {
        load(context, url, defaultRes, view);
    }

    public static void loadCropped(Context context, String url, int defaultRes, ImageView view) {
        if (isGone(context)) {
            return;
        }
        // Fills the view and cuts off what overflows; unlike load, no fallback is set.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(defaultRes).error(defaultRes)
            .centerCrop()).into(view);
    }

    public static void loadWithSize(Context context, String url, int defaultRes, ImageView view, int size) {
        if (isGone(context)) {
            return;
        }
        // override(size) asks Glide for a size by size result instead of one sized to the view.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(defaultRes).error(defaultRes)
            .override(size)).into(view);
    }

    /**
     * A drawable as it is, animations included.
     */
    public static void loadDrawable(Context context, Drawable drawable, ImageView view) {
        if (isGone(context)) {
            return;
        }
        // Glide is handed the drawable itself rather than a URL or path.
        Glide.with(context).load(drawable).into(view);
    }
}
