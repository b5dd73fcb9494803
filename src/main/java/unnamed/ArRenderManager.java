/*
 * Runs an AR drawing and measuring surface as a GLSurfaceView renderer: touches from the surface,
 * or forwarded by callers with another source type, become strokes, taps and placed-node
 * selections, and captured frames go to a frame listener as NV21 bytes. Strokes live in three
 * parallel lists (points, a Vector3 attribute and a Float attribute per stroke), beside a history
 * of operations and a redo list of StrokeSample entries; these are changed under this object's
 * monitor. UI-thread handlers only set atomic flags and points and queue gesture items, and
 * GL-thread code reads them and rebuilds the line vertex buffer when needsUpdate is set. When
 * arMode1 is true, undo, redo, clear and touch are handed to the surface view instead.
 * setupSurface must run before rendering starts, and subclasses supply the engine-specific hooks
 * at the end.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.ar.core.exceptions.ResourceExhaustedException;
import com.huawei.hiar.exceptions.ARResourceExhaustedException;
import com.huawei.innovation.hwarasdk.ar.helper.AxisFilterBank;
import com.huawei.innovation.hwarasdk.ar.helper.DisplayChangeListener;
import com.huawei.innovation.hwarasdk.ar.helper.PointList;
import com.huawei.innovation.hwarasdk.ar.helper.StrokeSample;
import com.huawei.innovation.hwarasdk.ar.ui.HwAraSurfaceView;
import com.huawei.innovation.hwarasdk.ar.utils.DeviceType;
import com.huawei.innovation.hwarasdk.ar.utils.FloatingButtonController;

import de.javagl.obj.Obj;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Abstract, so a concrete subclass must supply onDrawFrame and the hooks declared at the end;
 * setupSurface registers the instance as the surface's renderer.
 */
public abstract class ArRenderManager implements GLSurfaceView.Renderer {
    public static final String LOG_TAG = "HwAraRenderManager";
    /**
     * Read by getInstance and set back to null by clearInstance, which onRelease calls.
     */
    public static volatile ArRenderManager instance;
    public static final int PEN_MODE_DRAW = 2;
    public static final int PEN_MODE_ERASE = 3;

    public static final int MAX_POOL_SIZE = 16;
    public static final float STROKE_SCALE = 100.0F;
    public static final float SMOOTHING_FACTOR = 0.015F;
    public static final int MAX_STROKE_COUNT = 20;
    public static final float MIN_POINT_DISTANCE = 0.001F;
    public static final float DEFAULT_LINE_WIDTH = 0.125F;
    /**
     * A touch released within this many milliseconds of its down event has its new stroke removed
     * by finishTouch, so short taps leave no line.
     */
    public static final long TOUCH_HOLD_MS = 100L;
    /**
     * Number of times a fresh filter is fed the first point of a stroke before its output is used.
     */
    public static final int FILTER_ITERATIONS = 1500;
    public static final float FILTER_CUTOFF = 0.1F;
    /**
     * Used both as the line renderer's offset and as every coordinate of the bounding box of a
     * mesh with fewer than three floats.
     */
    public static final float ZERO_OFFSET = 0.0F;

    public static final int TOUCH_TIMEOUT_MS = 1000;

    public static final int TOUCH_ACTION_TAP = 1;
    /**
     * Consumes every event by returning true, so handleTouch never runs; setTouchEnabled(false)
     * installs it.
     */
    public static final View.OnTouchListener
            NO_OP_TOUCH_LISTENER = (view, event) -> true;

    public GestureDetector gestureDetector;
    public IntListener statusListener;
    public IntListener countListener;
    public ModeListener modeListener;
    public ArSessionListener touchEventListener;
    public HwAraSurfaceView surfaceView;
    public AnchorRenderer currentAnchor;
    public Map<AnchorRenderer, AnchorNode> anchorNodes;
    public AnchorNode focusNode;
    public PointList measureSession;
    public boolean measureMode;
    public boolean drawing;
    public MeasureListener renderCallback;
    public Activity activity;
    public DisplayChangeListener viewportHelper;
    /**
     * Index in strokes of the stroke now receiving local points; -1 after a revoke, which makes
     * appendStrokePoint ignore points until addStrokePoint starts a new stroke.
     */
    public int localIndex;
    /**
     * Same as localIndex for the non-local source.
     */
    public int remoteIndex;
    public ScreenPoint2 localTouchPoint;
    /**
     * Replaced with a new filter at the start of each local stroke, so no smoothing state carries
     * from one stroke into the next.
     */
    public AxisFilterBank localFilter;
    public AxisFilterBank remoteFilter;
    public FrameListener frameCallback;
    public ScreenPoint2 remoteTouchPoint;
    /**
     * The touch points where the last stroke point of each source was recorded.
     */
    public ScreenPoint2 lastPoint;
    public ScreenPoint2 lastTouchPoint;
    public long lastDownTimeLocal;
    public Vector3 localLastPoint;
    public Vector3 remoteLastPoint;
    public long lastDownTimeRemote;
    public IntListener recordListener;

    public final float[] primaryColor = {66.0f, 133.0f, 244.0f, 255.0f};
    public final float[] secondaryColor = {0.0f, 50.0f, 255.0f, 255.0f};
    public final float[] whiteColor = {255.0f, 255.0f, 255.0f, 255.0f};
    public final VirtualObjectRendererHolder meshRenderer = new VirtualObjectRendererHolder();
    public final PointCloudRenderer cameraHelper = new PointCloudRenderer();
    public volatile boolean touchActive = false;

    public LineRenderer lineRenderer = new LineRenderer();
    public AtomicBoolean firstFrame = new AtomicBoolean(true);
    /**
     * True from a local down event until its up event; touchDownPoint holds the latest local
     * position, set on down and move.
     */
    public AtomicBoolean touchDownFlag = new AtomicBoolean(false);
    public AtomicReference<ScreenPoint2> touchDownPoint = new AtomicReference<>();
    /**
     * Set on a local down event and cleared by finishTouch; while it is true, addStrokePoint
     * starts a new local stroke.
     */
    public AtomicBoolean touchDownPending = new AtomicBoolean(false);
    public AtomicBoolean touchUpPending = new AtomicBoolean(false);
    /**
     * Holds the latest position of the non-local source; touchUpPending marks it as fresh and
     * secondTouchPending asks addStrokePoint for a new stroke from that source.
     */
    public AtomicReference<ScreenPoint2> touchUpPoint = new AtomicReference<>();
    public AtomicBoolean secondTouchPending = new AtomicBoolean(false);

