/*
 * Builds an ImageEditView over a white 200 by 100 picture, with listeners that record what the
 * view reports. An EditGestureListener is wired in through an EditTouchDetector, and the test
 * feeds the view hand-made MotionEvents. The saved bitmaps and selection changes are collected in
 * lists that are read afterwards.
 */
package com.huawei.imgeditor.image2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.EditCanvas;
import unnamed.EditItem;

/**
 * The editor's rules: a drag outside edit mode draws a stroke, in edit mode a tap selects and a
 * drag moves; undo/redo; save renders the picture with the items and the items alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditViewTest {
    /**
     * Filled by onSaved: first the picture with its items, then the items alone, which is the
     * order the final checks read.
     */
    private final List<Bitmap> saved = new ArrayList<>();
    /**
     * Each selection change adds the item when it is selected and null when it is cleared.
     */
    private final List<EditItem> selected = new ArrayList<>();
    private ImageEditView view;
    private EditGestureListener gestures;

    @Before
    public void setUp() {
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        view = new ImageEditView(RuntimeEnvironment.getApplication(), picture, null, false, new ImageEditListener() {
            @Override
            public void onSaved(EditCanvas canvas, List<Bitmap> bitmaps, Runnable done) {
                saved.addAll(bitmaps);
            }

            @Override
            public void onPreview(Bitmap bitmap) {
            }

            @Override
            public void onReady(EditCanvas canvas) {
                // Sets the stroke width as soon as the canvas is ready, so the red line is 6
                // thick.
                canvas.setSize(6f);
            }
        });
        gestures = new EditGestureListener(view, new EditGestureListener.SelectionCallback() {
            @Override
            public void onSelectedItem(EditCanvas canvas, EditItem item, boolean isSelected) {
                selected.add(isSelected ? item : null);
            }

            @Override
            public void onCreateItem(EditCanvas canvas, float x, float y) {
            }
        });
        view.setDefaultTouchDetector(new EditTouchDetector(RuntimeEnvironment.getApplication(), gestures));
        // The view is twice the picture's size, so picture point = view point / 2.
        view.layout(0, 0, 400, 200);
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        // A drag is a down, then four moves at quarter steps 20 ms apart, then an up at 100 ms;
        // drag(40, 100, 360, 100) passes through x = 120, 200, 280 and 360.
        view.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 4; step++) {
            float x = fromX + (toX - fromX) * step / 4;
            float y = fromY + (toY - fromY) * step / 4;
            view.onTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void drawSelectMoveUndoAndSave() {
        view.setShape(EditShape.LINE);
        view.setColor(new ImageColor(Color.RED));
        // In picture units, the line runs from (20, 50) to (180, 50), which is half of each view
        // coordinate.
        drag(40, 100, 360, 100);
        assertEquals(1, view.getItemCount());

        view.setEditMode(true);
        long down = SystemClock.uptimeMillis();
        // A down and an up at one point with no move form a tap, here on the line's middle at
        // picture point (100, 50).
        view.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 200, 100, 0));
        assertSame(view.getAllItem().get(0), gestures.getSelectedItem());
        assertSame(gestures.getSelectedItem(), selected.get(0));
        drag(200, 100, 200, 160);
        // The drag moves 60 view pixels down, which is 60 / 2 = 30 picture pixels.
        assertEquals(30f, gestures.getSelectedItem().getPosition().y, 1f);

        // Undo leaves no item at all, and redo(1) brings the line back with its moved position, as
        // the saved pixels show.
        assertTrue(view.undo());
        assertEquals(0, view.getItemCount());
        assertTrue(view.redo(1));
        assertEquals(1, view.getItemCount());

        view.save();
        Bitmap edit = saved.get(0);
        Bitmap scan = saved.get(1);
        assertEquals(200, edit.getWidth());
        // The line moved from picture y 50 to 50 + 30 = 80, so row 80 is red, and row 50 is white
        // again in the edit bitmap and transparent in the items-only one.
        assertEquals(Color.RED, edit.getPixel(100, 80));
        assertEquals(Color.WHITE, edit.getPixel(100, 50));
        assertEquals(Color.RED, scan.getPixel(100, 80));
        assertEquals(Color.TRANSPARENT, scan.getPixel(100, 50));
    }
}
