package unnamed;

import android.graphics.Bitmap;

import com.huawei.imgeditor.image2d.EditOptions;

import java.util.List;

/**
 * The 2D image editor's drawing surface: the picture, the items drawn over it, the current pen,
 * shape, colour and size, undo/redo, and the output (save, preview). Sizes and positions are in
 * picture pixels.
 */
public interface EditCanvas {
    void setPen(PenType pen);

    PenType getPen();

    void setShape(ShapeType shape);

    ShapeType getShape();

    void setColor(EditColor color);

    EditColor getColor();

    void setSize(float size);

    float getSize();

    /**
     * Picture pixels that one dp on screen covers when the picture fits the view.
     */
    float getUnitSize();

    void addItem(EditElement element);

    List<EditElement> getAllItem();

    int getItemCount();

    int getRedoItemCount();

    boolean undo();

    /**
     * Puts back up to step undone items; false when there was none.
     */
    boolean redo(int step);

    void refresh();

    /**
     * Renders the picture with the items and the items alone, and hands both to the listener's
     * onSaved.
     */
    void save();

    /**
     * Renders the items alone (the overlay tracked in AR) and hands it to the listener's onPreview.
     */
    void preview();

    void setIImage2DRotation(int degrees);

    int getIImage2DRotation();

    void setIImage2DMinScale(float minScale);

    void setIImage2DMaxScale(float maxScale);

    boolean isDrawableOutside();

    void setIsDrawableOutside(boolean drawableOutside);

    void setBorder(Bitmap bitmap, EditOptions.Style style);
}
