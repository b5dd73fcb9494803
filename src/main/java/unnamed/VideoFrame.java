package unnamed;

/**
 * One video frame pushed into the conference: the app fills frameType (3 = NV21), data, size,
 * timestamp and mirror; the video track copies them into the engine-side fields below.
 */
public class VideoFrame {
    public int frameType;
    public byte[] data;
    public int width;
    public int height;
    public long timestamp;
    public boolean mirror;

    public int format;
    public long timeStamp;
    public int stride;
    public int textureId;
    public boolean syncMode;
    public float[] transform;
    public Object eglContext11;
    public Object eglContext14;
    public byte[] buf;
    public int cropLeft;
    public int cropTop;
    public int cropRight;
    public int cropBottom;
    public int rotation;
}