    /**
     * Nodes in placement order; nodeAnchors maps each one to the renderer whose mesh gives its
     * bounds in hitTestNodes.
     */
    public List<AnchorNode> placedNodes = new CopyOnWriteArrayList<AnchorNode>();
    public List<AnchorNode> removedNodes = new CopyOnWriteArrayList<AnchorNode>();
    public Map<AnchorNode, AnchorRenderer> nodeAnchors = new ConcurrentHashMap<AnchorNode, AnchorRenderer>();
    public Map<AnchorNode, AnchorRenderer> removedNodeAnchors = new ConcurrentHashMap<AnchorNode, AnchorRenderer>();
    // 1 marks a stroke, 2 marks a placed node
    public List<Integer> history = new CopyOnWriteArrayList<>();
    public float screenWidth = 0.0F;
    public float screenHeight = 0.0F;
    public String statusText = null;
    public AnchorNode selectedNode = null;
    public VirtualObjectRenderer drawState = new VirtualObjectRenderer();
    /**
     * Capacity two, so enqueueEvent drops gesture items while two are still waiting for the
     * renderer.
     */
    public ArrayBlockingQueue<MotionEventItem> touchEventQueue = new ArrayBlockingQueue<>(2);
    public AtomicBoolean pixelCopyEnabled = new AtomicBoolean(false);
    public HandlerThread pixelCopyThread = new HandlerThread("PixelCopier");
    public int clearColor = 2079954;
    /**
     * Bounds the PixelCopy requests in flight to 20; each bitmap is offered before its request and
     * taken off in order when the result arrives.
     */
    public final BlockingQueue<Bitmap> bitmapQueue = new ArrayBlockingQueue<>(MAX_STROKE_COUNT);
    /**
     * Redo stack: a StrokeSample with a null pose carries a stroke, otherwise it carries a node;
     * starting a new stroke empties it.
     */
    public List<StrokeSample> pendingActions = Collections.synchronizedList(new ArrayList<>());
    /**
     * strokes, strokeScales and strokeWidths always change together, so index i in each describes
     * the same stroke.
     */
    public List<ArrayList<Vector3>> strokes = new CopyOnWriteArrayList<>();
    public ArrayList<Float> strokeWidths = new ArrayList<>(MAX_POOL_SIZE);
    public ArrayList<Vector3> strokeScales = new ArrayList<>(MAX_POOL_SIZE);
    /**
     * When true, undo, redo, clear and touches go to the surface view and capture goes through
     * scaleAndCapture instead of a plain PixelCopy.
     */
    public AtomicBoolean arMode1 = new AtomicBoolean(false);
    /**
     * Set by requestUndo on the caller's thread and consumed by updateLineBuffers on the GL
     * thread, which does the actual stroke removal.
     */
    public AtomicBoolean revokePending = new AtomicBoolean(false);
    public AnchorRenderer defaultAnchor = MarkerManager.getInstance().getDefaultRenderer();
    /**
     * History size recorded at the last down event; finishTouch compares against it to tell
     * whether the touch added a stroke.
     */
    public int strokeCountBefore = 0;
    /**
     * Target length of the capture's shorter side, taken from the FrameSizeProvider in
     * setFrameCallback.
     */
    public int pixelScale = 0;
    /**
     * Capture size; computeCaptureSize derives a new size only when width or height is 0, so these
     * defaults stay until setFrameCallbackSize sets a zero.
     */
    public int captureWidth = 720;
    public int captureHeight = 1280;
    public Bitmap backgroundBitmap = null;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public View.OnTouchListener touchListener = (view, event) -> handleTouch(view, event);
    public PixelCopy.OnPixelCopyFinishedListener pixelCopyListener =
            result -> onPixelCopyResult(result);

    /**
     * Runs on the UI thread, posted by onGlThreadException when the AR engine reports exhausted
     * resources.
     */
    private void notifyRenderCallback() {
        if (renderCallback != null) {
            renderCallback.onTrackingLost();
        }
    }

    /**
     * Touches the view, so it must run on the UI thread; onPixelCopyFinished posts it there.
     */
    private void applyBackground() {
        surfaceView.setBackground(new BitmapDrawable(this.activity.getResources(), backgroundBitmap));
    }

