/*
 * Offers static entry points that act on the shared MarkController singleton: clearing all marks,
 * undoing the last one, routing touch events for drawing, and choosing the line colour by index
 * from a fixed palette. The chosen colour is turned into an RgbColor and handed to
 * ColorDispatcher. New clients are created as MarkClientImpl.
 */
package com.huawei.innovation.hwarasdk.ar.internal;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import lib.ara.sdk.core.ar.mark.ColorDispatcher;
import lib.ara.sdk.core.ar.mark.MarkClientImpl;
import lib.ara.sdk.core.ar.mark.MarkController;

import com.huawei.innovation.hwarasdk.ar.HwAraMarkClient;
import com.huawei.innovation.hwarasdk.ar.constant.ARConstants;

import render.color.RgbColor;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * HwAraMarkManager
 *
 * Handles the AR marks through the MarkController singleton.
 */
public final class HwAraMarkManager {
    /**
     * Palette indexed by setColor. The static block fixes its order, so index 0 is red and index 9
     * is black.
     */
    public static final List<Color> COLOR_ARRAY_LIST = new ArrayList<>();

    static {
        COLOR_ARRAY_LIST.add(ARConstants.RED);
        COLOR_ARRAY_LIST.add(ARConstants.ORANGE);
        COLOR_ARRAY_LIST.add(ARConstants.YELLOW);
        COLOR_ARRAY_LIST.add(ARConstants.GREEN);
        COLOR_ARRAY_LIST.add(ARConstants.CYAN);
        COLOR_ARRAY_LIST.add(ARConstants.LIGHT_BLUE);
        COLOR_ARRAY_LIST.add(ARConstants.BLUE);
        COLOR_ARRAY_LIST.add(ARConstants.PURPLE);
        COLOR_ARRAY_LIST.add(ARConstants.WHITE);
        COLOR_ARRAY_LIST.add(ARConstants.BLACK);
    }

    /**
     * clear MarkManager
     */
    public static void clearMarks() {
        // Every collection and the renderer cleared below belong to the one shared controller, so
        // the clear reaches every client that uses it.
        MarkController controller = MarkController.getInstance();
        controller.touchPoints.clear();
        controller.strokes.clear();
        controller.lineRenderer.reset();
        controller.strokeHistory.clear();
        controller.anchors.clear();
    }

    /**
     * revoke mark
     */
    public static void revoke() {
        MarkController.getInstance().undo();
    }

    /**
     * set line color
     *
     * @param colorIndex color code
     */
    public static void setColor(int colorIndex) {
        // Indexes at or past the palette size are ignored: with ten colours, index 10 returns with
        // no change.
        if (COLOR_ARRAY_LIST.size() <= colorIndex) {
            return;
        }
        // getComponents also yields alpha, so orange gives 0.9804, 0.3922, 0.0 and 1.0. Only the
        // first three values are passed on.
        float[] floatArray = COLOR_ARRAY_LIST.get(colorIndex).getComponents();
        // the first three components are red, green and blue
        if (floatArray.length >= 3) {
            Optional.of(new RgbColor(floatArray[0], floatArray[1], floatArray[2])).ifPresent(ColorDispatcher::dispatch);
        }
    }

    /**
     * onTouch point and draw line
     *
     * @param event MotionEvent
     */
    public static void handleTouch(MotionEvent event) {
        MarkController.getInstance().onTouch(event);
    }

    /**
     * createInstance
     *
     * @param view view
     * @param context context
     * @return MarkClientImpl
     */
    public static HwAraMarkClient createInstance(GLSurfaceView view, Context context) {
        return new MarkClientImpl(view, context);
    }
}
