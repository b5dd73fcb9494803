/*
 * Records one brush or eraser stroke in picture coordinates. The constructor fixes the touch-down
 * point, and lineTo extends a smoothed path, moves the end point and recentres the item on
 * getBounds. draw and getBounds both branch on the shape: lines, arrows, circles and rectangles
 * use only start and end, while hand-writing (and any shape not matched) uses the path. getLength
 * measures from start to end, and EditGestureListener drops strokes shorter than 2 when the finger
 * lifts.
 */
package com.huawei.imgeditor.image2d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import unnamed.EditCanvas;
import unnamed.EditColor;
import unnamed.EditItem;
import unnamed.PenType;
import unnamed.ShapeType;

/**
 * A stroke drawn with the brush or the eraser: a hand-written path or a shape spanned from the
 * touch-down point to the current point, in picture coordinates.
 */
public class EditPath extends EditItem {
    private final Path path = new Path();
    private final PointF start = new PointF();
    private final PointF end = new PointF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EditPath(EditCanvas canvas, PenType pen, ShapeType shape, EditColor color, float size, float x,
            float y) {
        super(canvas);
        setPen(pen);
        setShape(shape);
        setColor(color);
        setSize(size);
        start.set(x, y);
        end.set(x, y);
        path.moveTo(x, y);
    }

    /**
     * Extends the stroke to the picture point (x, y).
     */
    public void lineTo(float x, float y) {
        // Midpoint smoothing: the previous point is the curve's control point and the curve ends
        // halfway to the new point, so corners between touch samples round off; e.g. end (0,0)
        // then (10,0) curves to (5,0). The last half segment is held in end, not in path.
        path.quadTo(end.x, end.y, (x + end.x) / 2, (y + end.y) / 2);
        end.set(x, y);
        Rect bounds = getBounds();
        // The centre is the bounds centre offset by the item's position.
        setCenterX(bounds.exactCenterX() + getPosition().x);
        setCenterY(bounds.exactCenterY() + getPosition().y);
        refresh();
    }

    /**
     * Length from the touch-down point to the last point.
     */
    public float getLength() {
        // Straight-line distance, not the length travelled along the stroke; e.g. start (0,0), end
        // (3,4) gives 5, even for a winding hand-written path.
        return (float) Math.hypot(end.x - start.x, end.y - start.y);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setStrokeWidth(getSize());
        // The style is set on every draw because a bold arrow leaves FILL_AND_STROKE on this
        // shared paint.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (getPen() == EditPen.ERASER) {
            // The view draws the items in a layer of their own, so this clears strokes only.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            // The xfermode is cleared so a plain stroke draws over what lies beneath it.
            paint.setXfermode(null);
            getColor().applyTo(this, paint);
        }
        ShapeType shape = getShape();
        if (shape == EditShape.LINE) {
            canvas.drawLine(start.x, start.y, end.x, end.y, paint);
        } else if (shape == EditShape.ARROW || shape == EditShape.BOLD_ARROW) {
            drawArrow(canvas, shape == EditShape.BOLD_ARROW);
        } else if (shape == EditShape.HOLLOW_CIRCLE) {
            // The circle is centred on the touch-down point, with its radius reaching the current
            // point.
            canvas.drawCircle(start.x, start.y, getLength(), paint);
        } else if (shape == EditShape.HOLLOW_RECT) {
            // min and max put the corners in order, so a drag in any direction gives a valid
            // rectangle.
            canvas.drawRect(Math.min(start.x, end.x), Math.min(start.y, end.y), Math.max(start.x, end.x),
                    Math.max(start.y, end.y), paint);
        } else {
            canvas.drawPath(path, paint);
        }
    }

    private void drawArrow(Canvas canvas, boolean bold) {
        float head = getHeadLength(bold);
        // Direction of the shaft from start to end, in radians.
        double angle = Math.atan2(end.y - start.y, end.x - start.x);
        // Each barb runs back from the tip at 30 degrees (PI/6) either side of the shaft; e.g. a
        // shaft along +x with head 40 puts the barb ends about (-34.6, +20) and (-34.6, -20) from
        // the tip.
        float leftX = (float) (end.x - head * Math.cos(angle - Math.PI / 6));
        float leftY = (float) (end.y - head * Math.sin(angle - Math.PI / 6));
        float rightX = (float) (end.x - head * Math.cos(angle + Math.PI / 6));
        float rightY = (float) (end.y - head * Math.sin(angle + Math.PI / 6));
        if (!bold) {
            canvas.drawLine(start.x, start.y, end.x, end.y, paint);
            canvas.drawLine(end.x, end.y, leftX, leftY, paint);
            canvas.drawLine(end.x, end.y, rightX, rightY, paint);
            return;
        }
        // The bold arrow's shaft stops where its filled head begins.
        float baseX = (leftX + rightX) / 2;
        float baseY = (leftY + rightY) / 2;
        canvas.drawLine(start.x, start.y, baseX, baseY, paint);
        Path arrowHead = new Path();
        arrowHead.moveTo(end.x, end.y);
        arrowHead.lineTo(leftX, leftY);
        arrowHead.lineTo(rightX, rightY);
        arrowHead.close();
        // Filled and stroked, so the head is solid and keeps the round joins at its corners.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(arrowHead, paint);
    }

    private float getHeadLength(boolean bold) {
        // The head grows with the stroke size; e.g. size 5 gives 25 for a plain arrow and 30 for a
        // bold one.
        return getSize() * (bold ? 4f : 3f) + 10f;
    }

    @Override
    public Rect getBounds() {
        RectF bounds = new RectF();
        ShapeType shape = getShape();
        if (shape == EditShape.HOLLOW_CIRCLE) {
            float radius = getLength();
            bounds.set(start.x - radius, start.y - radius, start.x + radius, start.y + radius);
        } else if (shape == EditShape.HAND_WRITE) {
            // Exact bounds of the curves drawn so far; end is added because the path stops halfway
            // to the last point.
            path.computeBounds(bounds, true);
            bounds.union(end.x, end.y);
        } else {
            bounds.set(Math.min(start.x, end.x), Math.min(start.y, end.y), Math.max(start.x, end.x),
                    Math.max(start.y, end.y));
        }
        // Half the stroke width is added because strokes are centred on their geometry; arrows add
        // the head length so the barbs fall inside. Size 4 with ARROW gives 2 + 22 = 24 on every
        // side.
        float margin = getSize() / 2 + ((shape == EditShape.ARROW || shape == EditShape.BOLD_ARROW)
                ? getHeadLength(shape == EditShape.BOLD_ARROW) : 0f);
        bounds.inset(-margin, -margin);
        Rect rect = new Rect();
        // Rounds outward so the integer rect still covers the fractional bounds.
        bounds.roundOut(rect);
        return rect;
    }
}
