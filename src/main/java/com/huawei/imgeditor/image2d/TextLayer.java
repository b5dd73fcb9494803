/*
 * Draws a text label, optionally over a background bitmap, and shrinks the font so the wrapped
 * text fits a padded box. The bitmap and style set the box size and paddings through
 * applyBitmapPadding. getSize searches font sizes downward from maxTextSize and, as a side effect,
 * stores lineCount and lineHeight. draw then uses those two values to cut the text into equal
 * character chunks and place each line. updateText and setBitmap recompute the box, the center,
 * the bounds and the bitmap's source and destination rectangles, then call refresh.
 */
package com.huawei.imgeditor.image2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;

import unnamed.EditCanvas;
import unnamed.EditColor;

public class TextLayer extends Layer {
    private static final float DEFAULT_HEIGHT = 40.0F;
    private static final float DEFAULT_MAX_WIDTH = 144.0F;
    private static final float DEFAULT_MIN_WIDTH = 144.0F;
    private static final float DEFAULT_PADDING_LEFT = 44.0F;
    private static final float DEFAULT_PADDING_RIGHT = 44.0F;
    private static final float DEFAULT_PADDING_TOP = 44.0F;
    private static final float DEFAULT_PADDING_BOTTOM = 44.0F;
    private static final float DEFAULT_WIDTH = 144.0F;
    private Bitmap bitmap;
    private Rect dstRect;
    private float height;
    /**
     * Written by getSize during its font search and read by draw, so draw relies on getSize having
     * run first.
     */
    private int lineCount;
    private float lineHeight;
    /**
     * Largest font size getSize tries; the search counts down from here to 1.
     */
    private int maxTextSize;
    private final Paint paint;
    private float paddingBottom;
    private float paddingLeft;
    private float paddingRight;
    private float paddingTop;
    private Rect srcRect;
    private EditOptions.Style style;
    private Rect textBounds;
    /**
     * Moves the left edge of the destination and measured rectangles to -borderWidth.
     */
    private int borderWidth;
    private String text;
    private float width;

    /**
     * This constructor never calls applyBitmapPadding, so the box stays 144 by 144 with 44 padding
     * on every side, leaving a 56 by 56 text area for getSize.
     */
    public TextLayer(EditCanvas editCanvas, String initialText, float textSize, EditColor editColor, float x, float y) {
        super(editCanvas, -editCanvas.getIImage2DRotation(), x, y);
        this.paint = new Paint();
        this.textBounds = new Rect();
        this.text = "";
        this.style = EditOptions.Style.STYLE_NONE;
        this.srcRect = new Rect();
        this.dstRect = new Rect();
        this.borderWidth = 0;
        this.lineCount = 1;
        this.lineHeight = 0.0f;
        this.maxTextSize = 18;
        this.height = DEFAULT_WIDTH;
        this.width = DEFAULT_WIDTH;
        this.paddingLeft = DEFAULT_PADDING_LEFT;
        this.paddingTop = DEFAULT_PADDING_TOP;
        this.paddingRight = DEFAULT_PADDING_RIGHT;
        this.paddingBottom = DEFAULT_PADDING_BOTTOM;
        setPen(EditPen.TEXT);
        this.text = initialText;
        setSize(textSize);
        setColor(editColor);
        setPosition(x, y);
    }

    /**
     * Centering uses the width and height from before applyBitmapPadding runs, because measureText
     * fills both rects with the current box; textBounds then receives the glyph bounds of the new
     * text.
     */
    public void updateText(String newText, Bitmap bitmap) {
        this.text = newText;
        measureText(textBounds);
        measureText(dstRect);

        setCenterX(getPosition().x + textBounds.width() / 2.0f);
        setCenterY(getPosition().y + textBounds.height() / 2.0f);
        updateBounds(this.getBounds());

        applyBitmapPadding(this.bitmap);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        srcRect.set(0, 0, (int) width, (int) height);
        dstRect.set(-borderWidth, 0, (int) width, (int) height);
        refresh();
    }

    public TextLayer(EditCanvas editCanvas, String initialText, float textSize, EditColor editColor, float x, float y, Bitmap bitmap, EditOptions.Style style) {
        super(editCanvas, -editCanvas.getIImage2DRotation(), x, y);
        this.paint = new Paint();
        this.textBounds = new Rect();
        this.text = "";
        this.style = EditOptions.Style.STYLE_NONE;
        this.srcRect = new Rect();
        this.dstRect = new Rect();
        this.borderWidth = 0;
        this.lineCount = 1;
        this.lineHeight = 0.0f;
        this.maxTextSize = 18;
        this.height = DEFAULT_WIDTH;
        this.width = DEFAULT_WIDTH;
        this.paddingLeft = DEFAULT_PADDING_LEFT;
        this.paddingTop = DEFAULT_PADDING_TOP;
        this.paddingRight = DEFAULT_PADDING_RIGHT;
        this.paddingBottom = DEFAULT_PADDING_BOTTOM;
        setPen(EditPen.TEXT);
        this.text = initialText;
        this.bitmap = bitmap;
        this.style = style;
        setSize(textSize);
        setColor(editColor);
        if (this.bitmap == null) {
            // Without a bitmap the position moves left by 72, half of the 144 default box width,
            // and up by 85.
            setPosition(x - 72.0f, y - 85.0f);
        } else {
            // With a bitmap, (x, y) becomes the bitmap's center: a 200 by 100 bitmap at (300, 300)
            // is placed at (200, 250).
            setPosition(x - (this.bitmap.getWidth() / 2.0f), y - (this.bitmap.getHeight() / 2.0f));
        }

        applyBitmapPadding(this.bitmap);
        setBorderWidth(borderWidth);
        srcRect.set(0, 0, (int) width, (int) height);
        dstRect.set(-borderWidth, -borderWidth, (int) width, (int) height);
    }

