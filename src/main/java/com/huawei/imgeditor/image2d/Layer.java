package com.huawei.imgeditor.image2d;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;

import unnamed.EditCanvas;
import unnamed.EditItem;

/**
 * An item placed on the picture as a box (text, picture): it measures its box, turns around the
 * box centre, and may carry a board behind it.
 */
public abstract class Layer extends EditItem {
    /**
     * Space between the box and its selection frame.
     */
    protected final Rect insets = new Rect();

    private final Rect bounds = new Rect();

    private int borderWidth;

    protected Layer(EditCanvas canvas, float rotation, float x, float y) {
        super(canvas);
        setRotation(rotation);
        setPosition(x, y);
    }

    /**
     * Writes the layer's box, in its own coordinates, into rect.
     */
    public abstract void measureText(Rect rect);

    @Override
    public Rect getBounds() {
        measureText(bounds);
        return bounds;
    }

    /**
     * Measures the layer again into rect and redraws it.
     */
    public void updateBounds(Rect rect) {
        measureText(rect);
        refresh();
    }

    public Rect getTextRect() {
        return new Rect(getBounds());
    }

    public Typeface getTypeface() {
        int style = (isBold() ? Typeface.BOLD : 0) | (isItalic() ? Typeface.ITALIC : 0);
        return Typeface.create(Typeface.DEFAULT, style);
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * Sets the board drawn behind the layer; layers without a board ignore it.
     */
    public void setBitmap(Bitmap bitmap, EditOptions.Style style) {
    }

    @Override
    public void setBorder(Bitmap bitmap, EditOptions.Style style) {
        setBitmap(bitmap, style);
    }
}
