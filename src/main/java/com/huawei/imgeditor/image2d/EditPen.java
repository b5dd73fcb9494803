package com.huawei.imgeditor.image2d;

import unnamed.PenType;

/**
 * Pens of the 2D image editor: paint strokes, erase strokes, place text, place a picture.
 */
public enum EditPen implements PenType {
    BRUSH,
    ERASER,
    TEXT,
    BITMAP
}
