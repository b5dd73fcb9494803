/*
 * Draws a point cloud as GL points from a dynamic vertex buffer holding four floats per point.
 * createOnGlThread must run on the GL thread before any draw: it allocates the buffer, builds the
 * shader program and looks up the attribute and uniform locations that draw uses. Other code
 * writes the buffer and sets numPoints. Each draw call multiplies the camera matrices into one
 * matrix and issues numPoints vertices in the current colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.huawei.ar.remoteassistance.R;

import java.io.IOException;

/**
 * Draws the engine's feature points (x, y, z, confidence each) from the buffer vbo, which the render managers fill
 * when the frame's point cloud changes (lastPointCloud).
 */
public class PointCloudRenderer {
    private static final String TAG = "PointCloudRenderer";

    public Object lastPointCloud;
    public int vbo;
    /**
     * Size in bytes: room for 1000 points at 16 bytes each (4 floats × 4 bytes), so 16000 bytes.
     */
    public int vboSize = 1000 * 16;
    public int numPoints;
    /**
     * RGBA in the 0..1 range that the u_Color uniform expects; the default is (31, 188, 210) out
     * of 255, with alpha 1.
     */
    private final float[] color = {31.0f / 255.0f, 188.0f / 255.0f, 210.0f / 255.0f, 1.0f};
    private final float[] modelViewProjection = new float[16];
    private int program;
    private int positionLocation;
    private int colorLocation;
    private int mvpLocation;
    private int pointSizeLocation;

    public void createOnGlThread(Context context) throws IOException {
        int[] buffers = new int[1];
        GLES20.glGenBuffers(1, buffers, 0);
        vbo = buffers[0];
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo);
        // Only reserves vboSize bytes with no data, using the usage hint for contents that are
        // replaced often.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vboSize, null, GLES20.GL_DYNAMIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        program = ArUtils.createProgram(TAG, context, R.raw.point_cloud_vertex, R.raw.point_cloud_fragment);
        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        colorLocation = GLES20.glGetUniformLocation(program, "u_Color");
        mvpLocation = GLES20.glGetUniformLocation(program, "u_ModelViewProjection");
        pointSizeLocation = GLES20.glGetUniformLocation(program, "u_PointSize");
    }

    /**
     * @param rgb colour as 0xRRGGBB
     */
    public void setColor(int rgb) {
        // Each channel is divided by 255, so 0x1FBCD2 gives back the default colour; alpha in
        // color[3] is left as it is.
        color[0] = Color.red(rgb) / 255.0f;
        color[1] = Color.green(rgb) / 255.0f;
        color[2] = Color.blue(rgb) / 255.0f;
    }

    public void draw(float[] cameraView, float[] cameraPerspective) {
        // The result is perspective × view, so a point is moved into camera space first and then
        // projected.
        Matrix.multiplyMM(modelViewProjection, 0, cameraPerspective, 0, cameraView, 0);
        GLES20.glUseProgram(program);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo);
        // All four floats of each vertex feed a_Position, with a stride of 16 bytes and no gap
        // between vertices.
        GLES20.glVertexAttribPointer(positionLocation, 4, GLES20.GL_FLOAT, false, 16, 0);
        GLES20.glUniform4fv(colorLocation, 1, color, 0);
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, modelViewProjection, 0);
        GLES20.glUniform1f(pointSizeLocation, 5.0f);
        // Draws only the first numPoints vertices; with the default vboSize the buffer holds at
        // most 1000.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, numPoints);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        ArUtils.checkGlError(TAG, "draw");
    }
}
