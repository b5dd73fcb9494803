package unnamed;

/**
 * Makes the RtcClient of a media provider and initialises it.
 */
public final class RtcFactory {
    private RtcFactory() {
    }

    public static RtcClient create(EngineConfig config) throws Exception {
        RtcClient client = new AgoraRtcSdk();
        client.init(config);
        return client;
    }
}
