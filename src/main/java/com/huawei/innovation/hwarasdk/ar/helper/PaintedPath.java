package com.huawei.innovation.hwarasdk.ar.helper;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * Holds a path and its paint.
 */
public class PaintedPath {
    /**
     * Both fields stay null until assigned. A null path is never drawn.
     */
    public Paint paint;
    public Path path;

    public PaintedPath() {
        new ArrayList<>();
    }
}
