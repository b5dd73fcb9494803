package unnamed;

/**
 * The conference's media as the call sees it: the video track it pushes frames into, the video
 * engine that draws the views, and the local audio and video switches.
 */
public interface MediaEngine2 {
    VideoExecutor getVideoTrack();

    VideoExecutor getVideoExecutor();

    AudioExecutor getAudioExecutor();

    VideoEngine getVideoEngine();

    /**
     * Switches the pushed (external) video source on or off; useTexture for texture frames.
     */
    void enableMedia(boolean enabled, boolean useTexture);

    int muteLocalAudio(boolean muted);

    int enableLocalVideo(boolean enabled);
}
