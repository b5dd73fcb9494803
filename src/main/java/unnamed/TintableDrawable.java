package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * A drawable resource of its own (mutated, so tinting it leaves other users of the resource alone)
 * that takes a tint colour through setTint.
 */
public class TintableDrawable extends DrawableWrapper {
    private TintableDrawable(Drawable drawable) {
        super(drawable);
    }

    /**
     * The drawable resource id, ready to tint; null when it can't be loaded.
     */
    public static TintableDrawable create(Resources res, int id, Resources.Theme theme) {
        try {
            Drawable drawable = res.getDrawable(id, theme);
            return drawable == null ? null : new TintableDrawable(drawable.mutate());
        } catch (Resources.NotFoundException e) {
            LogManager.getInstance().error("TintableDrawable", "no drawable " + id);
            return null;
        }
    }
}
