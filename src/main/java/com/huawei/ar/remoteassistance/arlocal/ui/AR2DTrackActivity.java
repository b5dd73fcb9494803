/*
 * Shows a 2D image through AR tracking. The name, path and show path extras go to ArRenderer,
 * which draws on a continuously rendering OpenGL ES 2 surface while an AR session follows the
 * activity lifecycle. The session is created on the first resume and handed to the renderer,
 * paused together with the surface and the rotation listener, and stopped on destroy, when the
 * preview image file is also deleted. In preview mode, back returns RESULT_OK before closing.
 */
package com.huawei.ar.remoteassistance.arlocal.ui;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.huawei.ar.remoteassistance.BaseActivity;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.utils.FileUtils;
import com.huawei.ar.remoteassistance.track.ArRenderer;
import com.huawei.ar.remoteassistance.track.DisplayRotationManager;
import com.huawei.hiar.ARSession;
import com.huawei.hiar.exceptions.ARCameraNotAvailableException;
import com.huawei.hms.ui.SafeIntent;

/**
 * ar track activity to show 2d image
 */
public class AR2DTrackActivity extends BaseActivity {
    private static final int REQUEST_CODE_CAMERA = 2;

    private GLSurfaceView glSurfaceView;

    private ARSession arSession;

    private DisplayRotationManager displayRotationManager;

    private ArRenderer renderer;

    private ImageView backButton;

    /**
     * Set from the PREVIEW extra; only then does the back button return RESULT_OK.
     */
    private boolean isPreview;

    @Override
    public void onBackPressed() {
        // Sends the system back key through the back button, so preview mode sets its result the
        // same way.
        backButton.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_activity);

        SafeIntent intent = new SafeIntent(getIntent());
        String name = intent.getStringExtra("NAME");
        String path = intent.getStringExtra("PATH");
        String showPath = intent.getStringExtra("SHOW_PATH");
        isPreview = intent.getBooleanExtra("PREVIEW", false);

        backButton = findViewById(R.id.iv_back);
        // If either path is empty, a file-not-exist toast is shown and finish is called.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(showPath)) {
            Toast.makeText(this, getString(R.string.editor_file_not_exist),
                Toast.LENGTH_SHORT).show();
            finish();
        }
        backButton.setOnClickListener((view) -> {
            if (isPreview) {
                setResult(RESULT_OK);
            }
            finish();
        });

        glSurfaceView = findViewById(R.id.surfaceview);
        displayRotationManager = new DisplayRotationManager(this);

        // Set up renderer.
        glSurfaceView.setPreserveEGLContextOnPause(true);
        // Requests an OpenGL ES 2 context and an EGL config with 8 bits per RGBA channel, a 16-bit
        // depth buffer and no stencil buffer.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        renderer = new ArRenderer(this, name, path, showPath);
        renderer.setDisplayRotationManager(displayRotationManager);
        glSurfaceView.setRenderer(renderer);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    @Override
    protected void onDestroy() {
        // Deletes the preview image file, then stops the session and clears the field so no
        // stopped session is kept.
        FileUtils.deleteFile(FileUtils.getPreviewImagePath(this));
        if (arSession != null) {
            arSession.stop();
            arSession = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when a session exists; after a failed camera resume the session is null and
        // nothing is paused here.
        if (arSession != null) {
            displayRotationManager.unregisterDisplayListener();
            glSurfaceView.onPause();
            arSession.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new session is created whenever none exists, including after a camera failure cleared
        // it, and the renderer receives it before resume.
        if (arSession == null) {
            arSession = new ARSession(this);
            renderer.setArSession(arSession);
        }

        try {
            arSession.resume();
        } catch (ARCameraNotAvailableException ane) {
            Toast.makeText(this, "Camera open failed, please restart the app", Toast.LENGTH_LONG).show();
            arSession.stop();
            arSession = null;
            return;
        }

        displayRotationManager.registerDisplayListener();
        glSurfaceView.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, the status and navigation bars are hidden with
        // sticky immersive behaviour and the layout extends under them.
        if (hasFocus) {
            getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
