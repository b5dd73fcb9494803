/*
 * Custom View for the 2D image editor. One matrix maps the picture into the view: it is built from
 * the rotation, a fit scale derived from the view size, the user zoom and a pan offset. Touches go
 * to an external detector, which converts coordinates through toX, toY and toPicture. Items sit in
 * an ordered list, with a redo stack that is cleared when an item is added; onDraw and render both
 * draw them through drawItems. The listener hears when the view first has a size, and gets
 * rendered bitmaps on save and preview.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.imgeditor.image2d.EditOptions;
import com.huawei.imgeditor.image2d.EditPen;
import com.huawei.imgeditor.image2d.EditShape;
import com.huawei.imgeditor.image2d.EditTouchDetector;
import com.huawei.imgeditor.image2d.ImageColor;
import com.huawei.imgeditor.image2d.ImageEditListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View of the 2D image editor: shows the picture fitted to the view (then zoomed, panned and
 * turned), draws the items over it, keeps undo/redo, and renders the output in picture pixels.
 * The items are drawn in a layer of their own, so the eraser clears strokes, not the picture.
 */
public class BaseEditView extends View implements EditCanvas, EditorComponent {
    private static final float DEFAULT_MIN_SCALE = 0.25f;
    private static final float DEFAULT_MAX_SCALE = 5f;
    /**
     * Touch slack in dp, converted to picture pixels by getTouchSlack.
     */
    private static final float TOUCH_SLACK_DP = 12f;

    private final Bitmap bitmap;
    private final Bitmap scanBitmap;
    private final ImageEditListener listener;
    /**
     * Kept in drawing order; undoneItems is a stack whose last entry is the first to be redone.
     */
    private final List<EditElement> items = new ArrayList<>();
    private final List<EditElement> undoneItems = new ArrayList<>();
    private PenType pen = EditPen.BRUSH;
    private ShapeType shape = EditShape.HAND_WRITE;
    private EditColor color = new ImageColor(Color.RED);
    private float size;
    private int rotation;
    /**
     * User zoom, clamped to minScale..maxScale by setIImage2DScale and multiplied by fitScale when
     * drawing.
     */
    private float scale = 1f;
    private float minScale = DEFAULT_MIN_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;
    /**
     * Scale at which the turned picture just fits the view; recomputed on size and rotation
     * changes.
     */
    private float fitScale = 1f;
    /**
     * Pan offset in view pixels, applied after scaling.
     */
    private float transX;
    private float transY;
    private boolean drawableOutside;
    private boolean editMode;
    private boolean ready;
    private EditItem drawingItem;
    private EditTouchDetector touchDetector;

    /**
     * bitmap: the picture edited; scanBitmap: the earlier scan image the saved items go over (may
     * be null). Items are drawn afresh on each frame, so optimizeDrawing changes nothing here.
     */
    public BaseEditView(Context context, Bitmap bitmap, Bitmap scanBitmap, boolean optimizeDrawing,
            ImageEditListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.scanBitmap = scanBitmap;
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitPicture();
        // The listener is told only once, on the first non-zero size; later resizes only refit.
        if (!ready && width > 0 && height > 0) {
            ready = true;
            listener.onReady(this);
        }
    }

