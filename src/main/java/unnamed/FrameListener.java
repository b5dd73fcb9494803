package unnamed;

/**
 * Receives every drawn AR frame as NV21.
 */
public interface FrameListener {
    void pushFrame(byte[] data, int width, int height, long ts);
}
