/* Stand-in for ARCore (com.google.ar.core), which is not on Maven Central: only the members the app calls. */
package com.google.ar.core;

import java.nio.FloatBuffer;

/** Feature points as x, y, z, confidence; the stand-in's are a grid on the floor. */
public class PointCloud {
    private final FloatBuffer points;

    PointCloud(float[] points) {
        this.points = FloatBuffer.wrap(points);
    }

    public FloatBuffer getPoints() {
        return points.duplicate();
    }

    public void release() {
    }
}