    /**
     * The context version and config chooser are set before setRenderer, as GLSurfaceView
     * requires, and preserving the EGL context keeps GL resources across pause.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public void setupSurface(@NonNull HwAraSurfaceView surface, Activity activity) {
        surface.setOnTouchListener(this.touchListener);
        surface.setPreserveEGLContextOnPause(true);
        surface.setEGLContextClientVersion(2);
        // Eight bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil
        // buffer.
        surface.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        surface.setRenderer(this);
        surface.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        this.activity = activity;
        this.surfaceView = surface;
        this.initGestureDetector();
        this.viewportHelper = new DisplayChangeListener(activity);
        // A HandlerThread can be started only once, so a repeated setupSurface reuses the running
        // thread.
        if (pixelCopyThread.getState() == Thread.State.NEW) {
            pixelCopyThread.start();
        }

        SystemContext.init(activity);
    }

    private void refreshStatus() {
        notifyStatusListener();
    }

    /**
     * Turns confirmed single taps, double taps and scrolls into MotionEventItem types 4, 5 and 3
     * and queues them for the renderer instead of acting on the UI thread.
     */
    private void initGestureDetector() {
        this.gestureDetector = new GestureDetector(this.activity, new GestureDetector.SimpleOnGestureListener() {
            // Returning true tells the detector the down event was handled.
            public boolean onDown(MotionEvent motionEvent) {
                return true;
            }

            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                MotionEventItem item = new MotionEventItem();
                item.type = 4;
                item.event = motionEvent;
                ArRenderManager.this.enqueueEvent(item);
                return true;
            }


            public boolean onDoubleTap(MotionEvent motionEvent) {
                MotionEventItem item = new MotionEventItem();
                item.type = 5;
                item.event = motionEvent;
                ArRenderManager.this.enqueueEvent(item);
                return true;
            }

            // Keeps both the gesture's first event and the current move event so the consumer can
            // compare them.
            public boolean onScroll(MotionEvent motionEvent, MotionEvent scrollMotionEvent, float distanceX, float distanceY) {
                MotionEventItem item = new MotionEventItem();
                item.type = 3;
                item.event = motionEvent;
                item.secondEvent = scrollMotionEvent;
                ArRenderManager.this.enqueueEvent(item);
                return true;
            }
        });
    }

    /**
     * Synchronized on this, the same monitor that guards the stroke lists.
     */
    public int getHistorySize() {
        synchronized (this) {
            return this.history.size();
        }
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * The shared manager, created on first use for the device's AR engine: AR Engine where DeviceType gives
     * TYPE_AR_ENGINE, ARCore otherwise.
     */
    public static ArRenderManager getInstance(Context context) {
        if (instance == null && DeviceType.getDeviceType(context) == DeviceType.TYPE_AR_ENGINE) {
            return HwAraRenderManager.applyBackground();
        }
        return HwArRenderManager.applyBackground();
    }

    public boolean isHistoryEmpty() {
        synchronized (this) {
            return this.history.isEmpty();
        }
    }

    public void bindTouchHelper() {
        FloatingButtonController.getInstance().attach(surfaceView, activity);
    }

    /**
     * In arMode1 the surface undoes and the status comes from its canUndo and canRedo. Otherwise a
     * last history entry of 1 defers stroke removal to the GL thread through requestUndo, and any
     * other entry moves the last node to the redo list. An empty history calls resetMeasureState.
     * For example, history [1, 2] pops the node, leaving [1] with a nonempty redo list, so the
     * result is 3.
     */
    public synchronized int undo() {
        if (this.arMode1.get()) {
            this.getSurfaceState();
            return this.getSurfaceStatus();
        }
        if (this.history.size() > 0) {
            if (this.history.get(this.history.size() - 1) == 1) {
                this.requestUndo();
            } else {
                this.undoLast();
            }
        } else {
            this.resetMeasureState();
        }

        return this.getStatus();
    }

    public void toggleDrawing() {
        // XOR with true flips the flag.
        this.drawing ^= true;
    }

    /**
     * Each surface touch counts as local input, source type 0; FloatingButtonController's result
     * decides whether the event is consumed.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        this.touchActive = true;
        RenderSettings.setMode(0);
        dispatchTouch(event, 0);
        return FloatingButtonController.getInstance().handleTouch(event);
    }

    /**
     * Prefers the display's real metrics, which include system bars, and falls back to the
     * activity window's display metrics when the system service is not a WindowManager.
     */
    public void updateScreenSize() {
        if (activity != null) {
            DisplayMetrics metrics = new DisplayMetrics();

            WindowManager windowManager = null;
            if (this.activity.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
                windowManager =
                        (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
            }
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
            } else {
                this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }

            this.screenWidth = (float) metrics.widthPixels;
            this.screenHeight = (float) metrics.heightPixels;
        }
    }

    /**
     * Returns -1 when no surface is attached, otherwise whatever the surface's undo returns.
     */
    public int getSurfaceState() {
        return this.surfaceView == null ? -1 : this.surfaceView.undo();
    }

    /**
     * Must run on the GL thread because it issues GLES20 calls. A pending revoke is applied first
     * so the removed stroke is left out of the rebuild. Nothing happens unless needsUpdate is set.
     */
    public void updateLineBuffers() {
        if (this.revokePending.get()) {
            this.revokeLastStroke();
        }
        if (lineRenderer.needsUpdate.get()) {
            this.lineRenderer.lineWidth = DEFAULT_LINE_WIDTH;
            this.lineRenderer.offset = ZERO_OFFSET;
            lineRenderer.needsUpdate.set(true);
            try {
                ArrayList<ArrayList<Vector3>> lines = new ArrayList<>();
                ArrayList<Vector3> scales = new ArrayList<>();
                ArrayList<Float> widths = new ArrayList<>();
                ArrayList<Vector3> measurePoints = new ArrayList<>();
                // The outer lists are copied under the monitor so setLines works on a fixed set of
                // strokes while touch input keeps adding strokes.
                synchronized (this) {
                    lines.addAll(this.strokes);
                    scales.addAll(this.strokeScales);
                    widths.addAll(this.strokeWidths);
                }
                if (measureSession != null) {
                    Iterator<Vector3> iterator = measureSession.points.iterator();
                    while (iterator.hasNext()) {
                        Vector3 point = iterator.next();
                        measurePoints.add(new Vector3(point.x, point.y, point.z));
                    }
                }

                // Measure points are drawn as one extra line, using the accent color and dot size
                // from RenderSettings in place of a stroke's attributes.
                if (measurePoints.size() > 0) {
                    lines.add(measurePoints);
                    scales.add(RenderSettings.getColorAccent());
                    widths.add(RenderSettings.getDotSize());
                }

                this.lineRenderer.setLines(lines, scales, widths);
            } catch (UnknownError error) {
                LogManager.getInstance().error("HwAraRenderManager", error.getMessage());
            }

            lineRenderer.needsUpdate.set(false);
            this.lineRenderer.positionOffset = 0;
            // Buffer layout: positions, previous and next positions take vertexCount * 3 floats of
            // 4 bytes each, and sides, widths and lengths take vertexCount floats each. With
            // vertexCount 10 the offsets are 0, 120, 240, 360, 400 and 440, and bufferSize is 480.
            this.lineRenderer.previousOffset = this.lineRenderer.positionOffset + this.lineRenderer.vertexCount * 3 * 4;
            this.lineRenderer.nextOffset = this.lineRenderer.previousOffset + this.lineRenderer.vertexCount * 3 * 4;
            this.lineRenderer.sideOffset =
                    this.lineRenderer.nextOffset + this.lineRenderer.vertexCount * 3 * 4;
            this.lineRenderer.widthOffset = this.lineRenderer.sideOffset + this.lineRenderer.vertexCount * 4;
            this.lineRenderer.lengthOffset = this.lineRenderer.widthOffset + this.lineRenderer.vertexCount * 4;
            this.lineRenderer.bufferSize = this.lineRenderer.lengthOffset + this.lineRenderer.vertexCount * 4;
            ArUtils.checkGlError("LineShaderRenderer", "before update");
            GLES20.glBindBuffer(34962, this.lineRenderer.vboId);
            // Allocates the whole buffer with no data, then each glBufferSubData fills one
            // attribute range at the offsets computed above.
            GLES20.glBufferData(34962, this.lineRenderer.bufferSize, null, 35048);
            GLES20.glBufferSubData(34962, this.lineRenderer.positionOffset, this.lineRenderer.vertexCount * 3 * 4, this.lineRenderer.toFloatBuffer(this.lineRenderer.positions));
            GLES20.glBufferSubData(34962, this.lineRenderer.previousOffset, this.lineRenderer.vertexCount * 3 * 4, this.lineRenderer.toFloatBuffer(this.lineRenderer.previousPositions));
            GLES20.glBufferSubData(34962, this.lineRenderer.nextOffset, this.lineRenderer.vertexCount * 3 * 4, this.lineRenderer.toFloatBuffer(this.lineRenderer.nextPositions));
            GLES20.glBufferSubData(34962, this.lineRenderer.sideOffset, this.lineRenderer.vertexCount * 4, this.lineRenderer.toFloatBuffer(this.lineRenderer.sides));
            GLES20.glBufferSubData(34962, this.lineRenderer.widthOffset, this.lineRenderer.vertexCount * 4, this.lineRenderer.toFloatBuffer(this.lineRenderer.widths));
            GLES20.glBufferSubData(34962, this.lineRenderer.lengthOffset, this.lineRenderer.vertexCount * 4, this.lineRenderer.toFloatBuffer(this.lineRenderer.lengths));
            GLES20.glBindBuffer(34962, 0);
            ArUtils.checkGlError("LineShaderRenderer", "after update");
        }

    }

    /**
     * Moves the newest stroke and its two attributes into the redo list, then removes them.
     * Listeners are notified through a post to the main thread, so they see the state after the
     * removal. Nothing happens unless all three lists are non-empty.
     */
    public void revokeLastStroke() {
        synchronized (this) {
            this.revokePending.set(false);
            if (this.strokes.size() > 0 && this.strokeScales.size() > 0 && this.strokeWidths.size() > 0) {
                this.pendingActions.add(new StrokeSample(this.strokes.get(this.strokes.size() - 1), this.strokeScales.get(this.strokeScales.size() - 1), this.strokeWidths.get(this.strokeWidths.size() - 1)));
                this.notifyListeners();
                this.strokes.remove(this.strokes.size() - 1);
                this.strokeScales.remove(this.strokeScales.size() - 1);
                this.strokeWidths.remove(this.strokeWidths.size() - 1);
                this.lineRenderer.needsUpdate.set(true);
                LogManager.getInstance().debug("HwAraRenderManager", "handleRevoking localIndex:" + this.localIndex + "--remoteIndex" + this.remoteIndex);
                // With both indices at -1, later points from either source are ignored until a new
                // stroke begins.
                this.localIndex = -1;
                this.remoteIndex = -1;
            }

        }
    }

    /**
     * 3 when there is history and something to redo, 2 when there is only something to redo, 4
     * when both are empty, and 1 when there is only history.
     */
    public synchronized int getStatus() {
        return hasPendingActions() && hasOperations() ? 3 : (!hasOperations() && hasPendingActions() ? 2 : (!hasOperations() && !hasPendingActions() ? 4 : 1));
    }

    /**
     * Static accessors let the anonymous Runnables in notifyStatusListener and notifyListeners
     * reach these fields.
     */
    public static IntListener getStatusListener(ArRenderManager renderManager) {
        return renderManager.statusListener;
    }

    public static ArSessionListener getTouchEventListener(ArRenderManager renderManager) {
        return renderManager.touchEventListener;
    }

    public static List<ArrayList<Vector3>> getStrokes(ArRenderManager renderManager) {
        return renderManager.strokes;
    }

    public static IntListener getCountListener(ArRenderManager renderManager) {
        return renderManager.countListener;
    }

    public static void enqueueEvent(ArRenderManager renderManager, MotionEventItem item) {
        renderManager.enqueueEvent(item);
    }

    public static IntListener getRecordListener(ArRenderManager renderManager) {
        return renderManager.recordListener;
    }

    /**
     * Returns the listener it stores.
     */
    public static IntListener setRecordListener(ArRenderManager renderManager, IntListener recordListener) {
        renderManager.recordListener = recordListener;
        return recordListener;
    }

    /**
     * The shorter view side becomes pixelScale and the other side keeps the aspect ratio, rounded
     * down to an even number, since convertAndSend stores one chroma pair per two rows and two
     * columns. For example, a 1000x1999 view with pixelScale 500 gives ratio 2.0, a height of 999
     * and then 998.
     */
    public void computeCaptureSize() {
        if (this.surfaceView != null) {
            if (this.captureWidth == 0 || this.captureHeight == 0) {
                int width = this.surfaceView.getWidth();
                int height = this.surfaceView.getHeight();

                if (width < height) {
                    captureWidth = pixelScale;
                    float ratio_wh = (float) width / (float) captureWidth;
                    captureHeight = (int) ((float) height / ratio_wh);
                    if (captureHeight % 2 != 0) {
                        --captureHeight;
                    }
                } else {
                    captureHeight = pixelScale;
                    float ratio_hw = (float) height / (float) captureHeight;
                    captureWidth = (int) ((float) width / ratio_hw);
                    if (captureWidth % 2 != 0) {
                        --captureWidth;
                    }
                }

            }
        }
    }

    /**
     * Outside arMode1 the bitmap is queued before the asynchronous PixelCopy so the result
     * listener can take it back; when the queue is full the frame is skipped.
     */
    public void capturePixels() {
        computeCaptureSize();
        Bitmap pixelCopyBitmap = Bitmap.createBitmap(this.captureWidth, this.captureHeight, Bitmap.Config.ARGB_8888);
        if (this.arMode1.get()) {
            this.scaleAndCapture(pixelCopyBitmap);
        } else {
            if (!this.bitmapQueue.offer(pixelCopyBitmap)) {
                Log.d("HwAraRenderManager", "mBlockingDeque.offer is false");
                return;
            }

            PixelCopy.request(this.surfaceView, pixelCopyBitmap, this.pixelCopyListener, new Handler(this.pixelCopyThread.getLooper()));
        }
    }

    /**
     * Status 0 is success. The queued bitmap is removed on failure as well, so later results still
     * pair with their own bitmaps.
     */
    private void onPixelCopyResult(int status) {
        if (status == 0) {
            Bitmap bitmap = this.bitmapQueue.poll();
            if (bitmap != null) {
                this.convertAndSend(bitmap);
            }
        } else {
            this.bitmapQueue.poll();
            LogManager.getInstance().error("VideoStream", "PixelCopy works failed");
        }

    }

    /**
     * Only resource exhaustion from either AR engine reaches the render callback, on the UI
     * thread; every non-null throwable is logged.
     */
    public void onGlThreadException(Throwable throwable) {
        if (throwable != null) {
            if (throwable instanceof ARResourceExhaustedException || throwable instanceof ResourceExhaustedException) {
                this.activity.runOnUiThread(() -> this.notifyRenderCallback());
            }
            LogManager.getInstance().error("HwAraRenderManager", "Exception on the OpenGL thread: " + throwable.getMessage());
        }
    }

    /**
     * Converts ARGB pixels into NV21: width*height luma bytes, then interleaved V and U bytes
     * starting at k. It uses the integer BT.601 formulas, clamped to 0..255. White (255, 255, 255)
     * gives Y = ((220 * 255 + 128) >> 8) + 16 = 235, and U and V of 128. The timestamp is in
     * milliseconds from the monotonic nanoTime clock.
     */
    public void convertAndSend(Bitmap bitmap) {
        if (this.frameCallback != null && bitmap != null) {
            long capturingTimestamp = System.nanoTime() / 1000L / 1000L;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int pixelsCount = width * height;
            int[] pixelsARGB = new int[pixelsCount];
            bitmap.getPixels(pixelsARGB, 0, width, 0, 0, width, height);
            // ARGB to NV21: Y plane followed by interleaved V/U samples
            byte[] yuvFrameData = new byte[pixelsCount * 3 / 2];
            int k = pixelsCount;
            int yIndex = 0;
            int pixelsIndex = 0;

            label57:
            for (int jIndex = 0; jIndex < height; ++jIndex) {
                for (int iIndex = 0; iIndex < width; ++iIndex) {
                    if (pixelsIndex >= pixelsCount) {
                        break label57;
                    }

                    int red = (pixelsARGB[pixelsIndex] & 0xFF0000) >> 16;
                    int green = (pixelsARGB[pixelsIndex] & '\uff00') >> 8;
                    int blue = pixelsARGB[pixelsIndex] & 255;
                    int tempY = (66 * red + 129 * green + 25 * blue + 128 >> 8) + 16;
                    int varU = (-38 * red - 74 * green + 112 * blue + 128 >> 8) + 128;
                    int varV = (112 * red - 94 * green - 18 * blue + 128 >> 8) + 128;

                    yuvFrameData[yIndex++] = (byte) (tempY < 0 ? 0 : (tempY > 255 ? 255 : tempY));
                    // Chroma is written only for even rows and even pixel indices; with an even
                    // width that means every second column of every second row.
                    if (jIndex % 2 == 0 && pixelsIndex % 2 == 0) {
                        yuvFrameData[k++] = (byte) (varV < 0 ? 0 : (varV > 255 ? 255 : varV));
                        yuvFrameData[k++] = (byte) (varU < 0 ? 0 : (varU > 255 ? 255 : varU));
                    }

                    ++pixelsIndex;
                }
            }

            bitmap.recycle();
            this.frameCallback.pushFrame(yuvFrameData, bitmap.getWidth(), bitmap.getHeight(), capturingTimestamp);
        }
    }

    /**
     * Only sets the short-side length; computeCaptureSize uses it only when a capture dimension is
     * 0.
     */
    public void setFrameCallback(FrameListener frameCallback, FrameSizeProvider sizeProvider) {
        this.frameCallback = frameCallback;
        this.pixelScale = sizeProvider.getResolution();
    }

    public void setFrameCallbackSize(FrameListener frameCallback, int width, int height) {
        this.frameCallback = frameCallback;
        this.captureWidth = width;
        this.captureHeight = height;
    }


    public synchronized boolean hasPendingActions() {
        return !this.pendingActions.isEmpty();
    }

    private synchronized boolean hasOperations() {
        return !this.history.isEmpty();
    }

    /**
     * In arMode1 the surface redoes and its status is returned. Otherwise the newest redo entry
     * comes back: a stroke returns to the three lists with history entry 1 and a buffer rebuild,
     * and a node returns to placedNodes with history entry 2. The status is returned in both
     * cases.
     */
    public synchronized int redoLast() {
        if (this.arMode1.get()) {
            if (this.surfaceView != null) {
                this.surfaceView.redo();
            }

            return this.getSurfaceStatus();
        } else {
            if (!this.pendingActions.isEmpty()) {
                StrokeSample sample = this.pendingActions.get(this.pendingActions.size() - 1);
                if (sample.pose == null) {
                    this.history.add(1);
                    this.strokes.add(sample.points);
                    this.strokeScales.add(sample.anchor);
                    this.strokeWidths.add(sample.radius);
                    this.lineRenderer.needsUpdate.set(true);
                } else {
                    this.placedNodes.add(this.pendingActions.get(this.pendingActions.size() - 1).pose);
                    this.history.add(2);
                }

                this.pendingActions.remove(this.pendingActions.size() - 1);
            }

            return this.getStatus();
        }
    }

    /**
     * Accepts a point only when ArUtils.isFarEnough holds against the last accepted point of that
     * source and that source has an active stroke. The smoothed copy is stored and appended, and
     * that copy becomes the reference for the next distance test.
     */
    public synchronized void appendStrokePoint(Vector3 point, int type) {
        if (type == 0) {
            if (ArUtils.isFarEnough(point, this.localLastPoint) && this.localIndex >= 0) {
                Vector3 filtered = this.localFilter.filter(point);
                this.localLastPoint = new Vector3(filtered);
                if (this.strokes.size() > 0) {
                    (this.strokes.get(this.localIndex)).add(this.localLastPoint);
                }
            }
        } else if (ArUtils.isFarEnough(point, this.remoteLastPoint) && this.remoteIndex >= 0) {
            Vector3 filtered = this.remoteFilter.filter(point);
            this.remoteLastPoint = new Vector3(filtered);
            if (this.strokes.size() > 0) {
                (this.strokes.get(this.remoteIndex)).add(this.remoteLastPoint);
            }
        }

    }

    /**
     * Starts a new stroke only while that source's start flag is set. It records history entry 1,
     * empties the redo list, gives the stroke the normal or selected attributes from
     * RenderSettings, and sets the source's index to the new stroke.
     */
    public void addStrokePoint(Vector3 point, int type) {
        synchronized (this) {
            if (type == 0) {
                if (this.touchDownPending.get()) {
                    this.history.add(1);
                    this.pendingActions.clear();
                    this.localFilter = new AxisFilterBank((double) FILTER_CUTOFF);

                    // Every input the fresh filter has seen is this point before its first output
                    // is used.
                    for (int i = 0; i < FILTER_ITERATIONS; ++i) {
                        this.localFilter.filter(point);
                    }

                    Vector3 filtered = this.localFilter.filter(point);
                    this.localLastPoint = new Vector3(filtered);
                    this.strokes.add(new ArrayList<>(MAX_POOL_SIZE));
                    this.strokeScales.add(RenderSettings.getColorNormal());
                    this.strokeWidths.add(RenderSettings.getOpacityNormal());
                    this.localIndex = this.strokes.size() - 1;
                    if (this.strokes.size() > 0) {
                        (this.strokes.get(this.localIndex)).add(this.localLastPoint);
                    }
                }
            } else if (this.secondTouchPending.get()) {
                this.history.add(1);
                this.pendingActions.clear();
                this.remoteFilter = new AxisFilterBank((double) FILTER_CUTOFF);

                for (int i = 0; i < FILTER_ITERATIONS; ++i) {
                    this.remoteFilter.filter(point);
                }

                Vector3 filtered = this.remoteFilter.filter(point);
                this.remoteLastPoint = new Vector3(filtered);
                this.strokes.add(new ArrayList<>(MAX_POOL_SIZE));
                this.strokeScales.add(RenderSettings.getColorSelected());
                this.strokeWidths.add(RenderSettings.getOpacitySelected());
                this.remoteIndex = this.strokes.size() - 1;
                if (this.strokes.size() > 0) {
                    (this.strokes.get(this.strokes.size() - 1)).add(this.remoteLastPoint);
                }
            }

        }
    }

    /**
     * Clears the source's start flag, then removes the newest stroke and its history entry if the
     * history grew since the down event and ends with a stroke. For example, strokeCountBefore 3
     * and history size 4 ending in 1 drops that stroke.
     */
    public void finishTouch(int type) {
        if (type == 0) {
            this.touchDownPending.set(false);
        } else {
            this.secondTouchPending.set(false);
        }

        synchronized (this) {
            if (this.strokeCountBefore < this.getHistorySize() && this.history.get(this.history.size() - 1) == 1 && this.history.size() > 0) {
                this.history.remove(this.history.size() - 1);
                this.strokes.remove(this.strokes.size() - 1);
                this.strokeWidths.remove(this.strokeWidths.size() - 1);
                this.strokeScales.remove(this.strokeScales.size() - 1);
                this.lineRenderer.needsUpdate.set(true);
            }
        }

    }

    /**
     * offer does not block; when the two-slot queue is full the item is dropped and only a debug
     * line is logged.
     */
    private void enqueueEvent(MotionEventItem item) {
        if (this.touchEventQueue.offer(item)) {
            LogManager.getInstance().debug("HwAraRenderManager", "Successfully joined the queue.");
        } else {
            LogManager.getInstance().debug("HwAraRenderManager", "Failed to join queue.");
        }

    }

    /**
     * Clears any earlier selection, then tests nodes in placement order and selects the first one
     * hit, so earlier-placed nodes win when they overlap on screen. Nodes without an anchor
     * renderer are skipped.
     */
    public void hitTestNodes(float[] viewMatrix, float[] projectMatrix, MotionEventItem item) {
        if (this.selectedNode != null) {
            this.selectedNode.tracked = false;
            this.selectedNode = null;
        }

        for (AnchorNode node : this.placedNodes) {
            AnchorRenderer anchor = this.nodeAnchors.get(node);

            if (anchor == null) {
                continue;
            }
            VirtualObjectRenderer renderer = this.drawState;
            MotionEvent event = item.event;
            Obj mesh = anchor.mesh;
            FloatBuffer vertex = ArUtils.getVertices(mesh);
            // Axis-aligned bounds: min x, y, z followed by max x, y, z
            if (vertex.limit() < 3) {
                renderer.boundingBox[0] = ZERO_OFFSET;
                renderer.boundingBox[1] = ZERO_OFFSET;
                renderer.boundingBox[2] = ZERO_OFFSET;
                renderer.boundingBox[3] = ZERO_OFFSET;
                renderer.boundingBox[4] = ZERO_OFFSET;
                renderer.boundingBox[5] = ZERO_OFFSET;
            } else {
                renderer.boundingBox[0] = vertex.get(0);
                renderer.boundingBox[1] = vertex.get(1);
                renderer.boundingBox[2] = vertex.get(2);
                renderer.boundingBox[3] = vertex.get(0);
                renderer.boundingBox[4] = vertex.get(1);
                renderer.boundingBox[5] = vertex.get(2);

                for (int i = 3; i < vertex.limit() - 2; i += 3) {
                    if (vertex.get(i) < renderer.boundingBox[0]) {
                        renderer.boundingBox[0] = vertex.get(i);
                    }

                    if (vertex.get(i) > renderer.boundingBox[3]) {
                        renderer.boundingBox[3] = vertex.get(i);
                    }

                    if (vertex.get(i + 1) < renderer.boundingBox[1]) {
                        renderer.boundingBox[1] = vertex.get(i + 1);
                    }

                    if (vertex.get(i + 1) > renderer.boundingBox[4]) {
                        renderer.boundingBox[4] = vertex.get(i + 1);
                    }

                    if (vertex.get(i + 2) < renderer.boundingBox[2]) {
                        renderer.boundingBox[2] = vertex.get(i + 2);
                    }

                    if (vertex.get(i + 2) > renderer.boundingBox[5]) {
                        renderer.boundingBox[5] = vertex.get(i + 2);
                    }
                }
            }

            // Builds model-view and model-view-projection matrices for this node's transform
            // before any corner is projected to the screen.
            renderer.modelMatrix = node.getTransformMatrix();
            Matrix.multiplyMM(renderer.modelViewMatrix, 0, viewMatrix, 0, renderer.modelMatrix, 0);
            Matrix.multiplyMM(renderer.modelViewProjectionMatrix, 0, projectMatrix, 0, renderer.modelViewMatrix, 0);
            // Starts from the projected minimum corner; each index triple below selects x, y and z
            // of another box corner ({3, 4, 5} is the maximum corner) and the tests stop at the
            // first hit.
            float[] corner = renderer.projectToScreen(renderer.boundingBox[0], renderer.boundingBox[1], renderer.boundingBox[2]);
            float[] face = renderer.updateBounds(new float[]{corner[0], corner[0], corner[1], corner[1]}, new int[]{3, 4, 5});
            boolean hit = renderer.hitTest(event, face);
            if (!hit) {
                face = renderer.updateBounds(face, new int[]{0, 1, 5});
                hit = renderer.hitTest(event, face);
            }
            if (!hit) {
                face = renderer.updateBounds(face, new int[]{0, 4, 2});
                hit = renderer.hitTest(event, face);
            }
            if (!hit) {
                face = renderer.updateBounds(face, new int[]{0, 4, 5});
                hit = renderer.hitTest(event, face);
            }
            if (!hit) {
                face = renderer.updateBounds(face, new int[]{3, 1, 2});
                hit = renderer.hitTest(event, face);
            }
            if (!hit) {
                face = renderer.updateBounds(face, new int[]{3, 1, 5});
                hit = renderer.hitTest(event, face);
            }
            if (!hit) {
                face = renderer.updateBounds(face, new int[]{3, 4, 2});
                hit = renderer.hitTest(event, face);
            }
            if (hit) {
                node.tracked = true;
                this.selectedNode = node;
                Log.i("HwAraRenderManager", "doWhenEventTypeDoubleTap:选中 " + this.selectedNode);
                break;
            }
        }
    }

    /**
     * Records the down time and position for the source and sets its flags, then stores the
     * history size so finishTouch can tell whether a stroke was added.
     */
    private void handleTouchDown(MotionEvent event, int type) {
        if (type == 0) {
            this.lastDownTimeLocal = System.currentTimeMillis();
            this.touchDownPoint.set(new ScreenPoint2(event.getX(), event.getY()));
            this.touchDownFlag.set(true);
            this.touchDownPending.set(true);
        } else {
            this.lastDownTimeRemote = System.currentTimeMillis();
            this.touchUpPoint.set(new ScreenPoint2(event.getX(), event.getY()));
            this.touchUpPending.set(true);
            this.secondTouchPending.set(true);
        }

        this.strokeCountBefore = this.getHistorySize();
    }

    private void handleTouchMove(MotionEvent event, int type) {
        if (type == 0) {
            this.touchDownPoint.set(new ScreenPoint2(event.getX(), event.getY()));
            this.touchDownFlag.set(true);
        } else {
            this.touchUpPoint.set(new ScreenPoint2(event.getX(), event.getY()));
            this.touchUpPending.set(true);
        }

    }

    /**
     * The gesture detector sees events only outside arMode1. In arMode1 the surface handles the
     * event with the given source type. Otherwise action 0 goes to handleTouchDown, 2 or 5 to
     * handleTouchMove, 1 or 3 to handleTouchUp, and any other action is ignored.
     */
    public void dispatchTouch(MotionEvent event, int type) {
        if ((this.gestureDetector != null) && !this.arMode1.get()) {
            this.gestureDetector.onTouchEvent(event);
        }

        if (this.surfaceView != null) {
            if (this.arMode1.get()) {
                this.surfaceView.setSourceType(type);
                this.surfaceView.onTouchEvent(event);
                this.refreshStatus();
            } else {
                if (this.touchEventListener != null) {
                    this.touchEventListener.onTouch(event);
                }

                if (event.getAction() == 0) {
                    this.handleTouchDown(event, type);
                } else if (event.getAction() != 2 && event.getAction() != 5) {
                    if (event.getAction() == 1 || event.getAction() == 3) {
                        this.handleTouchUp(event, type);
                    }
                } else {
                    this.handleTouchMove(event, type);
                }
            }

        }
    }

    /**
     * Releases within TOUCH_HOLD_MS of the down event drop the new stroke through finishTouch;
     * longer ones keep it, store the final position and notify listeners.
     */
    private void handleTouchUp(MotionEvent event, int type) {
        long time = System.currentTimeMillis();

        if (type == 0) {
            this.touchDownFlag.set(false);
            if (time - this.lastDownTimeLocal <= TOUCH_HOLD_MS) {
                this.finishTouch(type);
            } else {
                this.touchDownPoint.set(new ScreenPoint2(event.getX(), event.getY()));
                this.notifyListeners();
            }
        } else {
            this.touchUpPending.set(false);
            if (time - this.lastDownTimeRemote <= TOUCH_HOLD_MS) {
                this.finishTouch(type);
            } else {
                this.touchUpPoint.set(new ScreenPoint2(event.getX(), event.getY()));
                this.notifyListeners();
            }
        }

    }

    /**
     * In arMode1 the surface clears and reports its status. Otherwise strokes, history, nodes and
     * the redo list are emptied, onReset runs, and 4 is returned, the status for no history and
     * nothing to redo.
     */
    public int clearAll() {
        if (this.arMode1.get()) {
            this.surfaceView.clear();
            return this.getSurfaceStatus();
        } else {
            synchronized (this) {
                this.strokes.clear();
                this.strokeScales.clear();
                this.strokeWidths.clear();
            }
            this.lineRenderer.needsUpdate.set(true);
            this.history.clear();
            onReset();
            this.placedNodes.clear();
            this.pendingActions.clear();
            this.nodeAnchors.clear();
            return 4;
        }
    }

    public void setCountListener(IntListener countListener1) {
        this.countListener = countListener1;
    }


    public void setStatusListener(IntListener statusListener1) {
        this.statusListener = statusListener1;
    }

    public void setModeListener(ModeListener modeListener1) {
        this.modeListener = modeListener1;
    }

    public void setTouchEventListener(ArSessionListener touchEventListener1) {
        this.touchEventListener = touchEventListener1;
    }

    public void setRecordListener(IntListener recordListener1) {
        this.recordListener = recordListener1;
    }

    public void setRenderCallback(MeasureListener renderCallback1) {
        this.renderCallback = renderCallback1;
    }


    public void setClearColor(int color) {
        this.clearColor = color;
    }

    /**
     * Same status codes as getStatus, based on the surface's canUndo and canRedo; it needs
     * surfaceView to be set.
     */
    public synchronized int getSurfaceStatus() {
        return this.surfaceView.canRedo() && this.surfaceView.canUndo() ? 3 : (!this.surfaceView.canUndo() && this.surfaceView.canRedo() ? 2 : (!this.surfaceView.canUndo() && !this.surfaceView.canRedo() ? 4 : 1));
    }

    /**
     * Posts to the main thread and reports the surface status to countListener, not
     * statusListener.
     */
    public void notifyStatusListener() {
        this.mainHandler.post(new Runnable() {
            public void run() {
                if (ArRenderManager.getCountListener(ArRenderManager.this) != null) {
                    ArRenderManager.getCountListener(ArRenderManager.this).onStatusChanged(ArRenderManager.this.getSurfaceStatus());
                }
            }
        });
    }

    /**
     * The status is computed when the Runnable runs on the main thread, not when it is posted. A
     * set recordListener receives one status and is then cleared, and otherwise statusListener
     * receives it. touchEventListener also gets the node and stroke counts.
     */
    public void notifyListeners() {
        this.mainHandler.post(new Runnable() {
            public void run() {
                if (ArRenderManager.this.recordListener != null) {
                    ArRenderManager.this.recordListener.onStatusChanged(ArRenderManager.this.getStatus());
                    ArRenderManager.this.recordListener = null;
                } else if (ArRenderManager.getStatusListener(ArRenderManager.this) != null) {
                    ArRenderManager.getStatusListener(ArRenderManager.this).onStatusChanged(ArRenderManager.this.getStatus());
                }

                if (ArRenderManager.getTouchEventListener(ArRenderManager.this) != null) {
                    ArRenderManager.getTouchEventListener(ArRenderManager.this).onOperationChanged(ArRenderManager.this.placedNodes.size(), ArRenderManager.this.strokes.size(), ArRenderManager.this.getStatus());
                }

            }
        });
    }

    /**
     * Removes the oldest node entry (value 2) in history, not the newest; nothing changes when
     * there is none.
     */
    public void removeRevokeMarker() {
        int index = -1;

        for (int iIndex = 0; iIndex < this.history.size(); ++iIndex) {
            if (this.history.get(iIndex) == 2) {
                index = iIndex;
                break;
            }
        }

        if (index != -1) {
            this.history.remove(index);
        }
    }

    public synchronized int getHistoryCount() {
        return this.history.size();
    }

    /**
     * Runs on the GL thread; asset and render failures are logged and surface creation still
     * completes.
     */
    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        GLES20.glClearColor(0.1F, 0.1F, 0.1F, 1.0F);

        try {
            this.meshRenderer.createOnGlThread(this.activity);
            this.cameraHelper.createOnGlThread(this.activity);
            this.lineRenderer.createOnGlThread(this.activity);
            this.drawState.initialize(this.activity, this.defaultAnchor.getModel(), this.defaultAnchor.mesh);
        } catch (IOException ioException) {
            LogManager.getInstance().error("HwAraRenderManager", "Failed to read an asset file" + ioException.getMessage());
        } catch (RenderException renderException) {
            LogManager.getInstance().error("HwAraRenderManager", renderException.getMessage());
        }

    }

    /**
     * Passes the new size to the viewport helper, flagged as changed, and to drawState so its
     * screen projections use the current surface size.
     */
    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        this.screenWidth = (float) width;
        this.screenHeight = (float) height;
        GLES20.glViewport(0, 0, width, height);
        this.viewportHelper.displayWidth = width;
        this.viewportHelper.displayHeight = height;
        this.viewportHelper.changed = true;
        this.drawState.screenWidth = this.screenWidth;
        this.drawState.screenHeight = this.screenHeight;
    }

    /**
     * Empties the capture queue before stopping the pixel-copy thread, then drops the shared
     * instance so getInstance can create a new one.
     */
    public void onRelease() {
        this.bitmapQueue.clear();
        releaseResources();
        this.pixelCopyThread.quit();
        this.strokeScales.clear();
        this.strokeWidths.clear();
        this.pendingActions.clear();
        this.touchDownPoint = null;
        this.touchUpPoint = null;
        clearInstance();
    }

    /**
     * Clears measuring state, reports a distance of 0 to the render callback and flags the lines
     * for a rebuild so measure points disappear from the next frame.
     */
    public void reset() {
        this.drawing = false;
        this.measureSession = null;
        this.clearMeasureSession();
        this.currentAnchor = null;
        if (this.anchorNodes != null) {
            this.anchorNodes.clear();
        }

        this.removedNodes.clear();
        this.removedNodeAnchors.clear();
        this.lineRenderer.needsUpdate.set(true);
        if (this.renderCallback != null) {
            this.renderCallback.onDistanceChanged(0.0F);
        }

    }


    /**
     * Only marks the revoke and pops the history entry; the stroke itself leaves the lists later
     * on the GL thread in updateLineBuffers.
     */
    public void requestUndo() {
        this.revokePending.set(true);
        if (this.history.size() > 0) {
            this.history.remove(this.history.size() - 1);
        }

    }

    /**
     * Moves the newest node to the redo list; the last history entry is popped even if there was
     * no node.
     */
    public void undoLast() {
        if (this.placedNodes.size() > 0) {
            this.pendingActions.add(new StrokeSample(this.placedNodes.get(this.placedNodes.size() - 1)));
            this.placedNodes.remove(this.placedNodes.size() - 1);
        }

        if (this.history.size() > 0) {
            this.history.remove(this.history.size() - 1);
        }

    }

    /**
     * Turning measuring off clears the session, anchors and removed nodes and flags a line
     * rebuild; turning it on changes only the flag.
     */
    public void setMeasureMode(boolean isMeasureMode) {
        this.measureMode = isMeasureMode;
        LogManager.getInstance().info("HwAraRenderManager", "isMeasureMode=" + isMeasureMode);
        if (!isMeasureMode) {
            this.clearMeasureSession();
            this.measureSession = null;
            this.currentAnchor = null;
            if (this.anchorNodes != null) {
                this.anchorNodes.clear();
            }

            this.removedNodes.clear();
            this.removedNodeAnchors.clear();
            this.lineRenderer.needsUpdate.set(true);
            this.drawing = false;
        }
    }

    public void setTouchEnabled(boolean enabled) {
        if (enabled) {
            this.surfaceView.setOnTouchListener(this.touchListener);
        } else {
            this.surfaceView.setOnTouchListener(NO_OP_TOUCH_LISTENER);
        }
    }

    /**
     * Tells the mode listener, and on leaving AR mode drops the background bitmap, clears the
     * surface and calls hideBackground.
     */
    public void setArMode(boolean isArMode) {
        this.arMode1.set(isArMode);
        if (this.modeListener != null) {
            this.modeListener.onModeChanged(isArMode);
        }

        if (!isArMode) {
            this.backgroundBitmap = null;
            this.surfaceView.setBackground(null);
            this.surfaceView.clear();
            hideBackground();
        }

    }

    /**
     * The first call with no background requests one PixelCopy into pixelCopyBitmap. A placeholder
     * bitmap is stored at once so later calls do not request again while that copy is pending.
     * Every call then draws the view and scales it to the capture size, for example by 720/1080
     * and 1280/1920 for a 1080x1920 view.
     */
    public void scaleAndCapture(Bitmap pixelCopyBitmap) {
        if (this.backgroundBitmap == null) {
            this.backgroundBitmap = Bitmap.createBitmap(this.captureWidth, this.captureHeight, Bitmap.Config.ARGB_8888);
            PixelCopy.request(this.surfaceView, pixelCopyBitmap, (result) -> {
                this.onPixelCopyFinished(pixelCopyBitmap, result);
            }, new Handler(this.pixelCopyThread.getLooper()));
        }

        View view = this.surfaceView;
        int targetWidth = this.captureWidth;
        int targetHeight = this.captureHeight;
        Bitmap viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBitmap);
        view.draw(canvas);
        float viewWidth = (float) view.getWidth();
        float viewHeight = (float) view.getHeight();
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postScale((float) targetWidth / viewWidth, (float) targetHeight / viewHeight);
        this.convertAndSend(Bitmap.createBitmap(viewBitmap, 0, 0, (int) viewWidth, (int) viewHeight, matrix, true));
    }


    /**
     * On success a mutable ARGB copy becomes the background and is applied on the UI thread; on
     * failure the background is set to null so the next scaleAndCapture requests a copy again.
     */
    private void onPixelCopyFinished(Bitmap bitmap, int result) {
        if (result == 0) {
            this.backgroundBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.activity.runOnUiThread(() -> {
                this.applyBackground();
            });
        } else {
            this.backgroundBitmap = null;
        }

    }

    public void setPixelCopyEnabled(boolean enable) {
        if (this.pixelCopyEnabled != null) {
            this.pixelCopyEnabled.set(enable);
        }

    }

    public abstract void onRenderError(Exception exception);

    public abstract void onSurfaceUpdate(float[] projectionMatrix, float[] viewMatrix, float lightIntensity);

    /**
     * Called by clearAll after the strokes and history are emptied.
     */
    public abstract void onReset();

    /**
     * Called by onRelease between emptying the capture queue and stopping the pixel-copy thread.
     */
    public abstract void releaseResources();

    public abstract void onRenderStart();

    /**
     * Called by setArMode when AR mode is turned off.
     */
    public abstract void hideBackground();

    /**
     * Called by undo when there is no history left to undo.
     */
    public abstract void resetMeasureState();

    /**
     * Called by reset and when measure mode is turned off.
     */
    public abstract void clearMeasureSession();

}
