package unnamed;

/**
 * A media engine seen as one object with its channel, video and audio sides.
 */
public abstract class BaseRtcEngine implements MediaEngine, VideoEngine, AudioEngine {
    public abstract MediaEngine asMediaEngine();

    public abstract VideoEngine asVideoEngine();

    public abstract AudioEngine asAudioEngine();
}
