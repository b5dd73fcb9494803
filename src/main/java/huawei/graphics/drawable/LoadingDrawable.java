/*
 * Draws an animated ring of dots into a bitmap of at most 250 pixels a side. An ObjectAnimator
 * drives the public "progress" property from 0 to 1 every 1000 ms, repeating without end, and each
 * setProgress call invalidates the drawable. Each draw recomputes the ring geometry from the
 * canvas size. It then paints twelve dots, each a step further along a 60-unit pulse cycle,
 * rotating the canvas 30 degrees between dots. The pulse gives each dot both its size and its
 * alpha. start, stop and isRunning only act on the animator, and setColor is applied at the next
 * draw.
 */
package huawei.graphics.drawable;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import huawei.hwanimation.CubicBezierInterpolator;

public class LoadingDrawable extends BitmapDrawable implements Animatable {

    private static final String TAG = "HwLoadingDrawable";
    private static final int MAX_BITMAP_SIZE = 250;
    private static final int DEFAULT_COLOR = -10066330;
    private static final int ANIMATION_DURATION = 1000;
    private static final float RING_RATIO = 0.6944444f;
    private static final float RADIUS_FACTOR = 0.1f;
    private static final float MAX_SCALE = 2.0f;
    private static final float MIN_RADIUS_SCALE = 2.0f;
    private static final int FULL_CIRCLE = 360;
    private static final int DOT_COUNT = 12;
    private static final int ANGLE_STEP = 5;
    private static final int ROTATION_STEP = 30;
    private static final int DOT_CYCLE_DEGREES = 60;
    private static final float RAMP_END = 10.0f;
    private static final float FADE_BOUNDARY = 33.076923f;
    private static final float CYCLE_LENGTH = 60.0f;
    private static final float FULL_CYCLE = 60.0f;
    private static final float START_OFFSET = 0.0f;
    private static final float FADE_TAIL = 23.076923f;
    private static final float BEZIER_X1 = 0.33f;
    private static final float BEZIER_Y1 = 0.0f;
    private static final float BEZIER_X2 = 0.67f;
    private static final float BEZIER_Y2 = 1.0f;
    private static final float ZERO_PHASE = 0.0f;
    private static final float ZERO_RADIUS = 0.0f;
    private static final float ZERO_OFFSET = 0.0f;
    private static final float ZERO_SHIFT = 0.0f;
    private static final float ZERO_ALPHA = 0.0f;
    private static final int ALPHA_BASE = 128;
    private static final int HALF_ALPHA = 127;
    private static final int MAX_ALPHA = 255;
    private static final int ONE_VALUE = 1;
    private static final int ZERO_INDEX = 0;
    private float progress = 0f;
    private Paint paint;
    private float centerX;
    private float centerY;
    private int color;
    private ObjectAnimator animator;
    private float dotRadius;
    private float ringRadius = ZERO_RADIUS;
    private float dotX;
    private float dotY;
    private float trailOffset = ZERO_OFFSET;
    private float angle = ZERO_SHIFT;

    private Interpolator interpolator = new CubicBezierInterpolator(
            BEZIER_X1,
            BEZIER_Y1,
            BEZIER_X2,
            BEZIER_Y2);

    public LoadingDrawable(Resources resources, int originalSize) {
        this(resources, originalSize, DEFAULT_COLOR);
    }

    private float measureRadius(Canvas canvas) {
        centerX = canvas.getWidth() / 2f;
        centerY = canvas.getHeight() / 2f;
        // Uses the smaller half-dimension so the ring fits a non-square canvas.
        return centerX < centerY ? centerX : centerY;
    }

    private void initAnimation(int initialColor) {
        // The property name must match setProgress, which the animator finds by name.
        this.animator = ObjectAnimator.ofFloat(this, "progress", new float[]{ZERO_OFFSET, ONE_VALUE});
        this.animator.setDuration(ANIMATION_DURATION);
        // This evaluates to -1, the value ValueAnimator uses for infinite repetition.
        this.animator.setRepeatCount(ONE_VALUE - 2);
        this.animator.setInterpolator(new LinearInterpolator());
        this.paint = new Paint();
        this.centerX = ZERO_SHIFT;
        this.centerY = ZERO_SHIFT;
        this.color = initialColor;
        this.paint.setColor(initialColor);
        setProgress(ZERO_SHIFT);
    }

