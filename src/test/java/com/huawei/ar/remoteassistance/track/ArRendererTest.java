/*
 * Builds an ArRenderer over a plain activity, with a reference picture and its scan copy written
 * as blank PNGs to a temporary folder. It attaches a display rotation manager and an ARSession,
 * then drives the GL callbacks by hand with null GL objects. One frame after the session resumes
 * yields the tracked image and the overlay matrix; pausing the session and drawing again clears
 * the tracked image.
 */
package com.huawei.ar.remoteassistance.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;

import com.huawei.hiar.ARSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Tracking: the session looks for the reference picture, and the overlay is laid over the picture
 * found, with its proportions; when tracking pauses the overlay goes.
 */
@RunWith(RobolectricTestRunner.class)
public class ArRendererTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String png(String name, int width, int height) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the picture's size matters here; the pixels are left blank.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void overlayFollowsTrackedPicture() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ArRenderer renderer = new ArRenderer(activity, "poster", png("poster.png", 200, 100),
                png("poster_scan.png", 200, 100));
        renderer.setDisplayRotationManager(new DisplayRotationManager(activity));
        ARSession session = new ARSession(activity);
        renderer.setArSession(session);
        session.resume();
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        renderer.onDrawFrame(null);

        assertEquals("poster", renderer.getTrackedImage().getName());
        float[] overlay = renderer.getOverlayMatrix();
        // The matrix is column-major: index 0 scales x and index 10 scales z, so a 200 by 100
        // picture gives 200 / 100 = 2, and index 12 is the x translation, which must sit on the
        // tracked image's centre.
        assertEquals(2f, overlay[0] / overlay[10], 1e-4f);
        assertEquals(renderer.getTrackedImage().getCenterPose().tx(), overlay[12], 1e-6f);

        session.pause();
        renderer.onDrawFrame(null);
        assertNull(renderer.getTrackedImage());
    }
}
