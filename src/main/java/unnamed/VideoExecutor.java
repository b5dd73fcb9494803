package unnamed;

/**
 * The local video track: its encoder profile and the frames the app pushes into it.
 */
public class VideoExecutor {
    public final RtcEngine engine;

    public VideoEncoderConfig encoderConfig;

    public VideoExecutor(RtcEngine engine) {
        this.engine = engine;
    }

    public boolean isPublishAll() {
        return engine.publishAll;
    }

    public int setEncoderConfig(VideoEncoderConfig config) {
        encoderConfig = config;
        return engine.engine.setEncoderConfiguration(config);
    }

    /**
     * Hands an app frame (NV21 bytes) to the engine's pushed video source.
     */
    public boolean pushVideoFrame(VideoFrame frame) {
        frame.format = frame.frameType;
        frame.buf = frame.data;
        frame.stride = frame.width;
        frame.timeStamp = frame.timestamp;
        return engine.engine.pushExternalVideoFrame(frame);
    }
}
