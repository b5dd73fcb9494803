/*
 * Drives an AR measuring and drawing screen on top of an AR session: it creates and resumes the
 * session, then on each GL frame draws the camera image, hit-tests the screen centre to place a
 * focus marker and stretch a measurement, and turns queued touches into placed anchors and stroke
 * points. Lifecycle calls come in pairs: hideBackground creates or resumes the session and
 * registers the display listener, onRenderStart pauses both, and releaseResources stops the
 * session. onDrawFrame runs on the GL thread and calls notifyRenderCallback, which reads shared
 * touch flags and points set elsewhere and posts measurement results back to the UI thread through
 * renderCallback. Placed nodes live in placedNodes with renderers in nodeAnchors, while
 * measurement end points live in removedNodes with renderers in removedNodeAnchors.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;

import com.huawei.hiar.ARAnchor;
import com.huawei.hiar.ARCamera;
import com.huawei.hiar.ARConfigBase;
import com.huawei.hiar.ARFrame;
import com.huawei.hiar.ARHitResult;
import com.huawei.hiar.ARLightEstimate;
import com.huawei.hiar.ARPlane;
import com.huawei.hiar.ARPoint;
import com.huawei.hiar.ARPointCloud;
import com.huawei.hiar.ARPose;
import com.huawei.hiar.ARSession;
import com.huawei.hiar.ARTrackable;
import com.huawei.hiar.ARWorldTrackingConfig;
import com.huawei.hiar.exceptions.ARCameraNotAvailableException;
import com.huawei.hiar.exceptions.ARFatalException;
import com.huawei.hiar.exceptions.ARUnSupportedConfigurationException;
import com.huawei.hiar.exceptions.ARUnavailableClientSdkTooOldException;
import com.huawei.hiar.exceptions.ARUnavailableServiceApkTooOldException;
import com.huawei.hiar.exceptions.ARUnavailableServiceNotInstalledException;
import com.huawei.innovation.hwarasdk.ar.helper.DisplayChangeListener;
import com.huawei.innovation.hwarasdk.ar.helper.PointList;
import com.huawei.innovation.hwarasdk.ar.utils.ArEngineChecker;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Lazily built singleton that owns the session and reuses drawing, touch and measurement state
 * kept in the base class.
 */
public class HwAraRenderManager extends ArRenderManager {

    /**
     * Pose of the first end of the measurement in progress; while it is non-null each centre hit
     * extends the measurement instead of starting a new one.
     */
    public ARPose startPose;

    /**
     * Null until hideBackground builds it, and set back to null whenever creation, resume or
     * release ends the session, so each user checks for null first.
     */
    public ARSession session;

    /**
     * Runs on the UI thread, posted by startMeasure, and tells the callback that the previous
     * measurement is cleared.
     */
    private void initGestureDetector() {
        this.renderCallback.onMeasureCleared();
    }


