/*
 * Mutable holder of mark appearance settings: alpha, two colours, opacity and size, each with a
 * default.
 */
package unnamed;

import android.graphics.Color;

/**
 * A snapshot of the mark settings (see RenderSettings.loadFrom). The mark colour is the secondary colour.
 */
public class MarkerConfig {
    /**
     * The default alpha is 0x40, which is 64 out of 255.
     */
    private int alpha = 0x40;
    private int colorSecondary = Color.RED;
    private int colorDefault = Color.RED;
    private float opacity = 0.3f;
    private float size = 5.0f;

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * getColor returns the secondary colour, not the default colour.
     */
    public int getColor() {
        return colorSecondary;
    }

    public void setColorSecondary(int colorSecondary) {
        this.colorSecondary = colorSecondary;
    }

    public int getDefaultColor() {
        return colorDefault;
    }

    public void setColorDefault(int colorDefault) {
        this.colorDefault = colorDefault;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
