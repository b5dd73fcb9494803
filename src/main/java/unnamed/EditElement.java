package unnamed;

import android.graphics.Canvas;

/**
 * Something the 2D image editor draws over the picture.
 */
public abstract class EditElement {
    /**
     * Draws the element in its own coordinates.
     */
    public abstract void draw(Canvas canvas);

    /**
     * Draws the element onto the picture's canvas.
     */
    public void render(Canvas canvas) {
        draw(canvas);
    }
}
