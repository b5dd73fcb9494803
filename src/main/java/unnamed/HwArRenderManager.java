/*
 * Drives an ARCore session from the GL thread. hideBackground creates and resumes the session,
 * onRenderStart and releaseResources pause or close it, and onDrawFrame pushes display changes and
 * runs notifyRenderCallback once per frame. Each frame draws the camera background, then uses a
 * screen-centre hit test for distance measurement and a queue of touch events to place, move or
 * select anchors. After that it draws stroke lines, placed and measurement anchors and the point
 * cloud. State such as placedNodes, removedNodes, measureStartPose and the touch flags is
 * inherited and shared across these methods, and listener callbacks are posted back with
 * runOnUiThread.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.google.ar.core.Anchor;
import com.google.ar.core.Camera;
import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.LightEstimate;
import com.google.ar.core.Plane;
import com.google.ar.core.Point;
import com.google.ar.core.PointCloud;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.FatalException;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;
import com.google.ar.core.exceptions.UnsupportedConfigurationException;
import com.huawei.innovation.hwarasdk.ar.helper.DisplayChangeListener;
import com.huawei.innovation.hwarasdk.ar.helper.PointList;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.khronos.opengles.GL10;

public class HwArRenderManager extends ArRenderManager {
    private static final String TAG = "HwAraRenderManager";

    /**
     * Stays null until hideBackground builds it. onDrawFrame draws nothing while it is null, and
     * releaseResources or a failed resume set it back to null.
     */
    public Session session;

    /**
     * Non-null from beginMeasurement until a measurement finishes or clearMeasureSession runs.
     * While it is set, processCenterHit records a measurement instead of beginning one.
     */
    public Pose measureStartPose;

    /**
     * Lazily creates the shared instance with a check both outside and inside the lock, so
     * concurrent first callers get one object. Because the field belongs to ArRenderManager, any
     * instance already stored there is returned as is.
     */
    public static ArRenderManager applyBackground() {
        if (ArRenderManager.instance == null) {
            synchronized (HwArRenderManager.class) {
                if (ArRenderManager.instance == null) {
                    ArRenderManager.instance = new HwArRenderManager();
                }
            }
        }
        return instance;
    }

    private void refreshStatus() {
        if (renderCallback != null) {
            renderCallback.onTrackingFound();
        }
    }

    private void initGestureDetector() {
        renderCallback.onMeasureCleared();
    }

    public final void notifyRenderCallback() {
        // The camera texture name is set before session.update so the new camera image lands in
        // meshRenderer's texture.
        session.setCameraTextureName(this.meshRenderer.textureId);

        try {
            Frame arFrame = session.update();

            Camera c = arFrame.getCamera();

            TrackingState newTrackingState = c.getTrackingState();
            // firstFrame flips on tracking transitions only. A STOPPED state also drops the
            // touch-down and touch-up flags, so a drag in progress does not resume once tracking
            // returns.
            if (newTrackingState == TrackingState.TRACKING && !firstFrame.get()) {
                firstFrame.set(true);
            } else if (newTrackingState == TrackingState.STOPPED && firstFrame.get()) {
                firstFrame.set(false);
                touchDownFlag.set(false);
                touchUpPending.set(false);
            }

            // draw the camera background
            ArUtils.checkGlError("a", "before draw");
            // Texture coordinates are recomputed only when display geometry changed, such as after
            // a rotation, and otherwise reused from earlier frames.
            if (arFrame.hasDisplayGeometryChanged()) {
                arFrame.transformDisplayUvCoords(this.meshRenderer.quadTexCoords, this.meshRenderer.transformedTexCoords);
            }
            // The background is drawn first so every later draw call in this frame lands on top of
            // the camera image.
            this.meshRenderer.draw();
            this.processCenterHit(arFrame, c);

            float[] projectionMatrix = new float[16];
            float[] viewMatrix = new float[16];
            float projectionNearPlane = 0.1f;
            float projectionFarPlane = 100.0f;
            // The lines use a nearer plane, 0.001 instead of 0.1, than the projection matrix, and
            // the same far plane of 100.
            float lineNearPlane = 0.001f;
            float lineFarPlane = 100.0f;
            c.getProjectionMatrix(projectionMatrix, 0, projectionNearPlane, projectionFarPlane);
            c.getViewMatrix(viewMatrix, 0);

            // lastPoint and lastTouchPoint are seeded once, so the first movement check in
            // updateMarkerAnchors has a reference point.
            if (lastPoint == null) {
                lastPoint = touchDownPoint.get();
            }

            if (lastTouchPoint == null) {
                lastTouchPoint = touchUpPoint.get();
            }

            // Touch events and stroke points are processed before the line buffers are rebuilt, so
            // new points show up in the same frame.
            this.processMotionEvent(arFrame, c, projectionMatrix, viewMatrix);
            this.updateMarkerAnchors(arFrame, c);
            this.updateLineBuffers();

            lineRenderer.draw(viewMatrix, projectionMatrix, this.screenWidth, this.screenHeight, lineNearPlane, lineFarPlane);
            this.drawAnchorsWithLight(viewMatrix, projectionMatrix, arFrame);
            this.drawMeasureAnchor(viewMatrix, projectionMatrix, arFrame);
            this.drawPointCloud(arFrame, viewMatrix, projectionMatrix);

            // Runs after all drawing, so any capture includes the lines, anchors and point cloud.
            capturePixels();
        } catch (CameraNotAvailableException cameraNotAvailableException) {
            // Only a camera failure is caught here; other exceptions reach onDrawFrame's handlers.
            LogManager.getInstance().error(TAG, "CameraNotAvailableException!");
        }
    }

    public final void processCenterHit(Frame arFrame, Camera c) {
        // Example: on a 1080 by 2340 surface the hit test is at (540, 1170). Only the first hit
        // counts, and only while the camera is tracking.
        List<HitResult> centerHits = arFrame.hitTest(this.screenWidth / 2.0F, this.screenHeight / 2.0F);
        HitResult centerHit = null;
        if (centerHits.size() > 0 && c.getTrackingState() == TrackingState.TRACKING) {
            centerHit = centerHits.get(0);
        }

        if (centerHit != null) {
            Trackable trackable = centerHit.getTrackable();
            if (trackable instanceof Point || trackable instanceof Plane) {
                if (this.measureMode) {
                    // The first marker of type MEASURE becomes the measurement marker and is kept
                    // until a hit on some other trackable clears it.
                    if (currentAnchor == null) {
                        List<AnchorRenderer> anchorRenderers = MarkerManager.getInstance().getMarkersByType(new String[]{"MEASURE"});
                        if (anchorRenderers.size() > 0) {
                            currentAnchor = anchorRenderers.get(0);
                        }
                    }

                    if (currentAnchor != null) {
                        if (this.anchorNodes == null) {
                            this.anchorNodes = new ConcurrentHashMap<>();
                        }

                        if (focusNode == null) {
                            // The focus node is created once with white colour and size 5. The
                            // lines below then move it every frame by replacing its anchor with a
                            // new one at the centre hit.
                            focusNode = new AnchorNode(centerHit.createAnchor(), whiteColor, 5.0F);
                        } else {
                            focusNode.anchor.detach();
                        }

                        AnchorNode tempNode = focusNode;
                        Anchor newAnchor = centerHit.createAnchor();
                        if (tempNode.anchor != null) {
                            tempNode.anchor.detach();
                        }
                        tempNode.anchor = newAnchor;
                        this.anchorNodes.put(currentAnchor, focusNode);
                    }

                    // An active start pose means this hit extends the measurement; without one, a
                    // new measurement starts only while drawing is set.
                    if (this.measureStartPose != null) {
                        this.recordMeasurement(centerHit);
                    } else if (drawing) {
                        this.beginMeasurement(centerHit);
                    }
                }
            } else {
                // A hit on anything other than a Point or Plane drops the measurement marker and
                // every focus node.
                currentAnchor = null;
                this.anchorNodes.clear();
            }
        }

    }

    /**
     * Tells the UI the earlier measurement is cleared, then adds a start marker. Index 0 detaches
     * anchors of earlier markers, and the start pose is set only if none is held.
     */
    public final void beginMeasurement(HitResult centerHit) {
        if (renderCallback != null) {
            activity.runOnUiThread(() -> {
                initGestureDetector();
            });
        }

        addMeasureAnchor(centerHit, 0);
        if (this.measureStartPose == null) {
            this.measureStartPose = centerHit.getHitPose();
        }

    }
    @Override
    public void onReset() {
        // Only the anchors are detached; the nodes stay in placedNodes, and the draw loops skip
        // them because detached anchors no longer report TRACKING.
        if (placedNodes != null && !placedNodes.isEmpty()) {
            placedNodes.forEach((node) -> {
                node.anchor.detach();
            });
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // While drawing, the point list is emptied each frame, so recordMeasurement leaves just
        // the current start-to-centre pair.
        if (measureSession != null) {
            if (drawing) {
                measureSession.points.clear();
            }
        }
        // The screen is cleared even when no session exists, so a stale image is never left on
        // screen.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        if (session == null) {
            return;
        }

        DisplayChangeListener dh = viewportHelper;
        int displayRotation = 0;

        // Display geometry is sent to the session once per change, then the flag is reset.
        // Rotation falls back to 0 when no display is known.
        if (dh.changed) {
            if (dh.display != null) {
                displayRotation = dh.display.getRotation();
            } else {
                Log.e(DisplayChangeListener.TAG, "mDisplay is null");
            }
            session.setDisplayGeometry(displayRotation, dh.displayWidth, dh.displayHeight);
            dh.changed = false;
        }

        try {
            notifyRenderCallback();
        } catch (FatalException e) {
            LogManager.getInstance().error(TAG, "Exception on the ARFatalException!");
        } catch (Throwable t) {
            onGlThreadException(t);
        }
    }
    @Override
    public void releaseResources() {
        // The session is paused before it is closed, and nulling it makes later frames skip
        // drawing.
        if (session != null) {
            session.pause();
            session.close();
            session = null;
        }
    }
    @Override
    public void onRenderStart() {
        // Reverses hideBackground: it unregisters the display listener, then pauses the surface
        // view and the session. updateScreenSize runs whether or not a session exists.
        if (this.session != null) {
            DisplayChangeListener dh = this.viewportHelper;
            dh.context.getSystemService(DisplayManager.class).unregisterDisplayListener(dh);
            surfaceView.onPause();
            session.pause();
        }
        this.updateScreenSize();

    }
    @Override
    public void hideBackground() {
        // The session is built only on the first call; later calls just resume the existing one.
        if (session == null) {
            Exception exception = null;
            try {
                // Returns silently, leaving session null, when AR is not available on this
                // activity.
                if (!ArUtils.checkArAvailable(activity)) {
                    return;
                }
                session = new Session(activity);
                Config config = new Config(session);
                session.configure(config);
            } catch (Exception e) {
                exception = e;
                if (exception instanceof UnavailableArcoreNotInstalledException) {
                    statusText = "Please install ArCore.apk";
                } else if (exception instanceof UnavailableApkTooOldException) {
                    statusText = "Please update HuaweiARService.apk";
                } else if (exception instanceof UnavailableSdkTooOldException) {
                    statusText = "Please update this app";
                } else if (exception instanceof UnsupportedConfigurationException) {
                    statusText = "The configuration is not supported by the device!";
                } else {
                    statusText = "exception throw";
                }
            }
            // When statusText holds a message, any partly built session is paused, closed and
            // nulled, and the method returns without resuming.
            if (statusText != null) {
                Log.w(TAG, "Exception creating session", exception);
                if (session != null) {
                    session.pause();
                    session.close();
                    session = null;
                }
                return;
            }
        }

        try {
            // If the camera cannot open, the session is closed and nulled, so the next call builds
            // a fresh one.
            session.resume();
        } catch (CameraNotAvailableException cameraNotAvailableException) {
            LogManager.getInstance().error(TAG, "Camera open failed, please restart the app");
            session.close();
            session = null;
            return;
        }

        // The surface view and display listener are started only after a successful resume,
        // mirroring the order in onRenderStart.
        surfaceView.onResume();
        DisplayChangeListener dh = viewportHelper;
        DisplayManager displayManager = dh.context.getSystemService(DisplayManager.class);
        if (displayManager != null) {
            displayManager.registerDisplayListener(dh, null);
        }
    }
    @Override
    public void resetMeasureState() {
        // Undoes only the most recent placed node by detaching its anchor and removing it; an
        // empty list is left as is.
        if (placedNodes.size() > 0) {
            AnchorNode anchorNode = placedNodes.get(placedNodes.size() - 1);
            anchorNode.anchor.detach();
            placedNodes.remove(placedNodes.size() - 1);
        }
    }
    @Override
    public void clearMeasureSession() {
        // With no start pose, processCenterHit stops recording until beginMeasurement sets a new
        // one.
        measureStartPose = null;
    }
    @Override
    public void onSurfaceUpdate(float[] cameraView, float[] cameraPerspective, float lightIntensity) {
        // Draws tracked placed nodes with their style from nodeAnchors, then tracked measurement
        // markers with removedNodeAnchors. The outer loop runs once, because the inner loop
        // returns when the removed list is exhausted.
        Iterator<AnchorNode> iterator = this.placedNodes.iterator();
        while (true) {
            AnchorNode node;
            while (iterator.hasNext()) {
                node = iterator.next();
                Anchor anchor = node.anchor;
                if (anchor.getTrackingState() == TrackingState.TRACKING) {
                    AnchorRenderer anchorRenderer = this.nodeAnchors.get(node);
                    this.drawState.reload(anchorRenderer.getModel(), anchorRenderer.mesh, node);
                    if (anchor.getTrackingState() == TrackingState.TRACKING) {
                        this.drawState.draw(cameraPerspective, cameraView, lightIntensity, node);
                    }
                }
            }

            // Nodes whose anchors are not TRACKING are skipped, which includes markers detached by
            // addMeasureAnchor.
            Iterator<AnchorNode> removedIterator = this.removedNodes.iterator();
            while (true) {
                Anchor anchor2;
                do {
                    if (!removedIterator.hasNext()) {
                        return;
                    }

                    node = removedIterator.next();
                    anchor2 = node.anchor;
                } while (anchor2.getTrackingState() != TrackingState.TRACKING);

                AnchorRenderer anchorRenderer3 = this.removedNodeAnchors.get(node);
                this.drawState.reload(anchorRenderer3.getModel(), anchorRenderer3.mesh, node);
                if (anchor2.getTrackingState() == TrackingState.TRACKING) {
                    this.drawState.draw(cameraPerspective, cameraView, lightIntensity, node);
                }
            }
        }
    }
    @Override
    public void onRenderError(Exception exception) {
        // Uses the same exception-to-message mapping as hideBackground, but only sets statusText
        // and touches no session.
        if (exception instanceof UnavailableArcoreNotInstalledException) {
            statusText = "Please install ArCore.apk";
        } else if (exception instanceof UnavailableApkTooOldException) {
            statusText = "Please update HuaweiARService.apk";
        } else if (exception instanceof UnavailableSdkTooOldException) {
            statusText = "Please update this app";
        } else if (exception instanceof UnsupportedConfigurationException) {
            statusText = "The configuration is not supported by the device!";
        } else {
            statusText = "exception throw";
        }
    }

    public final void recordMeasurement(HitResult centerHit) {
        // The point list is created lazily, and onDrawFrame empties it each frame while drawing.
        if (measureSession == null) {
            measureSession = new PointList();
        }

        Pose centerPose = centerHit.getHitPose();
        measureSession.points.add(new Vector3(measureStartPose.tx(), measureStartPose.ty(), measureStartPose.tz()));
        measureSession.points.add(new Vector3(centerPose.tx(), centerPose.ty(), centerPose.tz()));
        centerPose = centerHit.getHitPose();
        double xSquared = (centerPose.tx() - measureStartPose.tx());
        double ySquared = (centerPose.ty() - measureStartPose.ty());
        double zSquared = (centerPose.tz() - measureStartPose.tz());
        // Example: a start at (0, 0, 0) and a hit at (0.3, 0.4, 0) give a root of 0.5 metres,
        // which the factor 100 turns into 50 centimetres.
        float distance = (float) Math.sqrt(xSquared * xSquared + ySquared * ySquared + zSquared * zSquared) * 100.0F;
        if (renderCallback != null) {
            activity.runOnUiThread(() -> {
                this.notifyDistanceUpdated(distance);
            });
        }

        // Once drawing stops, the final distance is reported, an end marker is added with index 1
        // so the start marker survives, and the start pose is cleared to end the measurement.
        if (!drawing) {
            if (renderCallback != null) {
                activity.runOnUiThread(() -> {
                    this.notifyDistanceMeasured(distance);
                });
            }

            addMeasureAnchor(centerHit, 1);
            measureStartPose = null;
        }

        // Flags the line renderer so the new segment is uploaded on its next update.
        lineRenderer.needsUpdate.set(true);
    }

    public final void drawMeasureAnchor(float[] cameraView, float[] cameraPerspective, Frame frame) {
        LightEstimate lightEstimate = frame.getLightEstimate();
        // Intensity falls back to 1.0 when the frame has no valid light estimate.
        float lightIntensity = 1.0F;

        if (lightEstimate.getState() != LightEstimate.State.NOT_VALID) {
            lightIntensity = lightEstimate.getPixelIntensity();
        }

        // The focus node is drawn only while its anchor is tracked. Each drawn frame then posts
        // refreshStatus, which reports tracking found to the callback.
        if (currentAnchor != null && !this.anchorNodes.isEmpty()) {
            AnchorNode anchorNode = this.anchorNodes.get(currentAnchor);
            Anchor anchor = anchorNode.anchor;
            if (anchor.getTrackingState() != TrackingState.TRACKING) {
                return;
            }

            drawState.reload(currentAnchor.getModel(), currentAnchor.mesh, anchorNode);
            if (anchor.getTrackingState() == TrackingState.TRACKING) {
                drawState.draw(cameraView, cameraPerspective, lightIntensity, anchorNode);
            }

            this.activity.runOnUiThread(() -> {
                this.refreshStatus();
            });
        }
    }

    private void notifyDistanceUpdated(float distance) {
        renderCallback.onDistanceChanged(distance);
    }

    private void notifyDistanceMeasured(float distance) {
        renderCallback.onMeasureDone(distance);
    }

    public final void addMeasureAnchor(HitResult centerHit, int idx) {
        Iterator<AnchorNode> nodeIterator;
        // Index 0 detaches every earlier marker's anchor but keeps the nodes in removedNodes; the
        // draw loops then skip them as untracked.
        if (idx == 0) {
            nodeIterator = removedNodes.iterator();
            while (nodeIterator.hasNext()) {
                AnchorNode node = nodeIterator.next();
                node.anchor.detach();
            }
        }
        // Markers use the secondary colour at size 10 with the default style, and their style is
        // kept in removedNodeAnchors for the draw loops.
        AnchorNode node = new AnchorNode(centerHit.createAnchor(), secondaryColor, 10.0F);
        removedNodes.add(node);
        AnchorRenderer currentRenderer = RenderSettings.getDefaultStyle();
        removedNodeAnchors.put(node, currentRenderer);
    }

    /**
     * Same traversal as onSurfaceUpdate, but it takes light intensity from this frame's estimate
     * and passes the view matrix first.
     */
    public final void drawAnchorsWithLight(float[] cameraView, float[] cameraPerspective, Frame frame) {
        LightEstimate lightEstimate = frame.getLightEstimate();
        float lightIntensity = 1.0F;
        if (lightEstimate.getState() != LightEstimate.State.NOT_VALID) {
            lightIntensity = lightEstimate.getPixelIntensity();
        }

        Iterator<AnchorNode> iterator = placedNodes.iterator();
        while (true) {
            AnchorNode node;
            while (iterator.hasNext()) {
                node = iterator.next();
                Anchor anchor = node.anchor;
                if (anchor.getTrackingState() == TrackingState.TRACKING) {
                    AnchorRenderer currentRenderer = nodeAnchors.get(node);
                    drawState.reload(currentRenderer.getModel(), currentRenderer.mesh, node);
                    if (anchor.getTrackingState() == TrackingState.TRACKING) {
                        drawState.draw(cameraView, cameraPerspective, lightIntensity, node);
                    }
                }
            }

            Iterator<AnchorNode> removedIterator = removedNodes.iterator();
            while (true) {
                Anchor anchor2;
                do {
                    if (!removedIterator.hasNext()) {
                        return;
                    }

                    node = removedIterator.next();
                    anchor2 = node.anchor;
                } while (anchor2.getTrackingState() != TrackingState.TRACKING);

                AnchorRenderer anchorRenderer3 = removedNodeAnchors.get(node);
                drawState.reload(anchorRenderer3.getModel(), anchorRenderer3.mesh, node);
                if (anchor2.getTrackingState() == TrackingState.TRACKING) {
                    drawState.draw(cameraView, cameraPerspective, lightIntensity, node);
                }
            }
        }
    }

    /**
     * Turns pending touches into stroke points while no node is selected. A first or second touch
     * starts stroke 0 or 1, and a drag on either extends that stroke.
     */
    public final void updateMarkerAnchors(Frame arFrame, Camera c) {
        Iterator<HitResult> iterator;
        HitResult hit;
        Trackable trackable;
        Pose hitPose;

        if (selectedNode == null) {
            if (touchDownPending.get()) {
                lastPoint = touchDownPoint.get();
                iterator = arFrame.hitTest(lastPoint.x, lastPoint.y).iterator();

                while (iterator.hasNext()) {
                    hit = iterator.next();
                    trackable = hit.getTrackable();

                    // A hit qualifies when it lies inside a plane's polygon with a positive
                    // distance from the camera pose, or when it hits any feature point. Only the
                    // first qualifying hit is used.
                    if ((trackable instanceof Plane && ((Plane) trackable).isPoseInPolygon(hit.getHitPose()) && ArUtils.distanceToPlane(hit.getHitPose(), c.getPose()) > 0.0F) || (trackable instanceof Point)) {
                        hitPose = hit.getHitPose();
                        addStrokePoint(new Vector3(hitPose.tx(), hitPose.ty(), hitPose.tz()), 0);
                        // The pending flag is cleared only when a hit qualifies, so a missed touch
                        // is retried on the next frame.
                        touchDownPending.set(false);
                        lineRenderer.needsUpdate.set(true);
                        break;
                    }
                }
            }

            if (secondTouchPending.get()) {
                lastTouchPoint = touchUpPoint.get();
                iterator = arFrame.hitTest(lastTouchPoint.x, lastTouchPoint.y).iterator();

                while (iterator.hasNext()) {
                    hit = iterator.next();
                    trackable = hit.getTrackable();

                    if ((trackable instanceof Plane && ((Plane) trackable).isPoseInPolygon(hit.getHitPose()) && ArUtils.distanceToPlane(hit.getHitPose(), c.getPose()) > 0.0F) || (trackable instanceof Point)) {
                        hitPose = hit.getHitPose();
                        addStrokePoint(new Vector3(hitPose.tx(), hitPose.ty(), hitPose.tz()), 1);
                        secondTouchPending.set(false);
                        lineRenderer.needsUpdate.set(true);
                        break;
                    }
                }
            }

            if (touchDownFlag.get()) {
                ScreenPoint2 currentTouchPoint = touchDownPoint.get();
                float dx = currentTouchPoint.x - lastPoint.x;
                float dy = currentTouchPoint.y - lastPoint.y;
                ScreenPoint2 deltaPoint = new ScreenPoint2(dx, dy);

                // A point is added only when deltaPoint.length() exceeds 0.015. lastPoint moves
                // only when a point is added, so small moves build up until they pass the
                // threshold.
                if (deltaPoint.length() > 0.015F) {
                    iterator = arFrame.hitTest(currentTouchPoint.x, currentTouchPoint.y).iterator();

                    while (iterator.hasNext()) {
                        hit = iterator.next();
                        trackable = hit.getTrackable();

                        if ((trackable instanceof Plane && ((Plane) trackable).isPoseInPolygon(hit.getHitPose()) && ArUtils.distanceToPlane(hit.getHitPose(), c.getPose()) > 0.0F) || (trackable instanceof Point)) {
                            hitPose = hit.getHitPose();
                            appendStrokePoint(new Vector3(hitPose.tx(), hitPose.ty(), hitPose.tz()), 0);
                            lineRenderer.needsUpdate.set(true);
                            lastPoint = currentTouchPoint;
                            break;
                        }
                    }
                }
            }

            if (touchUpPending.get()) {
                ScreenPoint2 currentTouchPoint = touchUpPoint.get();
                float dx = currentTouchPoint.x - lastTouchPoint.x;
                float dy = currentTouchPoint.y - lastTouchPoint.y;

                if (new ScreenPoint2(dx, dy).length() > 0.015F) {
                    iterator = arFrame.hitTest(currentTouchPoint.x, currentTouchPoint.y).iterator();

                    while (iterator.hasNext()) {
                        hit = iterator.next();
                        trackable = hit.getTrackable();

                        if ((trackable instanceof Plane && ((Plane) trackable).isPoseInPolygon(hit.getHitPose()) && ArUtils.distanceToPlane(hit.getHitPose(), c.getPose()) > 0.0F) || (trackable instanceof Point)) {
                            hitPose = hit.getHitPose();
                            appendStrokePoint(new Vector3(hitPose.tx(), hitPose.ty(), hitPose.tz()), 1);
                            lineRenderer.needsUpdate.set(true);
                            lastTouchPoint = currentTouchPoint;
                            break;
                        }
                    }
                }
            }
        } else {
            // While a node is selected, no stroke points are added and pending touches stay
            // pending.
            LogManager.getInstance().info(TAG, "no markers available");
        }
    }

    public final void processMotionEvent(Frame arFrame, Camera c, float[] projectionMatrix, float[] viewMatrix) {
        // At most one queued event is handled per frame. An event polled while the camera is not
        // tracking is discarded rather than put back.
        MotionEventItem eventItem = touchEventQueue.poll();
        if (eventItem == null) {
            return;
        }

        if (c.getTrackingState() != TrackingState.TRACKING) {
            return;
        }

        switch (eventItem.type) {
            // Drops the active-touch flag and moves the selected node, if any, to this event's hit
            // by swapping in a new anchor and detaching the old one.
            case 3:
                touchActive = false;
                if (selectedNode != null) {
                    HitResult hitResult = hitTestMotion(arFrame, c, eventItem.secondEvent);
                    if (hitResult != null) {
                        AnchorNode node = selectedNode;
                        Anchor newAnchor = hitResult.createAnchor();
                        if (node.anchor != null) {
                            node.anchor.detach();
                        }
                        node.anchor = newAnchor;
                    }
                }
                break;
            // A selected node is deselected; with none selected, this event places a new anchor at
            // its first hit.
            case 4:
                if (selectedNode != null) {
                    selectedNode.tracked = false;
                    selectedNode = null;
                } else {
                    HitResult hitResult1 = hitTestMotion(arFrame, c, eventItem.event);
                    if (hitResult1 != null) {
                        // Keeps at most 20 placed nodes. Example: with 20 present, the oldest is
                        // detached and removed, leaving 19, and adding the new one brings the
                        // count back to 20.
                        if (placedNodes.size() >= 20) {
                            placedNodes.get(0).anchor.detach();
                            placedNodes.remove(0);
                            removeRevokeMarker();
                        }

                        // Points and planes both get an anchor; other trackables are only logged.
                        Trackable trackable = hitResult1.getTrackable();
                        if (trackable instanceof Point) {
                            addAnchor(hitResult1);
                        } else if (trackable instanceof Plane) {
                            addAnchor(hitResult1);
                        } else {
                            LogManager.getInstance().info(TAG, "Hit result is not plane or point.");
                        }
                    }
                }
                break;
            // Drops the active-touch flag and hit-tests existing nodes against this event using
            // the current view and projection.
            case 5:
                touchActive = false;
                hitTestNodes(viewMatrix, projectionMatrix, eventItem);
                break;
            default:
                LogManager.getInstance().error(TAG, "Unknown motion event type, do nothing.");

        }
    }

    public final void addAnchor(HitResult hitResult) {
        AnchorNode node = new AnchorNode(hitResult.createAnchor(), primaryColor);
        placedNodes.add(node);
        AnchorRenderer selected = RenderSettings.getStyle();
        nodeAnchors.put(node, selected);
        // A new anchor also clears pendingActions before listeners are notified.
        history.add(2);
        pendingActions.clear();
        notifyListeners();
        // Feedback plays at most once per touch, because touchActive is reset right after.
        if (touchActive) {
            FeedbackPlayer.play();
            touchActive = false;
        }
    }

    public final HitResult hitTestMotion(Frame frame, Camera camera, MotionEvent event) {
        // Returns only the nearest hit, and only while the camera is tracking; otherwise it
        // returns null.
        List<HitResult> hitResultList = frame.hitTest(event);
        if (hitResultList.size() > 0 && camera.getTrackingState() == TrackingState.TRACKING) {
            return hitResultList.get(0);
        }
        return null;
    }
    public final void drawPointCloud(Frame frame, float[] cameraView, float[] cameraPerspective) {
        // Nothing is drawn while a pixel copy is enabled. This happens before the point cloud is
        // acquired, so there is nothing to release.
        if (pixelCopyEnabled.get()) {
            return;
        }

        PointCloud pointCloud = frame.acquirePointCloud();
        // upload the point cloud only when it changed since the last frame
        if (this.cameraHelper.lastPointCloud != pointCloud) {
            ArUtils.checkGlError("PointCloudRenderer", "before update");
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.cameraHelper.vbo);
            this.cameraHelper.lastPointCloud = pointCloud;
            this.cameraHelper.setColor(this.clearColor);
            // Each point holds four floats, which is 16 bytes, so the float count divided by 4
            // gives the number of points.
            this.cameraHelper.numPoints = pointCloud.getPoints().remaining() / 4;
            // Capacity doubles until it fits. Example: 300 points need 4800 bytes, so a 2000-byte
            // buffer grows to 4000 and then 8000 before reallocation.
            if (this.cameraHelper.numPoints * 16 > this.cameraHelper.vboSize) {
                while (this.cameraHelper.numPoints * 16 > this.cameraHelper.vboSize) {
                    this.cameraHelper.vboSize *= 2;
                }
                GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, this.cameraHelper.vboSize, null, GLES20.GL_DYNAMIC_DRAW);
            }
            GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, this.cameraHelper.numPoints * 16, pointCloud.getPoints());
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
            ArUtils.checkGlError("PointCloudRenderer", "after update");
        }
        this.cameraHelper.draw(cameraView, cameraPerspective);
        // Released every frame after drawing so the acquired cloud is returned to ARCore.
        pointCloud.release();
    }
}