    /**
     * Double-checked creation under the class lock so concurrent first callers share one instance.
     */
    public static ArRenderManager applyBackground() {
        if (instance == null) {
            synchronized (HwAraRenderManager.class) {
                if (instance == null) {
                    instance = new HwAraRenderManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void hideBackground() {
        // The session is built only on the first call or after it was released; later calls skip
        // straight to resuming it.
        if (session == null) {
            Exception exception = null;
            String message = null;
            try {
                // If the engine check fails, the method returns with no session, so onDrawFrame
                // keeps clearing the screen and drawing nothing.
                if (!ArEngineChecker.isArEngineReady(activity)) {
                    return;
                }
                session = new ARSession(activity);
                ARWorldTrackingConfig config = new ARWorldTrackingConfig(session);
                config.setFocusMode(ARConfigBase.FocusMode.AUTO_FOCUS);
                // World tracking with auto focus is the only configuration applied.
                session.configure(config);
            } catch (Exception e) {
                exception = e;
            }
            // Creation errors are caught as one Exception and mapped by type to a status message,
            // the same mapping onRenderError uses.
            if (exception != null) {
                if (exception instanceof ARUnavailableServiceNotInstalledException) {
                    message = "Please install HuaweiARService.apk";
                } else if (exception instanceof ARUnavailableServiceApkTooOldException) {
                    message = "Please update HuaweiARService.apk";
                } else if (exception instanceof ARUnavailableClientSdkTooOldException) {
                    message = "Please update this app";
                } else if (exception instanceof ARUnSupportedConfigurationException) {
                    message = "The configuration is not supported by the device!";
                } else {
                    message = "exception throw";
                }

                statusText = message;
            }
            // A non-null status text ends the call and drops any partly built session.
            if (statusText != null) {
                Log.w("HwAraRenderManager", "Exception creating session", exception);
                if (session != null) {
                    session.stop();
                    session = null;
                }
                return;
            }
        }

        try {
            // A camera that cannot be opened stops and drops the session, so the next call tries
            // to build a new one.
            session.resume();
        } catch (ARCameraNotAvailableException e) {
            LogManager.getInstance().info("HwAraRenderManager", "Camera open failed, please restart the app");
            session.stop();
            session = null;
            return;
        }
        // The view and display listener are resumed only after the session resumed, mirroring the
        // order onRenderStart undoes.
        surfaceView.onResume();
        DisplayChangeListener listener = viewportHelper;
        DisplayManager systemService = listener.context.getSystemService(DisplayManager.class);
        if (systemService != null) {
            systemService.registerDisplayListener(listener, null);
        }
    }

    @Override
    public void resetMeasureState() {
        // Undoes one placement: the newest node's anchor is detached and the node removed; an
        // empty list is left as it is.
        if (placedNodes.size() > 0) {
            // Remove the most recently placed node
            placedNodes.get(placedNodes.size() - 1).arAnchor.detach();
            placedNodes.remove(placedNodes.size() - 1);
        }
    }

    @Override
    public void clearMeasureSession() {
        // With no start pose, the next centre hit while drawing starts a fresh measurement.
        startPose = null;
    }

    @Override
    public void onSurfaceUpdate(float[] cameraPerspective, float[] cameraView, float pixelIntensity) {
        // Draws placed nodes, then measurement end points, using the given matrices; nodes whose
        // anchors are not tracking are skipped.
        for (AnchorNode node : placedNodes) {
            ARAnchor arAnchor = node.arAnchor;
            if (arAnchor.getTrackingState() != ARTrackable.TrackingState.TRACKING) {
                continue;
            }

            AnchorRenderer anchorRenderer = nodeAnchors.get(node);
            drawState.reload(anchorRenderer.getModel(), anchorRenderer.mesh, node);
            if (arAnchor.getTrackingState() == ARTrackable.TrackingState.TRACKING) {
                drawState.draw(cameraView, cameraPerspective, pixelIntensity, node);
            }
        }

        for (AnchorNode node : removedNodes) {
            ARAnchor arAnchor = node.arAnchor;

            if (arAnchor.getTrackingState() != ARTrackable.TrackingState.TRACKING) {
                continue;
            }

            AnchorRenderer anchorRenderer = removedNodeAnchors.get(node);
            drawState.reload(anchorRenderer.getModel(), anchorRenderer.mesh, node);

            if (arAnchor.getTrackingState() == ARTrackable.TrackingState.TRACKING) {
                drawState.draw(cameraView, cameraPerspective, pixelIntensity, node);
            }
        }
    }

    @Override
    public void onRenderError(Exception error) {
        // Sets the same status messages as session creation does; any type not listed gets the
        // generic text.
        if (error instanceof ARUnavailableServiceNotInstalledException) {
            statusText = "Please install HuaweiARService.apk";
        } else if (error instanceof ARUnavailableServiceApkTooOldException) {
            statusText = "Please update HuaweiARService.apk";
        } else if (error instanceof ARUnavailableClientSdkTooOldException) {
            statusText = "Please update this app";
        } else if (error instanceof ARUnSupportedConfigurationException) {
            statusText = "The configuration is not supported by the device!";
        } else {
            statusText = "exception throw";
        }
    }

    @Override
    public void onReset() {
        // Detaches every placed anchor but keeps the nodes in the list; the draw loops then skip
        // them once they stop tracking.
        if (placedNodes != null && !placedNodes.isEmpty()) {
            placedNodes.forEach(node -> node.arAnchor.detach());
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // While drawing, the measurement points are emptied each frame so that addMeasurePoint
        // leaves only the current start-to-hit segment in the list.
        if (measureSession != null && drawing) {
            measureSession.points.clear();
        }
        GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        // The clear still runs without a session, so the view shows a blank frame rather than
        // stale content.
        if (session == null) {
            return;
        }

        DisplayChangeListener obj = viewportHelper;
        // Passes the new rotation and size to the session once per display change; a missing
        // display is sent as rotation 0.
        if (obj.changed) {
            Display dp = obj.display;
            ARSession arSession = session;
            int displayInt =dp==null?0:dp.getRotation();
            if (dp== null) {
                Log.e(DisplayChangeListener.TAG,"mDisplay is null");
            }
            arSession.setDisplayGeometry(displayInt, obj.displayWidth, obj.displayHeight);
            obj.changed = false;
        }

        try {
            // Fatal session errors are logged and the frame dropped; any other throwable goes to
            // onGlThreadException.
            notifyRenderCallback();
        } catch (ARFatalException e) {
            LogManager.getInstance().info("HwAraRenderManager", "Exception on the ARFatalException!");
        } catch (Throwable error) {
            onGlThreadException(error);
        }
    }

    /**
     * Pause and stop the AR session and set it to null
     */
    @Override
    public void releaseResources() {
        // Pause before stop; afterwards hideBackground must build a new session.
        if (session != null) {
            session.pause();
            session.stop();
            session = null;
        }
    }

    @Override
    public void onRenderStart() {
        // Unregisters the display listener and pauses the view and session registered in
        // hideBackground; the screen size is refreshed either way.
        if (session != null) {
            DisplayChangeListener listener = viewportHelper;
            listener.context.getSystemService(DisplayManager.class).unregisterDisplayListener(listener);
            surfaceView.onPause();
            session.pause();
        }
        updateScreenSize();
    }

    /**
     * Reports the final distance through onMeasureDone.
     */
    private void notifyDistance(float progress) {
        renderCallback.onMeasureDone(progress);
    }

    /**
     * Reports the live distance through onDistanceChanged.
     */
    private void notifyProgress(float progress) {
        renderCallback.onDistanceChanged(progress);
    }

    /**
     * Per-frame pipeline on the GL thread: bind the camera texture, update the frame, draw the
     * background, hit-test the centre, handle one queued touch, then draw strokes, anchors, marker
     * and point cloud, and finally capture pixels.
     */
    public final void notifyRenderCallback() {
        // Set camera texture name
        session.setCameraTextureName(meshRenderer.textureId);
        // Update AR camera related information. such as pose and trace information etc.
        ARFrame frame = session.update();
        // Requires a non-null session; onDrawFrame returns early when it is null.
        ARCamera camera = frame.getCamera();
        ARTrackable.TrackingState trackingState = camera.getTrackingState();

        // firstFrame is set on the first tracking frame; when tracking stops it is cleared along
        // with the touch flags so an unfinished stroke is not carried over.
        if (trackingState == ARTrackable.TrackingState.TRACKING && !firstFrame.get()) {
            firstFrame.set(true);
        } else if (trackingState == ARTrackable.TrackingState.STOPPED && firstFrame.get()) {
            firstFrame.set(false);
            touchDownFlag.set(false);
            touchUpPending.set(false);
        }

        // Draw the camera background
        ArUtils.checkGlError("a", "before draw");
        // Texture coordinates are transformed again only when the frame says the display geometry
        // changed.
        if (frame.hasDisplayGeometryChanged()) {
            frame.transformDisplayUvCoords(meshRenderer.quadTexCoords, meshRenderer.transformedTexCoords);
        }
        meshRenderer.draw();
        ARHitResult arHitResult = null;
        // Centre of the screen, e.g. 1080 by 2340 gives the point (540, 1170).
        float f = screenWidth / 2.0f;
        float f2 = screenHeight / 2.0f;
        List<ARHitResult> hitTestResult = frame.hitTest(f, f2);

        // Hit test at the center of the screen
        if (hitTestResult.size() > 0 && camera.getTrackingState() == ARTrackable.TrackingState.TRACKING) {
            // Only the first hit is used.
            arHitResult = hitTestResult.get(0);

            ARTrackable trackable = arHitResult.getTrackable();
            // A hit on anything other than a point or plane clears the marker, so drawMarker draws
            // nothing this frame.
            if (!(trackable instanceof ARPoint) && !(trackable instanceof ARPlane)) {
                currentAnchor = null;
                anchorNodes.clear();

            } else if (measureMode) {
                // The first marker of type MEASURE is picked once and reused.
                if (currentAnchor == null) {
                    List<AnchorRenderer> listAnchor = MarkerManager.getInstance().getMarkersByType(new String[]{"MEASURE"});
                    if (listAnchor.size() > 0) {
                        currentAnchor = listAnchor.get(0);
                    }
                }
                if (currentAnchor != null) {
                    if (anchorNodes == null) {
                        anchorNodes = new ConcurrentHashMap();
                    }
                    // Each frame the focus node gets a fresh anchor at the hit and its previous
                    // anchor is detached, so only one focus anchor stays attached.
                    if (focusNode == null) {
                        focusNode = new AnchorNode(arHitResult.createAnchor(), this.whiteColor, 5f);
                    } else {
                        focusNode.arAnchor.detach();
                    }
                    ARAnchor newAnchor = arHitResult.createAnchor();
                    ARAnchor oldAnchor = focusNode.arAnchor;
                    if (oldAnchor != null) {
                        oldAnchor.detach();
                    }
                    focusNode.arAnchor = newAnchor;
                    anchorNodes.put(currentAnchor, focusNode);
                }

                // Editing the data of the second point of the measurement
                if (startPose != null) {
                    addMeasurePoint(arHitResult);
                } else if (drawing) {
                    startMeasure(arHitResult);
                }
            }
        }

        // Camera projection and view matrices
        float[] projMatrix = new float[16];
        float[] viewMatrix = new float[16];
        // Near and far planes 0.1 and 100 for anchors and markers; the line renderer below uses
        // its own clip range.
        camera.getProjectionMatrix(projMatrix, 0, 0.1f, 100.0f);
        camera.getViewMatrix(viewMatrix, 0);

        // Initially, the previous touch coordinates are the first point which triggers the touch
        if (this.lastPoint == null) {
            this.lastPoint = touchDownPoint.get();
        }
        if (this.lastTouchPoint == null) {
            this.lastTouchPoint = touchUpPoint.get();
        }

        // Processing touch events
        MotionEventItem eventItem = touchEventQueue.poll();
        if (eventItem != null && camera.getTrackingState() == ARTrackable.TrackingState.TRACKING) {
            // Handle motion events
            switch (eventItem.type) {
                // Moves the selected node's anchor to the hit of the event's second motion event.
                case 3:
                    touchActive = false;
                    if (selectedNode != null) {
                        ARHitResult hitResult = hitTestEvent(frame, camera, eventItem.secondEvent);
                        if (hitResult != null) {
                            AnchorNode node = selectedNode;
                            ARAnchor newAnchor = hitResult.createAnchor();
                            ARAnchor oldAnchor = node.arAnchor;
                            if (oldAnchor != null) {
                                oldAnchor.detach();
                            }
                            node.arAnchor = newAnchor;
                        }
                    }
                    break;
                case 4:
                    // A selected node is released first; only with nothing selected does a tap
                    // place a new anchor.
                    if (selectedNode != null) {
                        selectedNode.tracked = false;
                        selectedNode = null;
                    } else {
                        ARHitResult result2 = hitTestEvent(frame, camera, eventItem.event);
                        if (result2 != null) {
                            // Caps placed nodes at 20: with 20 present the oldest is detached and
                            // removed before the new one is added, leaving 20.
                            if (placedNodes.size() >= 20) {
                                placedNodes.get(0).arAnchor.detach();
                                placedNodes.remove(0);
                                removeRevokeMarker();
                            }

                            ARTrackable trackable = result2.getTrackable();
                            // Points and planes are placed the same way; other trackables are only
                            // logged.
                            if (trackable instanceof ARPoint) {
                                addPlaneAnchor(result2);
                            } else if (trackable instanceof ARPlane) {
                                addPlaneAnchor(result2);
                            } else {
                                LogManager.getInstance().warn("HwAraRenderManager", "Hit result is not plane or point.");
                            }
                        }
                    }
                    break;
                case 5:
                    touchActive = false;
                    // Tests the event against existing nodes using this frame's matrices.
                    hitTestNodes(viewMatrix, projMatrix, eventItem);
                    break;
                default:
                    LogManager.getInstance().info("HwAraRenderManager", "Unknown motion event type, and do nothing.");
                    break;
            }
        }
        // Stroke input is handled only while no node is selected.
        if (selectedNode == null) {
            // A pending first touch becomes stroke 0's first point at the first hit that is a
            // point, or a plane containing the hit pose that faces the camera; the flag stays set
            // and retries next frame if nothing qualifies.
            if (touchDownPending.get()) {
                ScreenPoint2 screenPoint = touchDownPoint.get();
                lastPoint = screenPoint;

                List<ARHitResult> list = frame.hitTest(screenPoint.x, screenPoint.y);
                Iterator<ARHitResult> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ARHitResult hit = iterator.next();
                    ARTrackable trackable = hit.getTrackable();
                    if ((trackable instanceof ARPlane && ((ARPlane) trackable).isPoseInPolygon(hit.getHitPose())
                            && ArUtils.facingScore(hit.getHitPose(), camera.getPose()) > 0.0f)
                            || trackable instanceof ARPoint) {

                        ARPose pose = hit.getHitPose();
                        Vector3 vec = new Vector3(pose.tx(), pose.ty(), pose.tz());
                        addStrokePoint(vec, 0);
                        touchDownPending.set(false);
                        lineRenderer.needsUpdate.set(true);
                        break;
                    }
                }
            }

            // Same as the first touch but for stroke 1 at the second touch point.
            if (secondTouchPending.get()) {
                ScreenPoint2 screenPoint = touchUpPoint.get();
                lastTouchPoint = screenPoint;

                List<ARHitResult> list = frame.hitTest(screenPoint.x, screenPoint.y);
                Iterator<ARHitResult> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ARHitResult hit = iterator.next();
                    ARTrackable trackable = hit.getTrackable();
                    if ((trackable instanceof ARPlane && ((ARPlane) trackable).isPoseInPolygon(hit.getHitPose())
                            && ArUtils.facingScore(hit.getHitPose(), camera.getPose()) > 0.0f)
                            || trackable instanceof ARPoint) {

                        ARPose pose = hit.getHitPose();
                        Vector3 vec = new Vector3(pose.tx(), pose.ty(), pose.tz());
                        addStrokePoint(vec, 1);
                        secondTouchPending.set(false);
                        lineRenderer.needsUpdate.set(true);
                        break;
                    }
                }
            }

            // Handling the process of touch movement
            if (touchDownFlag.get()) {
                ScreenPoint2 touchTempPoint = touchDownPoint.get();
                ScreenPoint2 vec = new ScreenPoint2(touchTempPoint.x - lastPoint.x, touchTempPoint.y - lastPoint.y);
                // Only process when the touch has moved more than 0.015 since the previous point
                if (vec.length() > 0.015f) {
                    List<ARHitResult> hitTestResultList = frame.hitTest(touchTempPoint.x, touchTempPoint.y);
                    Iterator<ARHitResult> iterator2 = hitTestResultList.iterator();
                    // Walks the hits until one qualifies by the same point or facing-plane rule;
                    // lastPoint moves only when a point is appended, so small moves add up until
                    // they pass the threshold.
                    do {
                        if (!iterator2.hasNext()) {
                            break;
                        }

                        ARHitResult h = iterator2.next();
                        ARTrackable a = h.getTrackable();
                        if (!(a instanceof ARPlane
                                && ((ARPlane) a).isPoseInPolygon(h.getHitPose())
                                && ((ArUtils.facingScore(h.getHitPose(), camera.getPose()) > 0.0f) || false))
                                && !(a instanceof ARPoint)) {
                            continue;
                        }
                        // Record a point for drawing
                        ARPose pose = h.getHitPose();
                        Vector3 vec2 = new Vector3(pose.tx(), pose.ty(), pose.tz());
                        appendStrokePoint(vec2, 0);
                        lineRenderer.needsUpdate.set(true);
                        lastPoint = touchTempPoint;
                        break;

                    } while (true);

                }
            }

            // Handling the process of touch movement
            if (this.touchUpPending.get()) {
                ScreenPoint2 touchDownTempPoint = this.touchUpPoint.get();
                ScreenPoint2 vector3 = new ScreenPoint2(touchDownTempPoint.x - this.lastTouchPoint.x, touchDownTempPoint.y - this.lastTouchPoint.y);
                // Only process when the touch has moved more than 0.015 since the previous point
                if (vector3.length() > 0.015f) {
                    List<ARHitResult> hitTestResultList2 = frame.hitTest(touchDownTempPoint.x, touchDownTempPoint.y);
                    Iterator<ARHitResult> iterator2 = hitTestResultList2.iterator();
                    do {
                        if (!iterator2.hasNext()) {
                            break;
                        }
                        ARHitResult hitResult = iterator2.next();
                        ARTrackable hit = hitResult.getTrackable();
                        if (!(hit instanceof ARPlane
                                && ((ARPlane) hit).isPoseInPolygon(hitResult.getHitPose())
                                && ((ArUtils.facingScore(hitResult.getHitPose(), camera.getPose()) > 0.0f) || false))
                                && !(hit instanceof ARPoint)) {
                            continue;
                        }
                        // Record a point for drawing
                        ARPose pose = hitResult.getHitPose();
                        Vector3 vector32 = new Vector3(pose.tx(), pose.ty(), pose.tz());
                        appendStrokePoint(vector32, 1);
                        lineRenderer.needsUpdate.set(true);
                        this.lastTouchPoint = touchDownTempPoint;
                        break;
                    } while (true);
                }
            }

        } else {
            LogManager.getInstance().warn("HwAraRenderManager", "no markers available");
        }

        // Stroke buffers are rebuilt before drawing; the line renderer uses near and far planes
        // 0.001 and 100.
        updateLineBuffers();
        lineRenderer.draw(viewMatrix, projMatrix, screenWidth, screenHeight, 0.001f, 100.0f);

        // Get light intensity of the current camera
        ARLightEstimate lightEstimate = frame.getLightEstimate();
        // An invalid light estimate falls back to intensity 1.0.
        float pixelIntensity = lightEstimate.getState() != ARLightEstimate.State.NOT_VALID ? lightEstimate.getPixelIntensity() : 1.0f;
        // Same drawing of placed nodes and measurement end points as onSurfaceUpdate, with this
        // frame's matrices.
        for (AnchorNode node : placedNodes) {
            ARAnchor arAnchor = node.arAnchor;

            if (arAnchor.getTrackingState() != ARTrackable.TrackingState.TRACKING) {
                continue;
            }

            AnchorRenderer renderer = nodeAnchors.get(node);
            drawState.reload(renderer.getModel(), renderer.mesh, node);

            if (arAnchor.getTrackingState() == ARTrackable.TrackingState.TRACKING) {
                drawState.draw(viewMatrix, projMatrix, pixelIntensity, node);
            }
        }

        for (AnchorNode node : removedNodes) {
            ARAnchor arAnchor = node.arAnchor;
            if (arAnchor.getTrackingState() != ARTrackable.TrackingState.TRACKING) {
                continue;
            }

            AnchorRenderer renderer = removedNodeAnchors.get(node);
            drawState.reload(renderer.getModel(), renderer.mesh, node);
            if (arAnchor.getTrackingState() == ARTrackable.TrackingState.TRACKING) {
                drawState.draw(viewMatrix, projMatrix, pixelIntensity, node);
            }
        }

        // Display marker
        drawMarker(viewMatrix, projMatrix, frame);

        // Draw the point cloud generated from feature points
        if (!this.pixelCopyEnabled.get()) {
            ARPointCloud pointCloud = frame.acquirePointCloud();
            PointCloudRenderer cloudRenderer = this.cameraHelper;
            int pointColor = this.clearColor;
            // The buffer is refilled only when the frame returns a different point cloud object
            // than the last upload.
            if (cloudRenderer.lastPointCloud != pointCloud) {
                ArUtils.checkGlError("PointCloudRenderer", "before update");
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, cloudRenderer.vbo);
                cloudRenderer.lastPointCloud = pointCloud;
                cloudRenderer.setColor(pointColor);
                // Four floats per point; double the buffer size until the points fit
                if ((cloudRenderer.numPoints = pointCloud.getPoints().remaining() / 4) * 16 > cloudRenderer.vboSize) {
                    int size;
                    while (true) {
                        int needed = cloudRenderer.numPoints * 16;
                        size = cloudRenderer.vboSize;
                        if (needed <= size) {
                            break;
                        }
                        cloudRenderer.vboSize = size * 2;
                    }
                    GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, size, null, GLES20.GL_DYNAMIC_DRAW);
                }
                GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, cloudRenderer.numPoints * 16, pointCloud.getPoints());
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                ArUtils.checkGlError("PointCloudRenderer", "after update");
            }
            cameraHelper.draw(viewMatrix, projMatrix);
            // Released after drawing so the next frame can acquire a new cloud.
            pointCloud.release();
        }

        capturePixels();
    }

