/* Stand-in for ARCore (com.google.ar.core), which is not on Maven Central: only the members the app calls. */
package com.google.ar.core;

import android.view.MotionEvent;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class Frame {
    private static final float[] NO_ROTATION = {0.0f, 0.0f, 0.0f, 1.0f};
    private static final Plane FLOOR = new Plane();

    private final Camera camera;
    private final boolean geometryChanged;

    Frame(Camera camera, boolean geometryChanged) {
        this.camera = camera;
        this.geometryChanged = geometryChanged;
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean hasDisplayGeometryChanged() {
        return geometryChanged;
    }

    /** The stand-in's camera image fills the view unrotated, so the coordinates are copied. */
    public void transformDisplayUvCoords(FloatBuffer uvCoords, FloatBuffer outUvCoords) {
        outUvCoords.duplicate().put(uvCoords.duplicate());
    }

    /** Casts the ray through the screen pixel onto the floor; no hit when it misses the plane. */
    public List<HitResult> hitTest(float x, float y) {
        List<HitResult> hits = new ArrayList<>();
        if (camera.getTrackingState() != TrackingState.TRACKING || camera.position[1] <= 0) {
            return hits;
        }
        float scale = camera.metresPerPixel();
        float[] point = {camera.position[0] + (x - camera.width / 2.0f) * scale, 0.0f,
                camera.position[2] + (y - camera.height / 2.0f) * scale};
        Pose pose = new Pose(point, NO_ROTATION);
        if (FLOOR.isPoseInPolygon(pose)) {
            hits.add(new HitResult(FLOOR, pose));
        }
        return hits;
    }

    public List<HitResult> hitTest(MotionEvent event) {
        return hitTest(event.getX(), event.getY());
    }

    public LightEstimate getLightEstimate() {
        return new LightEstimate();
    }

    /** A 3 x 3 grid of floor points, 0.5 m apart around the origin. */
    public PointCloud acquirePointCloud() {
        float[] points = new float[36];
        for (int i = 0; i < 9; i++) {
            points[i * 4] = (i % 3 - 1) * 0.5f;
            points[i * 4 + 2] = (i / 3 - 1) * 0.5f;
            points[i * 4 + 3] = 1.0f;
        }
        return new PointCloud(points);
    }
}
