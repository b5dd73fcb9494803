package com.huawei.imgeditor.image2d;

import unnamed.ShapeType;

/**
 * Shapes of the 2D image editor's strokes.
 */
public enum EditShape implements ShapeType {
    HAND_WRITE,
    ARROW,
    BOLD_ARROW,
    LINE,
    HOLLOW_CIRCLE,
    HOLLOW_RECT
}