    private void refreshStatus() {
        if (renderCallback != null) {
            renderCallback.onTrackingFound();
        }
    }

    /**
     * Draws the focus marker for the chosen MEASURE renderer when it tracks, then posts
     * onTrackingFound to the UI thread for each frame it draws.
     */
    public final void drawMarker(float[] vMatrix, float[] pMatrix, ARFrame frame) {
        ARLightEstimate arLightEstimate = frame.getLightEstimate();
        float pixelIntensity = arLightEstimate.getState() != ARLightEstimate.State.NOT_VALID ? arLightEstimate.getPixelIntensity() : 1.0f;
        if (currentAnchor != null && !anchorNodes.isEmpty()) {
            AnchorNode node = anchorNodes.get(this.currentAnchor);
            ARAnchor arAnchor = node.arAnchor;

            if (arAnchor.getTrackingState() != ARTrackable.TrackingState.TRACKING) {
                return;
            }

            drawState.reload(this.currentAnchor.getModel(), this.currentAnchor.mesh, node);
            if (arAnchor.getTrackingState() == ARTrackable.TrackingState.TRACKING) {
                drawState.draw(vMatrix, pMatrix, pixelIntensity, node);
            }
            this.activity.runOnUiThread(this::refreshStatus);
        }
    }

    // Place an anchor at the tapped point or plane
    public final void addPlaneAnchor(ARHitResult hitResult) {
        AnchorNode anchorNode = new AnchorNode(hitResult.createAnchor(), primaryColor);
        placedNodes.add(anchorNode);
        this.nodeAnchors.put(anchorNode, RenderSettings.getStyle());
        history.add(2);
        pendingActions.clear();
        notifyListeners();

        if (touchActive) {
            FeedbackPlayer.play();
            touchActive = false;
        }
    }

