/*
 * Center-crops a bitmap to the requested output size and redraws the crop into an ARGB_8888 bitmap
 * whose top corners are rounded by radius pixels; transform crops first and roundCorners then
 * paints the crop through a BitmapShader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class RoundedCornersTransformation extends BitmapTransformation {

    private float radius = 0f;

    public RoundedCornersTransformation() {
        this(4);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCorners(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    /**
     * Returns null for a null source; the output is requested from the pool at the source's size,
     * and a new bitmap is made if that call returns null.
     */
    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        Bitmap output = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        // CLAMP tiling with a rectangle the size of the source paints each source pixel at its own
        // position, so the image is copied, not stretched.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Example: a 200 by 100 crop with radius 4 first gets all four corners rounded, then the
        // rectangle from y 4 to 100 repaints the bottom corners square.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Everything below the top corner arcs is redrawn unrounded, so only the top corners stay rounded.
        // The arcs reach down at most half the source height.
        canvas.drawRect(new RectF(0f, Math.min(radius, source.getHeight() / 2f), source.getWidth(), source.getHeight()), paint);
        return output;
    }
}
