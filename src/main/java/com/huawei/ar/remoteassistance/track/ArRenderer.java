/*
 * Draws each GL frame: the camera background first, then, when the AR camera is tracking and the
 * augmented image registered under name is found, the overlay bitmap as a textured quad placed by
 * that image's pose. setArSession must come before any overlay can be drawn, since onDrawFrame
 * only clears the screen while the session is null; setDisplayRotationManager must come before the
 * surface is sized, as onSurfaceChanged and onDrawFrame call it directly. Both bitmaps are decoded
 * once in the constructor; the GL program and texture are made on the GL thread in
 * onSurfaceCreated.
 */
package com.huawei.ar.remoteassistance.track;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.huawei.ar.remoteassistance.R;
import com.huawei.hiar.ARAugmentedImage;
import com.huawei.hiar.ARAugmentedImageDatabase;
import com.huawei.hiar.ARCamera;
import com.huawei.hiar.ARConfigBase;
import com.huawei.hiar.ARFrame;
import com.huawei.hiar.ARImageTrackingConfig;
import com.huawei.hiar.ARSession;
import com.huawei.hiar.ARTrackable;

import java.io.IOException;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.ArUtils;
import unnamed.LogManager;
import unnamed.VirtualObjectRendererHolder;

/**
 * Renders the 2D tracking view: the camera image, and over the reference picture (path) wherever
 * the AR engine finds it, the overlay picture (showPath) stretched onto it.
 */