    /**
     * Index 0 starts a measurement and first detaches every earlier end point's anchor; those
     * nodes stay in the list and are skipped by the draw loops once not tracking.
     */
    public final void addAnchor(ARHitResult arHitResult, int index/*0 or 1*/) {
        if (index == 0) {
            for (AnchorNode anchorNode : removedNodes) {
                anchorNode.arAnchor.detach();
            }
        }

        AnchorNode anchorNode = new AnchorNode(arHitResult.createAnchor(), this.secondaryColor, 10.0F);
        removedNodes.add(anchorNode);
        removedNodeAnchors.put(anchorNode, RenderSettings.getDefaultStyle());
    }

    /**
     * Builds the segment from the start pose to the hit and reports its length times 100, e.g.
     * start (0, 0, 0) and hit (0.3, 0.4, 0) give 0.5 times 100 = 50.
     */
    public final void addMeasurePoint(ARHitResult hitResult) {
        if (measureSession == null) {
            measureSession = new PointList();
        }

        ARPose pose = hitResult.getHitPose();
        measureSession.points.add(new Vector3(startPose.tx(), startPose.ty(), startPose.tz()));
        measureSession.points.add(new Vector3(pose.tx(), pose.ty(), pose.tz()));

        ARPose itesimalPosition = hitResult.getHitPose();
        double d = itesimalPosition.tx() - startPose.tx();
        double d2 = itesimalPosition.ty() - startPose.ty();
        double d3 = itesimalPosition.tz() - startPose.tz();
        float distance = ((float) Math.sqrt((d * d) + (d2 * d2) + (d3 * d3))) * 100.0f;

        if (renderCallback != null) {
            this.activity.runOnUiThread(() -> notifyProgress(distance));
        }
        // Once drawing ends, the distance is reported as final, the second end point is placed and
        // startPose cleared, so the next drawing starts a new measurement.
        if (!this.drawing) {
            if (renderCallback != null) {
                this.activity.runOnUiThread(() -> notifyDistance(distance));
            }
            addAnchor(hitResult, 1);
            startPose = null;
        }
        lineRenderer.needsUpdate.set(true);
    }

    /**
     * Notifies the callback that the old measurement is cleared, places the first end point and
     * keeps the first start pose if one exists.
     */
    public final void startMeasure(ARHitResult arHitResult) {
        if (renderCallback != null) {
            this.activity.runOnUiThread(this::initGestureDetector);
        }
        addAnchor(arHitResult, 0);
        if (startPose == null) {
            startPose = arHitResult.getHitPose();
        }
    }

    /**
     * Returns the first hit for the event, or null when there are no hits or the camera is not
     * tracking.
     */
    public final ARHitResult hitTestEvent (ARFrame frame, ARCamera camera, MotionEvent event) {
        List<ARHitResult> hitTestResults = frame.hitTest(event);

        if (hitTestResults.size() > 0) {
            if (camera.getTrackingState() == ARTrackable.TrackingState.TRACKING) {
                return hitTestResults.get(0);
            }
        }
        return null;
    }
}
