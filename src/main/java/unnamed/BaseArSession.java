/*
 * Abstract contract for the AR view's session: lifecycle (start, pause, resume, stop, release,
 * reset), feature switches, configuration, listeners and model attachment. It holds no state; the
 * concrete subclass decides how each call is carried out.
 */
package unnamed;

/**
 * The AR view's session API; ArSessionBridge forwards it to the render manager of the device's engine.
 */
public abstract class BaseArSession {
    public abstract void setFrameListener(FrameListener frameListener);

    public abstract MarkerConfig createConfig();

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();

    public abstract void release();

    public abstract void start();

    public abstract void reset();

    public abstract void clearAnchors();

    public abstract void enable();

    public abstract void setDepthEnabled(boolean enabled);

    public abstract void setCameraEnabled(boolean enabled);

    public abstract void setLightEnabled(boolean enabled);

    public abstract void setPlaneDetection(boolean enabled);

    public abstract void setMirrored(boolean mirrored);

    public abstract void applyConfig(MarkerConfig config);

    public abstract void setTrackingListener(ArSessionListener trackListener);

    public abstract void setRenderListener(MeasureListener renderListener);

    /**
     * Two ways to attach a model: with its frame size from a provider, or with width and height
     * given directly.
     */
    public abstract void attachModel(FrameListener frameListener, FrameSizeProvider modelInfo);

    public abstract void setMode(int opacity);

    public abstract void attachModel(FrameListener callback, int width, int height);
}