    @Override
    public void draw(Canvas canvas) {
        getColor().applyTo(this, this.paint);
        // getSize also recomputes lineCount and lineHeight, so it must run here, before the line
        // loop below reads them.
        this.paint.setTextSize(getSize());
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTypeface(getTypeface());
        canvas.save();
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, this.paint);
        }

        // Moves the origin to the bottom of the bounds in unscaled units, so each baseline below
        // is a negative, upward offset.
        canvas.translate(0f, getBounds().height() / getScale());

        // Characters per line is the ceiling of length over lineCount: 10 characters on 3 lines
        // gives 4, then 4, then the remaining 2 on the last line.
        int perLineCharCount = this.text.length() / lineCount;
        if (this.text.length() % lineCount > 0) {
            perLineCharCount = perLineCharCount + 1;
        }
        for (int i = 0; i < lineCount; i++) {
            Rect rect = new Rect();
            String text = "";
            // The last line takes the rest of the string from its start index rather than a
            // fixed-length chunk.
            if (i == lineCount - 1) {
                text = this.text.substring(i * perLineCharCount);
            } else {
                text = this.text.substring(i * perLineCharCount, perLineCharCount + i * perLineCharCount);
            }

            this.paint.getTextBounds(text, 0, text.length(), rect);
            // Splits the free width in the ratio of left to right padding: with STYLE_1's 0.3125
            // and 0.2083 fractions, 60 percent of the slack goes to the left, and equal paddings
            // center the line.
            float dx = (width - rect.width()) * 1.0f * paddingLeft / (paddingLeft + paddingRight);
            // Line i sits lineHeight times the number of lines below it above the bottom, plus
            // half of the box height the lines leave unused, which centers the block vertically.
            float dy = -lineHeight * (lineCount - 1 - i) - (height - lineHeight * lineCount) * 1.0f / 2;
            canvas.drawText(text, dx, dy, this.paint);
        }

        canvas.restore();
    }

    /**
     * Returns the largest size, counting down from maxTextSize, whose wrapped line count times
     * glyph height is strictly below the padded text height; if none fits, it returns the parent's
     * size. The paint keeps the last size tried.
     */
    @Override
    public float getSize() {
        // 设定相应参数初值
        float textW = width - paddingLeft - paddingRight;
        float textH = height - paddingTop - paddingBottom;

        // 找到可显示的最大字号
        for (int size = maxTextSize; size > 0; size--) {
            paint.setTextSize(size);
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            float result = bounds.width() / textW;
            // lineCount is the ceiling of text width over available width, and at least 1: with
            // 142 available and 300 measured, 2.11 becomes 3 lines.
            lineCount = (int) (bounds.width() / textW);
            if (result > lineCount) {
                lineCount = lineCount + 1;
            }
            if (lineCount == 0) {
                lineCount = 1;
            }
            lineHeight = bounds.height();
            // With no bitmap the text area is 142 by 38, so 3 lines of height 13 (39 in total)
            // fail and the loop tries a smaller size.
            if (lineCount * lineHeight < textH) {
                return size;
            }
        }

        return super.getSize();
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public EditOptions.Style getStyle() {
        return this.style;
    }

    public String getText() {
        return this.text;
    }

    private void setDimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Empty text leaves rect untouched. Otherwise the glyph bounds written first are replaced by
     * the layer box from -borderWidth to width by height, so callers get the box, not the text
     * extent.
     */
    @Override
    public void measureText(Rect rect) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.paint.setTextSize(this.getSize());
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.getTextBounds(text, 0, text.length(), rect);
        rect.set(-borderWidth, 0, (int) width, (int) height);
        rect.offset(0, 0);
    }

    @Override
    public void setBitmap(Bitmap bitmap, EditOptions.Style style) {
        this.style = style;
        this.bitmap = bitmap;

        applyBitmapPadding(bitmap);
        measureText(textBounds);
        setCenterX(getPosition().x + textBounds.width() / 2.0f);
        setCenterY(getPosition().y + textBounds.height() / 2.0f);
        updateBounds(this.getBounds());
        setBorderWidth(borderWidth);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        srcRect.set(0, 0, (int) width, (int) height);
        dstRect.set(-borderWidth, 0, (int) width, (int) height);
        refresh();
    }

    /**
     * The null check reads this.bitmap while the sizes read the parameter; each caller passes
     * this.bitmap or the value just stored there. A 480 by 240 STYLE_1 bitmap gets paddings of
     * 150, 100, 100 and 100, leaving a 230 by 40 text area.
     */
    private void applyBitmapPadding(Bitmap bitmap) {
        if (this.bitmap == null) {
            setDimensions(144.0f, 40.0f);
            setPadding(1.0f, 1.0f, 1.0f, 1.0f);
            return;
        }

        setDimensions(bitmap.getWidth(), bitmap.getHeight());
        if (this.style == EditOptions.Style.STYLE_1) {
            setPadding(bitmap.getWidth() * 0.3125f, bitmap.getHeight() * 0.41666666f, bitmap.getWidth() * 0.20833333f, bitmap.getHeight() * 0.41666666f);
            return;
        }

        setPadding(44.0f, 44.0f, 44.0f, 44.0f);
    }

    private void setPadding(float left, float top, float right, float bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    @Override
    public Rect getTextRect() {
        PointF position = getPosition();
        float f = position.x + insets.left;
        float f2 = position.y + insets.top;
        float f3 = position.x - insets.right;
        Rect rect = new Rect((int) f, (int) f2, (int) f3, (int) (position.y - insets.bottom));
        return rect;
    }
}