public class ArRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "TrackArRenderer";
    private static final float NEAR = 0.1f;
    private static final float FAR = 100.0f;
    /** A unit quad in the image's plane (x right, z down the picture), as a triangle strip. */
    private static final float[] QUAD = {-0.5f, 0f, -0.5f, -0.5f, 0f, 0.5f, 0.5f, 0f, -0.5f, 0.5f, 0f, 0.5f};
    /**
     * Texture coordinates for the four strip vertices in the same order: (0,0) goes with the
     * vertex at x -0.5, z -0.5 and (1,1) with the one at x 0.5, z 0.5, so the texture's v runs
     * along z.
     */
    private static final float[] QUAD_TEX = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};

    private final Activity activity;
    private final String name;
    private final Bitmap reference;
    private final Bitmap overlay;
    private final VirtualObjectRendererHolder background = new VirtualObjectRendererHolder();
    private final FloatBuffer quad = ArUtils.toFloatBuffer(QUAD);
    private final FloatBuffer quadTex = ArUtils.toFloatBuffer(QUAD_TEX);
    private final float[] projection = new float[16];
    private final float[] view = new float[16];
    /**
     * Rewritten by each getOverlayMatrix call and returned by it, so callers share this array
     * rather than getting a copy.
     */
    private final float[] model = new float[16];
    private final float[] modelView = new float[16];
    private final float[] modelViewProjection = new float[16];
    private DisplayRotationManager displayRotationManager;
    private ARSession session;
    /**
     * Set on each drawn frame and null until the image is tracked; written from onDrawFrame on the
     * GL thread.
     */
    private ARAugmentedImage trackedImage;
    private int program;
    private int overlayTexture;

    public ArRenderer(Activity activity, String name, String path, String showPath) {
        this.activity = activity;
        this.name = name;
        // decodeFile gives null for an unreadable file; a null reference skips tracking setup, a
        // null overlay leaves the texture empty.
        this.reference = BitmapFactory.decodeFile(path);
        this.overlay = BitmapFactory.decodeFile(showPath);
    }

    public void setDisplayRotationManager(DisplayRotationManager displayRotationManager) {
        this.displayRotationManager = displayRotationManager;
    }

    /**
     * Takes the session and has it look for the reference picture.
     */
    public void setArSession(ARSession session) {
        this.session = session;
        // Without a reference the session is still kept but left unconfigured, so frames are drawn
        // but no image is ever matched.
        if (reference == null) {
            LogManager.getInstance().error(TAG, "reference picture missing");
            return;
        }
        ARAugmentedImageDatabase database = new ARAugmentedImageDatabase(session);
        // The name given here is the one onDrawFrame matches against each trackable.
        database.addImage(name, reference);
        ARImageTrackingConfig config = new ARImageTrackingConfig(session);
        config.setFocusMode(ARConfigBase.FocusMode.AUTO_FOCUS);
        config.setAugmentedImageDatabase(database);
        session.configure(config);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);
        try {
            background.createOnGlThread(activity);
            // If a shader fails to load the error is only logged, and the texture below is still
            // made.
            program = ArUtils.createProgram(TAG, activity, R.raw.track_overlay_vertex, R.raw.track_overlay_fragment);
        } catch (IOException e) {
            LogManager.getInstance().error(TAG, "shaders: " + e.getMessage());
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        overlayTexture = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        if (overlay != null) {
            // Uploads into the texture bound just above, at mip level 0.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, overlay, 0);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        displayRotationManager.updateViewportChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (session == null) {
            return;
        }
        displayRotationManager.updateArSessionDisplayGeometry(session);
        try {
            // The session writes the camera image into the background's texture on update.
            session.setCameraTextureName(background.textureId);
            ARFrame frame = session.update();
            if (frame.hasDisplayGeometryChanged()) {
                // Recomputed only when rotation or size changed since the last frame.
                frame.transformDisplayUvCoords(background.quadTexCoords, background.transformedTexCoords);
            }
            background.draw();
            ARCamera camera = frame.getCamera();
            // Reset each frame so getTrackedImage returns null as soon as tracking is lost,
            // including on the early return below.
            trackedImage = null;
            if (camera.getTrackingState() != ARTrackable.TrackingState.TRACKING) {
                return;
            }
            for (ARAugmentedImage image : session.getAllTrackables(ARAugmentedImage.class)) {
                // If several trackables match, the last one in the loop wins.
                if (image.getTrackingState() == ARTrackable.TrackingState.TRACKING && name.equals(image.getName())) {
                    trackedImage = image;
                }
            }
            if (trackedImage != null) {
                camera.getProjectionMatrix(projection, 0, NEAR, FAR);
                camera.getViewMatrix(view, 0);
                drawOverlay();
            }
        } catch (RuntimeException e) {
            LogManager.getInstance().error(TAG, "frame: " + e.getMessage());
        }
    }

    /**
     * The reference picture being tracked now; null while it is not found.
     */
    ARAugmentedImage getTrackedImage() {
        return trackedImage;
    }

    /**
     * Where the overlay lies: the tracked picture's pose, stretched to the picture's extent.
     */
    float[] getOverlayMatrix() {
        // Must only be called while trackedImage is non-null.
        trackedImage.getCenterPose().toMatrix(model, 0);
        // Only x and z are scaled, to the image's extent; the quad is flat in y, so a 0.2 by 0.3
        // image turns the unit quad into a 0.2 by 0.3 rectangle centered on the pose.
        Matrix.scaleM(model, 0, trackedImage.getExtentX(), 1f, trackedImage.getExtentZ());
        return model;
    }

    private void drawOverlay() {
        // Model, then view, then projection: the result is projection times view times model.
        Matrix.multiplyMM(modelView, 0, view, 0, getOverlayMatrix(), 0);
        Matrix.multiplyMM(modelViewProjection, 0, projection, 0, modelView, 0);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_Texture"), 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_ModelViewProjection"), 1, false,
                modelViewProjection, 0);
        int position = GLES20.glGetAttribLocation(program, "a_Position");
        int texCoord = GLES20.glGetAttribLocation(program, "a_TexCoord");
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, quadTex);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glEnableVertexAttribArray(texCoord);
        // Four vertices as a strip make the quad's two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glDisable(GLES20.GL_BLEND);
        ArUtils.checkGlError(TAG, "overlay");
    }
}