    private void fitPicture() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Bounding box of the turned picture. Example: a 400x300 picture at 90 degrees is 300 wide
        // and 400 tall, so in a 600x600 view fitScale is min(600/300, 600/400) = 1.5.
        double radians = Math.toRadians(rotation);
        double cos = Math.abs(Math.cos(radians));
        double sin = Math.abs(Math.sin(radians));
        double turnedWidth = bitmap.getWidth() * cos + bitmap.getHeight() * sin;
        double turnedHeight = bitmap.getWidth() * sin + bitmap.getHeight() * cos;
        fitScale = (float) Math.min(getWidth() / turnedWidth, getHeight() / turnedHeight);
    }

    /**
     * Picture coordinates to view coordinates.
     */
    private Matrix getPictureMatrix() {
        Matrix matrix = new Matrix();
        // Order matters: centring the picture on the origin makes it turn and scale about its own
        // centre, and only then is it moved to the view centre plus the pan.
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(rotation);
        matrix.postScale(fitScale * scale, fitScale * scale);
        matrix.postTranslate(getWidth() / 2f + transX, getHeight() / 2f + transY);
        return matrix;
    }

    /**
     * The picture point under the view point (x, y).
     */
    public PointF toPicture(float x, float y) {
        Matrix inverse = new Matrix();
        // Inverting the same matrix used for drawing keeps touch points and drawn pixels in step.
        getPictureMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    @Override
    public float toX(float viewX) {
        // The view coordinate not supplied is filled with the view centre before mapping.
        return toPicture(viewX, getHeight() / 2f).x;
    }

    @Override
    public float toY(float viewY) {
        return toPicture(getWidth() / 2f, viewY).y;
    }

    /**
     * Picture pixels within which a touch still hits an item.
     */
    public float getTouchSlack() {
        // Example: 12 dp at density 3 with fitScale 1.5 gives unitSize 2, so 24 picture pixels at
        // zoom 1 and 12 at zoom 2; either way the slack stays 36 view pixels on screen.
        return TOUCH_SLACK_DP * getUnitSize() / scale;
    }

    public void translate(float dx, float dy) {
        transX += dx;
        transY += dy;
        refresh();
    }

    @Override
    public float getIImage2DScale() {
        return scale;
    }

    public void setIImage2DScale(float scale) {
        // Clamps to the bounds; with the defaults, 8 becomes 5 and 0.1 becomes 0.25.
        this.scale = Math.max(minScale, Math.min(maxScale, scale));
        refresh();
    }

    @Override
    public void setIImage2DMinScale(float minScale) {
        // Zero or negative restores the default bound; the current scale is not clamped again
        // here.
        this.minScale = minScale > 0 ? minScale : DEFAULT_MIN_SCALE;
    }

    @Override
    public void setIImage2DMaxScale(float maxScale) {
        this.maxScale = maxScale > 0 ? maxScale : DEFAULT_MAX_SCALE;
    }

    @Override
    public void setIImage2DRotation(int degrees) {
        rotation = degrees;
        // Rotation changes the bounding box, so fitScale must be recomputed before redrawing.
        fitPicture();
        refresh();
    }

    @Override
    public int getIImage2DRotation() {
        return rotation;
    }

    @Override
    public float getUnitSize() {
        // Picture pixels per dp at zoom 1: the display density divided by the fit scale.
        return getResources().getDisplayMetrics().density / fitScale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Everything drawn after concat is in picture coordinates.
        canvas.concat(getPictureMatrix());
        if (!drawableOutside) {
            // Unless items may reach outside the picture, drawing is cut to the picture bounds.
            canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawItems(canvas);
        // Selection frames go after the item layer is merged, so they are drawn over all items.
        for (EditElement element : items) {
            if (element instanceof EditItem && ((EditItem) element).isSelected()) {
                ((EditItem) element).renderFrame(canvas);
            }
        }
        canvas.restore();
    }

    private void drawItems(Canvas canvas) {
        // restoreToCount composites the layer back onto the canvas; drawingItem is rendered last
        // so it shows above every added item.
        int count = canvas.saveLayer(null, null);
        for (EditElement element : items) {
            element.render(canvas);
        }
        if (drawingItem != null) {
            drawingItem.render(canvas);
        }
        canvas.restoreToCount(count);
    }

    /**
     * Renders base (scaled to the picture, or nothing) with the items over it, in picture pixels.
     */
    private Bitmap render(Bitmap base) {
        // The output always has the edited picture's size, and base is stretched to fill it, so a
        // scan image of another size is scaled to fit.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        if (base != null) {
            canvas.drawBitmap(base, null, new Rect(0, 0, output.getWidth(), output.getHeight()), null);
        }
        // No view matrix applies here, so items land at their picture coordinates.
        drawItems(canvas);
        return output;
    }

    /**
     * Shows item while it is being drawn, before it is added (null: none).
     */
    public void setDrawingItem(EditItem item) {
        drawingItem = item;
        refresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a detector, touches get the default View handling.
        if (touchDetector == null) {
            return super.onTouchEvent(event);
        }
        return touchDetector.onTouchEvent(event);
    }

    @Override
    public void setDefaultTouchDetector(EditTouchDetector detector) {
        this.touchDetector = detector;
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        refresh();
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void setPen(PenType pen) {
        this.pen = pen;
    }

    @Override
    public PenType getPen() {
        return pen;
    }

    @Override
    public void setShape(ShapeType shape) {
        this.shape = shape;
    }

    @Override
    public ShapeType getShape() {
        return shape;
    }

    @Override
    public void setColor(EditColor color) {
        this.color = color;
    }

    @Override
    public EditColor getColor() {
        return color;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void addItem(EditElement element) {
        items.add(element);
        // Adding an item ends the redo history.
        undoneItems.clear();
        refresh();
    }

    @Override
    public List<EditElement> getAllItem() {
        // A snapshot: later edits do not change the returned list.
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getRedoItemCount() {
        return undoneItems.size();
    }

    @Override
    public boolean undo() {
        if (items.isEmpty()) {
            return false;
        }
        // Moves the newest item onto the redo stack.
        undoneItems.add(items.remove(items.size() - 1));
        refresh();
        return true;
    }

    @Override
    public boolean redo(int step) {
        boolean redone = false;
        // Redoes up to step items, stopping early when the stack empties; a step of 0 or less
        // redoes nothing and returns false, though the view still redraws.
        for (int i = 0; i < step && !undoneItems.isEmpty(); i++) {
            items.add(undoneItems.remove(undoneItems.size() - 1));
            redone = true;
        }
        refresh();
        return redone;
    }

    @Override
    public void clear() {
        items.clear();
        undoneItems.clear();
        refresh();
    }

    @Override
    public void refresh() {
        invalidate();
    }

    @Override
    public void save() {
        List<Bitmap> bitmaps = new ArrayList<>();
        // Two outputs, in this order: items over the picture, then items over the scan image, or
        // over transparent pixels when there is none; refresh is passed so the listener can
        // trigger a redraw.
        bitmaps.add(render(bitmap));
        bitmaps.add(render(scanBitmap));
        listener.onSaved(this, bitmaps, this::refresh);
    }

    @Override
    public void preview() {
        // Preview sends only the rendering over the scan image.
        listener.onPreview(render(scanBitmap));
    }

    @Override
    public boolean isDrawableOutside() {
        return drawableOutside;
    }

    @Override
    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
        refresh();
    }

    /**
     * The board belongs to the selected text layer, which the host knows; the view keeps none.
     */
    @Override
    public void setBorder(Bitmap bitmap, EditOptions.Style style) {
    }
}
