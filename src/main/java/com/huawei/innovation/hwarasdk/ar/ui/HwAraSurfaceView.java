/*
 * Draws freehand 2D strokes on the canvas of a GL surface view for two sources. sourceType 1
 * selects the primary source and any other value selects the secondary one. Each source has an
 * in-progress stroke, a finished list and an undone list. historyTypes records the source of each
 * finished stroke in time order, so undo and redo step across both lists chronologically.
 * Finishing a new stroke discards all redo history.
 */
package com.huawei.innovation.hwarasdk.ar.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.huawei.innovation.hwarasdk.ar.helper.PaintedPath;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.RenderSettings;
import unnamed.Vector3;

public class HwAraSurfaceView extends GLSurfaceView {
    /**
     * Last accepted touch point of the primary stroke; the next curve segment starts from it.
     */
    public float lastX1;
    public float lastY1;
    public float lastX2;
    public float lastY2;
    public List<PaintedPath> primaryStrokes = new ArrayList<>();
    public List<PaintedPath> secondaryStrokes = new ArrayList<>();
    public List<PaintedPath> undonePrimaryStrokes = new ArrayList<>();
    public List<PaintedPath> undoneSecondaryStrokes = new ArrayList<>();
    /**
     * One entry per finished stroke: the sourceType at ACTION_UP, or 0 when a secondary stroke is
     * redone. Undo and redo treat 1 as primary and any other value as secondary.
     */
    public List<Integer> historyTypes = new CopyOnWriteArrayList<>();
    public List<Integer> undoneTypes = new CopyOnWriteArrayList<>();
    /**
     * path stays null until ACTION_DOWN, so drawStroke skips an idle stroke.
     */
    public PaintedPath currentStroke1 = new PaintedPath();
    public PaintedPath currentStroke2 = new PaintedPath();
    public int sourceType;

    public HwAraSurfaceView(Context context) {
        super(context);
    }

    public HwAraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gets Paint.
     * @return Paint
     */
    private Paint getPaint() {
        // With no current color, a plain default Paint is returned, without the stroke style,
        // width or anti-alias set below.
        Vector3 color = RenderSettings.getCurrentColor();
        if (color == null) {
            return new Paint();
        }
        Paint paint = new Paint();
        paint.setStrokeWidth(RenderSettings.getSize());

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        paint.setAntiAlias(true);
        paint.setDither(true);
        // Color components run from 0 to 1 and are scaled to 0..255 by truncation, so 0.5 becomes
        // 127.
        paint.setARGB(255, (int) (color.x * 255.0f), (int) (color.y * 255.0f), (int) (color.z * 255.0f));
        return paint;
    }

    /**
     * Can undo or not.
     * @return true or false
     */
    public synchronized boolean canUndo() {
        return !historyTypes.isEmpty();
    }

    /**
     * Can redo or not.
     * @return true or false
     */
    public synchronized boolean canRedo() {
        return !undoneTypes.isEmpty();
    }

    /**
     * Clear all.
     */
    public void clear() {
        // Replacing the in-progress strokes drops any stroke that is still being drawn. Clearing
        // every history list makes both canUndo and canRedo false.
        currentStroke1 = new PaintedPath();
        currentStroke2 = new PaintedPath();
        if (!primaryStrokes.isEmpty()) {
            this.primaryStrokes.clear();
        }
        if (!secondaryStrokes.isEmpty()) {
            this.secondaryStrokes.clear();
        }
        historyTypes.clear();
        undonePrimaryStrokes.clear();
        undoneSecondaryStrokes.clear();
        undoneTypes.clear();
        invalidate();
    }

    /**
     * Redo.
     * @return int
     */
    public int redo() {
        // The last undone type chooses which undone list to pop. Returns the new size of that
        // source's finished list, or -1 when there is nothing to redo.
        if (undoneTypes.isEmpty()) {
            return -1;
        }
        int size = undoneTypes.size();
        if (undoneTypes.get(size - 1) == 1) {
            // PrimarySource
            if (!undonePrimaryStrokes.isEmpty()) {
                int length = undonePrimaryStrokes.size();
                PaintedPath poppedStroke = undonePrimaryStrokes.get(length - 1);
                primaryStrokes.add(poppedStroke);
                undonePrimaryStrokes.remove(poppedStroke);
                historyTypes.add(1);
                // The type is popped only after the stroke has moved, so a -1 return leaves the
                // type lists unchanged.
                undoneTypes.remove(undoneTypes.size() - 1);
                invalidate();
                return primaryStrokes.size();
            } else {
                return -1;
            }
        } else {
            if (!undoneSecondaryStrokes.isEmpty()) {
                int length = undoneSecondaryStrokes.size();
                PaintedPath poppedStroke = undoneSecondaryStrokes.get(length - 1);
                secondaryStrokes.add(poppedStroke);
                undoneSecondaryStrokes.remove(poppedStroke);
                // Records the secondary source as 0, which undo still reads as secondary.
                historyTypes.add(0);
                undoneTypes.remove(undoneTypes.size() - 1);
                invalidate();
                return secondaryStrokes.size();
            } else {
                return -1;
            }
        }
    }

