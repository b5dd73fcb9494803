/*
 * Keeps an editor item's state and turns it into drawing. Setters for colour, size, position and
 * scale tell the registered listeners which PROPERTY_ code changed and then ask the owning canvas
 * to redraw, while rotation, pivot and selection setters only change state. render and renderFrame
 * push the same item-to-picture matrix, so the item and its frame line up, and contains inverts
 * that matrix to test picture points against getBounds. Subclasses supply draw and getBounds in
 * item coordinates.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.huawei.imgeditor.image2d.EditOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of the 2D image editor that can be selected, moved, scaled and recoloured: its position
 * on the picture, rotation and scale around a pivot, pen, shape, colour and size.
 */
public abstract class EditItem extends EditElement {
    /**
     * The codes handed to onPropertyChanged; bold, italic, rotation and pivot changes send none.
     */
    public static final int PROPERTY_SCALE = 1;
    public static final int PROPERTY_SIZE = 5;
    public static final int PROPERTY_COLOR = 6;
    public static final int PROPERTY_LOCATION = 7;

    private final EditCanvas canvas;
    private final PointF position = new PointF();
    /**
     * Held in picture coordinates; toPicture subtracts position to use it in item coordinates.
     */
    private final PointF pivot = new PointF();
    private final List<EditListener> listeners = new ArrayList<>();
    /**
     * Set up once in the constructor and used only by renderFrame, as a 2-pixel dashed outline of
     * 8 on and 6 off.
     */
    private final Paint framePaint = new Paint();
    private PenType pen;
    private ShapeType shape;
    private EditColor color;
    private float size;
    private float rotation;
    private float scale = 1f;
    private boolean bold;
    private boolean italic;
    private boolean selected;

    protected EditItem(EditCanvas canvas) {
        this.canvas = canvas;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
        framePaint.setColor(0xFF1E90FF);
        framePaint.setPathEffect(new DashPathEffect(new float[] {8f, 6f}, 0f));
    }

    /**
     * Bounds in the item's own coordinates, before rotation and scale.
     */
    public abstract Rect getBounds();

    public EditCanvas getCanvas() {
        return canvas;
    }

    public PenType getPen() {
        return pen;
    }

    public void setPen(PenType pen) {
        this.pen = pen;
    }

    public ShapeType getShape() {
        return shape;
    }

    public void setShape(ShapeType shape) {
        this.shape = shape;
    }

    public EditColor getColor() {
        return color;
    }

    public void setColor(EditColor color) {
        this.color = color;
        notifyChanged(PROPERTY_COLOR);
        refresh();
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
        notifyChanged(PROPERTY_SIZE);
        refresh();
    }

    public PointF getPosition() {
        return position;
    }

    public void setPosition(float x, float y) {
        // The pivot moves with the item.
        pivot.offset(x - position.x, y - position.y);
        // The pivot offset above needs the old position, so it must run before this set; e.g.
        // position (10,10) and pivot (20,20) moved to (30,10) shift the pivot by (20,0) to
        // (40,20).
        position.set(x, y);
        notifyChanged(PROPERTY_LOCATION);
        refresh();
    }

    /**
     * Moves the pivot alone, with no notification or refresh; the new pivot shows at the next
     * render.
     */
    public void setCenterX(float x) {
        pivot.x = x;
    }

    public void setCenterY(float y) {
        pivot.y = y;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * No refresh here, so a new rotation appears only when something else redraws the canvas.
     */
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        notifyChanged(PROPERTY_SCALE);
        refresh();
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        refresh();
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
        refresh();
    }

    /**
     * Sets the board drawn behind the item; only text layers have one.
     */
    public void setBorder(Bitmap bitmap, EditOptions.Style style) {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void addItemListener(EditListener listener) {
        // A listener registered twice is kept once, so it hears each change once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeItemListener(EditListener listener) {
        listeners.remove(listener);
    }

    private void notifyChanged(int property) {
        // Loops over a copy so a listener may add or remove listeners inside its callback without
        // breaking the iteration.
        for (EditListener listener : new ArrayList<>(listeners)) {
            listener.onPropertyChanged(property);
        }
    }

    public void refresh() {
        // With no owning canvas the item just keeps its new state.
        if (canvas != null) {
            canvas.refresh();
        }
    }

    /**
     * Item coordinates to picture coordinates.
     */
    private Matrix toPicture() {
        Matrix matrix = new Matrix();
        // Scales, then rotates, both about the pivot, then translates; e.g. position (100,50),
        // pivot (110,60), scale 2: item point (0,0) scales about (10,10) to (-10,-10) and moves to
        // (90,40).
        matrix.postScale(scale, scale, pivot.x - position.x, pivot.y - position.y);
        matrix.postRotate(rotation, pivot.x - position.x, pivot.y - position.y);
        matrix.postTranslate(position.x, position.y);
        return matrix;
    }

    @Override
    public void render(Canvas canvas) {
        // save and restore keep this item's matrix from reaching later items drawn on the same
        // canvas.
        canvas.save();
        canvas.concat(toPicture());
        draw(canvas);
        canvas.restore();
    }

    /**
     * Draws the selection frame around the item onto the picture's canvas.
     */
    public void renderFrame(Canvas canvas) {
        canvas.save();
        canvas.concat(toPicture());
        canvas.drawRect(getBounds(), framePaint);
        canvas.restore();
    }

    /**
     * Whether the picture point (x, y) falls on the item, with slack picture pixels around it.
     */
    public boolean contains(float x, float y, float slack) {
        Matrix inverse = new Matrix();
        // Maps the picture point back into item coordinates so it can be tested against the
        // unrotated, unscaled bounds.
        toPicture().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        RectF bounds = new RectF(getBounds());
        // The negative inset grows each side; bounds (0,0,100,40) with slack 8 become
        // (-8,-8,108,48). The slack is added in item coordinates, so at scale 2 it reaches 16
        // picture pixels.
        bounds.inset(-slack, -slack);
        return bounds.contains(point[0], point[1]);
    }
}
