package unnamed;

import android.graphics.Paint;

/**
 * Colour of an item of the 2D image editor: a plain colour or a bitmap pattern.
 */
public interface EditColor {
    /**
     * Sets up the paint that draws the item in this colour.
     */
    void applyTo(EditItem item, Paint paint);

    EditColor copy();
}