    /**
     * Scratch state overwritten on every computeAlpha call and not read anywhere else.
     */
    private double interpolatedValue;
    private int alphaValue;

    /**
     * Returns the eased scale of a dot at the given position in the cycle,
     * or the alpha offset derived from it when {@code asScale} is false.
     */
    private double computeAlpha(float position, boolean asScale) {
        // In the cycle, phases 0 to 10 ease the value up from 0 to 1. Phases 10 to about 33.08
        // ease it back down, since at phase 10 the input is 1.0 and at 33.08 it is about 0. The
        // rest stays at 0. For example, phase 5 gives input 0.5, which this symmetric curve maps
        // to 0.5.
        float phase = position % CYCLE_LENGTH;
        interpolatedValue = ZERO_ALPHA;
        alphaValue = ALPHA_BASE;

        if (phase >= START_OFFSET && phase < RAMP_END) {
            interpolatedValue = interpolator.getInterpolation(phase * 0.1f);
        } else if (phase >= RAMP_END && phase < FADE_BOUNDARY) {
            interpolatedValue = interpolator
                    .getInterpolation(phase * -0.043333333f + 1.0f + 0.43333334f);
        } else if (phase >= FADE_BOUNDARY && phase < FULL_CYCLE) {
            interpolatedValue = 0d;
        }

        if (asScale) {
            return interpolatedValue;
        }
        // Scales 128 by the eased value, giving 0 to 128. In draw, 127 is added, so alpha runs
        // from 127 to 255. A value of 0.5 gives 64, for an alpha of 191.
        return alphaValue *= interpolatedValue;
    }

    @Override
    public void draw(Canvas canvas) {
        this.paint.setColor(this.color);
        updateLayout(canvas);
        // Puts progress back to 0 once it reaches 1, the end value the animator holds after end().
        if (progress * DOT_CYCLE_DEGREES >= DOT_CYCLE_DEGREES) {
            progress = 0f;
        }
        canvas.save();

        int index = ZERO_INDEX;
        while (index < DOT_COUNT) {
            // Dot i lags by 5 units per index. At progress 0.5, dot 0 is at 30 and dot 2 at 40, so
            // the pulse travels around the ring.
            angle = progress * DOT_CYCLE_DEGREES + index * ANGLE_STEP;
            paint.setAlpha(HALF_ALPHA + (int) computeAlpha(angle, false));
            canvas.drawCircle(dotX, dotY,
                    dotRadius + (float) computeAlpha(angle, true) * dotRadius, paint);
            // Twelve steps of 30 degrees make a full turn, and the save and restore pair undoes
            // the rotations for the next draw.
            canvas.rotate(-ROTATION_STEP, centerX, centerY);
            index++;
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        ObjectAnimator obj = this.animator;
        // Reports false when no animator exists.
        if (obj != null && obj.isRunning()) {
            return true;
        }
        return false;
    }

    @Override
    public void start() {
        ObjectAnimator obj = this.animator;
        if (obj != null && !obj.isRunning()) {
            this.animator.start();
        }
    }

    @Override
    public void stop() {
        ObjectAnimator object = this.animator;
        if (object != null && object.isRunning()) {
            this.animator.end();
        }
    }

    public LoadingDrawable(Resources resources, int size, int color) {
        super(
                resources,
                Bitmap.createBitmap(size > MAX_BITMAP_SIZE ? MAX_BITMAP_SIZE : size,
                        size > MAX_BITMAP_SIZE ? MAX_BITMAP_SIZE : size,
                        Bitmap.Config.ARGB_8888));
        initAnimation(color);
    }

    // Public so that the "progress" ObjectAnimator can find and call it.
    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    private void updateLayout(Canvas canvas) {
        float radius = measureRadius(canvas);
        // For a 200 by 200 canvas, ringRadius is 100 × 0.694 ≈ 69.4 and dotRadius ≈ 6.9. The first
        // dot is centred at (100, ≈30.6), straight above the centre.
        this.ringRadius = (radius * RING_RATIO);
        this.dotRadius = (RADIUS_FACTOR * ringRadius);
        this.dotX = centerX;
        this.dotY = (centerY - ringRadius);
    }

    public void setColor(int color) {
        // It does not invalidate, so the new color shows only when something else triggers a draw.
        this.color = color;
    }
}