    /**
     * Undo.
     * @return int
     */
    public int undo() {
        // Returns the number of history entries left, or -1. For example, with history [1,0,1],
        // undo moves the last primary stroke to the undone list, undoneTypes becomes [1], and the
        // call returns 2.
        if (historyTypes.isEmpty()) {
            return -1;
        }
        int size = historyTypes.size();
        if (historyTypes.get(size - 1) == 1) {
            // PrimarySource
            if (primaryStrokes.isEmpty()) {
                return -1;
            }
            int length = primaryStrokes.size();
            PaintedPath poppedStroke = primaryStrokes.get(length - 1);
            undonePrimaryStrokes.add(poppedStroke);
            primaryStrokes.remove(poppedStroke);
        } else {
            if (secondaryStrokes.isEmpty()) {
                return -1;
            }
            int length = secondaryStrokes.size();
            PaintedPath poppedStroke = secondaryStrokes.get(length - 1);
            undoneSecondaryStrokes.add(poppedStroke);
            secondaryStrokes.remove(poppedStroke);
        }
        // Reached only after a stroke has moved, so an early -1 leaves both type lists in step.
        Integer poppedType = historyTypes.get(historyTypes.size() - 1);
        undoneTypes.add(poppedType);
        historyTypes.remove(historyTypes.size() - 1);
        invalidate();
        return historyTypes.size();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Surface views skip onDraw by default; without this line no strokes would be painted.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Primary strokes are drawn first, so secondary strokes appear above them.
        for (PaintedPath stroke : primaryStrokes) {
            drawStroke(canvas, stroke);
        }
        drawStroke(canvas, currentStroke1);

        for (PaintedPath stroke : secondaryStrokes) {
            drawStroke(canvas, stroke);
        }
        drawStroke(canvas, currentStroke2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The paint is fixed when the stroke starts, so a later color change does not
                // recolor it.
                Paint paint = getPaint();
                Path path = new Path();
                if (sourceType == 1) {
                    currentStroke1.paint = paint;
                    currentStroke1.path = path;

                    path.moveTo(eventX, eventY);
                    lastX1 = eventX;
                    lastY1 = eventY;
                } else {
                    currentStroke2.paint = paint;
                    currentStroke2.path = path;

                    path.moveTo(eventX, eventY);
                    lastX2 = eventX;
                    lastY2 = eventY;
                }
                // Returning true keeps the MOVE and UP events of this gesture coming.
                return true;
            case MotionEvent.ACTION_MOVE:
                updateStroke(event);
                invalidate();
                return true;
            // Commits the in-progress stroke of the current source and starts a fresh one. This
            // case falls through to default and then returns super.onTouchEvent.
            case MotionEvent.ACTION_UP:
                if (sourceType == 1) {
                    primaryStrokes.add(currentStroke1);
                    currentStroke1 = new PaintedPath();
                } else {
                    secondaryStrokes.add(currentStroke2);
                    currentStroke2 = new PaintedPath();
                }
                invalidate();
                historyTypes.add(sourceType);
                // A new stroke makes the redo history meaningless, so all three undone lists are
                // emptied together.
                undonePrimaryStrokes.clear();
                undoneSecondaryStrokes.clear();
                undoneTypes.clear();
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    public void setSourceType(int type) {
        this.sourceType = type;
    }

    /**
     * A stroke without a paint is given one here and keeps it for later draws. That paint only
     * gets width and color, not the stroke style or anti-alias that getPaint sets.
     */
    private void drawStroke(Canvas canvas, PaintedPath stroke) {
        if (stroke.path == null) {
            return;
        }
        Paint currentPaint;
        if (stroke.paint == null) {
            Vector3 color = RenderSettings.getCurrentColor();
            if (color == null) {
                stroke.paint = new Paint();
                currentPaint = stroke.paint;
            } else {
                stroke.paint = new Paint();
                stroke.paint.setStrokeWidth(RenderSettings.getSize());
                stroke.paint.setARGB(255, (int) (color.x * 255.0f), (int) (color.y * 255.0f), (int) (color.z * 255.0f));
                currentPaint = stroke.paint;
            }
        } else {
            currentPaint = stroke.paint;
        }
        canvas.drawPath(stroke.path, currentPaint);
    }

    /**
     * Moves under 3 px on both axes are ignored to skip jitter. Otherwise the last point becomes
     * the curve's control point and the midpoint its end. For example, last (10,10) and event
     * (20,14) add quadTo(10,10,15,12), and last becomes (20,14).
     */
    private void updateStroke(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        if (sourceType == 1) {
            // A MOVE can arrive without an earlier DOWN, leaving path null.
            if (currentStroke1 == null) {
                return;
            }
            if (currentStroke1.path == null) {
                return;
            }
            float lastX = lastX1;
            float lastY = lastY1;
            float dx = Math.abs(eventX - lastX);
            float dy = Math.abs(eventY - lastY);
            if (dx >= 3 || dy >= 3) {
                float controlPointX = (eventX + lastX) / 2;
                float controlPointY = (eventY + lastY) / 2;

                currentStroke1.path.quadTo(lastX, lastY, controlPointX, controlPointY);
                lastX1 = eventX;
                lastY1 = eventY;
            }
        } else {
            if (currentStroke2 == null) {
                return;
            }
            if (currentStroke2.path == null) {
                return;
            }
            float lastX = lastX2;
            float lastY = lastY2;
            float dx = Math.abs(eventX - lastX);
            float dy = Math.abs(eventY - lastY);
            if (dx >= 3 || dy >= 3) {
                float controlPointX = (eventX + lastX) / 2;
                float controlPointY = (eventY + lastY) / 2;

                currentStroke2.path.quadTo(lastX, lastY, controlPointX, controlPointY);
                lastX2 = eventX;
                lastY2 = eventY;
            }
        }
    }
}
