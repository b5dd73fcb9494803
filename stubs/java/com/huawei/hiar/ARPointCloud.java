/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

import java.nio.FloatBuffer;

/** Feature points as x, y, z, confidence; the stand-in's are a grid on the floor. */
public class ARPointCloud {
    private final FloatBuffer points;

    ARPointCloud(float[] points) {
        this.points = FloatBuffer.wrap(points);
    }

    public FloatBuffer getPoints() {
        return points.duplicate();
    }

    public void release() {
    }
}
