package unnamed;

import android.view.MotionEvent;

/**
 * Static mark operations on the shared render manager, for the AR mark screen and for the call (local menu and
 * the helper's operations). Operations return the undo/redo status: 1 undo only, 2 redo only, 3 both, 4 neither
 * (also when no AR view is open). Source 0 is this device's user, 1 the remote helper.
 */
public class VideoSizeHelper {
    private static final int STATUS_NONE = 4;
    private static boolean appealMode;

    private VideoSizeHelper() {
    }

    private static ArRenderManager manager() {
        return ArRenderManager.instance;
    }

    /**
     * Frames go to the listener at the encoder's size: height first, then width.
     */
    public static void setVideoSize(FrameListener listener, int height, int width) {
        if (manager() != null) {
            manager().setFrameCallbackSize(listener, width, height);
        }
    }

    public static int clearAll() {
        return manager() == null ? STATUS_NONE : manager().clearAll();
    }

    public static int revoke() {
        return manager() == null ? STATUS_NONE : manager().undo();
    }

    public static int restore() {
        return manager() == null ? STATUS_NONE : manager().redoLast();
    }

    /**
     * Makes the named marker model the one that taps of the source place; unknown names are ignored.
     */
    public static void selectShape(String name, int source) {
        for (AnchorRenderer marker : MarkerManager.getInstance().getMarkersByType(new String[]{name})) {
            if (source == 0) {
                RenderSettings.setStyleNormal(marker);
            } else {
                RenderSettings.setStyleSelected(marker);
            }
        }
    }

    /**
     * A new local mark session: the marks and the call's callbacks are dropped.
     */
    public static void reset() {
        appealMode = false;
        setAppealCallback(null);
        setAppealStateCallback(null);
        clearAll();
    }

    public static void setAppealMode(boolean enabled) {
        appealMode = enabled;
    }

    /**
     * Starts the marks of a call: cleared, and on the appeal side the touch dot shows local touches.
     */
    public static void init() {
        clearAll();
        if (appealMode && manager() != null) {
            manager().bindTouchHelper();
        }
    }

    public static void setAppealCallback(AppealCallback callback) {
        if (manager() != null) {
            manager().setStatusListener(callback == null ? null : callback::onSessionCode);
        }
    }

    public static void setAppealStateCallback(AppealStateCallback callback) {
        if (manager() != null) {
            manager().setModeListener(callback == null ? null : callback::onMuteChanged);
        }
    }

    /**
     * The call's presenter takes the status of every mark operation, as setAppealCallback.
     */
    public static void setPresenter(AppealCallback presenter) {
        setAppealCallback(presenter);
    }

    /**
     * Replays a helper's touch as source 1; the callback gets the status that follows it.
     */
    public static void dispatchRemoteTouch(MotionEvent event, IntListener callback) {
        if (manager() != null && appealMode) {
            manager().setRecordListener(callback);
            manager().dispatchTouch(event, 1);
        }
    }

    /**
     * Freezes (true) or unfreezes the AR view for 2D marking.
     */
    public static void setFlash(boolean frozen) {
        if (manager() != null) {
            manager().setArMode(frozen);
        }
    }

    public static void setPosition(String name, int source) {
        selectShape(name, source);
    }

    public static int cut() {
        return clearAll();
    }

    public static int switchQuality() {
        return revoke();
    }

    public static int save() {
        return restore();
    }

    public static int getTotalTime() {
        return clearAll();
    }

    public static int getConnectTime() {
        return revoke();
    }

    public static int getRingTime() {
        return restore();
    }

    public static void recordInstruction(String name, int source) {
        selectShape(name, source);
    }

    /**
     * The stroke slider's ratio times 20: the width of the local 2D strokes, in pixels.
     */
    public static void recordHighPercent(float size) {
        RenderSettings.setSizeNormal(size);
    }

    public static void recordSketchState(boolean frozen) {
        setFlash(frozen);
    }
}
