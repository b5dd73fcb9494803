/*
 * Sets up and draws the camera background: createOnGlThread must run once on the thread that holds
 * the GL context, making the external texture and shader program, and draw then paints a
 * full-screen quad that samples that texture through transformedTexCoords, which may be rewritten
 * between frames.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.huawei.ar.remoteassistance.R;

import java.io.IOException;
import java.nio.FloatBuffer;

/**
 * Draws the AR engine's camera image as a full-screen quad. The engine writes into the external texture textureId
 * and maps quadTexCoords to transformedTexCoords for the display rotation.
 */
public class VirtualObjectRendererHolder {
    private static final String TAG = "BackgroundRenderer";
    /**
     * Vertices in triangle-strip order: bottom-left, top-left, bottom-right, top-right, covering
     * all of clip space.
     */
    private static final float[] QUAD_COORDS = {-1.0f, -1.0f, -1.0f, 1.0f, 1.0f, -1.0f, 1.0f, 1.0f};
    /**
     * Each pair matches the vertex above it with v flipped, so texture row 0 lands at the top of
     * the screen, e.g. top-left vertex (-1, 1) samples (0, 0).
     */
    private static final float[] QUAD_TEX_COORDS = {0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f};

    public int textureId = -1;
    public final FloatBuffer quadTexCoords = ArUtils.toFloatBuffer(QUAD_TEX_COORDS);
    /**
     * Starts equal to quadTexCoords, so draw gives an unrotated image until the mapping is
     * written.
     */
    public final FloatBuffer transformedTexCoords = ArUtils.toFloatBuffer(QUAD_TEX_COORDS);
    private final FloatBuffer quadCoords = ArUtils.toFloatBuffer(QUAD_COORDS);
    private int program;
    private int positionLocation;
    private int texCoordLocation;

    /**
     * Requires a current GL context; calling draw before this binds texture -1 and program 0.
     */
    public void createOnGlThread(Context context) throws IOException {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // External OES textures allow only clamp-to-edge wrapping and no mipmaps, hence linear
        // filters.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        program = ArUtils.createProgram(TAG, context, R.raw.background_vertex, R.raw.background_fragment);
        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TexCoord");
    }

    /**
     * Draws without depth, so everything drawn later lands on top.
     */
    public void draw() {
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDepthMask(false);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUseProgram(program);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, quadCoords);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, transformedTexCoords);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        // Four strip vertices make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        // Restores depth writes and testing so the objects drawn after the background are
        // depth-tested again.
        GLES20.glDepthMask(true);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        ArUtils.checkGlError(TAG, "draw");
    }
}
