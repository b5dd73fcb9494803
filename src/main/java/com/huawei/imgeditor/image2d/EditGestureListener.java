package com.huawei.imgeditor.image2d;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.List;

import unnamed.EditCanvas;
import unnamed.EditElement;
import unnamed.EditItem;

/**
 * The editor's gestures. Outside edit mode a drag draws a stroke with the current pen, shape,
 * colour and size, added when the finger lifts. In edit mode a tap selects the item under it (or
 * clears the selection), a drag moves the selected item or pans the picture, and a pinch scales
 * the selected item (when item scaling is on) or zooms the picture.
 */
public class EditGestureListener extends GestureDetector.SimpleOnGestureListener
        implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Told when an item is selected or unselected, and when a tap asks for a new text or picture.
     */
    public interface SelectionCallback {
        void onSelectedItem(EditCanvas canvas, EditItem item, boolean selected);

        void onCreateItem(EditCanvas canvas, float x, float y);
    }

    private static final float MIN_STROKE_LENGTH = 2f;

    private final ImageEditView view;
    private final SelectionCallback callback;
    private EditItem selectedItem;
    private EditPath drawingPath;
    private boolean movingItem;
    private boolean scaling;
    private boolean itemScaleEnabled = true;

    public EditGestureListener(ImageEditView view, SelectionCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    public EditItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Selects item (null clears the selection), telling the callback about the item left and the
     * item taken.
     */
    public void setSelectedItem(EditItem item) {
        EditItem previous = selectedItem;
        if (previous == item) {
            return;
        }
        selectedItem = item;
        if (previous != null) {
            previous.setSelected(false);
            callback.onSelectedItem(view, previous, false);
        }
        if (item != null && selectedItem == item) {
            item.setSelected(true);
            callback.onSelectedItem(view, item, true);
        }
        view.refresh();
    }

    public void setItemScaleEnabled(boolean itemScaleEnabled) {
        this.itemScaleEnabled = itemScaleEnabled;
    }

    /**
     * Drops a stroke or move in progress.
     */
    public void reset() {
        drawingPath = null;
        movingItem = false;
        scaling = false;
        view.setDrawingItem(null);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        PointF point = view.toPicture(e.getX(), e.getY());
        movingItem = view.isEditMode() && selectedItem != null
                && selectedItem.contains(point.x, point.y, view.getTouchSlack());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (scaling) {
            return true;
        }
        PointF point = view.toPicture(e2.getX(), e2.getY());
        if (view.isEditMode()) {
            if (movingItem) {
                PointF before = view.toPicture(e2.getX() + distanceX, e2.getY() + distanceY);
                PointF position = selectedItem.getPosition();
                selectedItem.setPosition(position.x + point.x - before.x, position.y + point.y - before.y);
            } else {
                view.translate(-distanceX, -distanceY);
            }
            return true;
        }
        if (view.getPen() != EditPen.BRUSH && view.getPen() != EditPen.ERASER) {
            return true;
        }
        if (drawingPath == null) {
            PointF start = e1 == null ? point : view.toPicture(e1.getX(), e1.getY());
            drawingPath = new EditPath(view, view.getPen(), view.getShape(), view.getColor().copy(), view.getSize(),
                    start.x, start.y);
            view.setDrawingItem(drawingPath);
        }
        drawingPath.lineTo(point.x, point.y);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        PointF point = view.toPicture(e.getX(), e.getY());
        if (!view.isEditMode() && (view.getPen() == EditPen.TEXT || view.getPen() == EditPen.BITMAP)) {
            callback.onCreateItem(view, point.x, point.y);
            return true;
        }
        List<EditElement> items = view.getAllItem();
        for (int i = items.size() - 1; i >= 0; i--) {
            EditElement element = items.get(i);
            if (element instanceof EditItem && ((EditItem) element).contains(point.x, point.y, view.getTouchSlack())) {
                setSelectedItem((EditItem) element);
                return true;
            }
        }
        setSelectedItem(null);
        return true;
    }

    /**
     * Ends a touch: a stroke in progress is added to the picture unless it is a mere dot.
     */
    void onUpOrCancel(MotionEvent event) {
        EditPath path = drawingPath;
        reset();
        if (path != null && path.getLength() >= MIN_STROKE_LENGTH) {
            view.addItem(path);
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scaling = true;
        drawingPath = null;
        view.setDrawingItem(null);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (selectedItem != null && itemScaleEnabled) {
            selectedItem.setScale(selectedItem.getScale() * detector.getScaleFactor());
        } else {
            view.setIImage2DScale(view.getIImage2DScale() * detector.getScaleFactor());
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
