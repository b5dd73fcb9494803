package unnamed;

/**
 * Makes the RtcClient of a media provider and initialises it: provider (engine type) 1 is the HW
 * engine, which alone shares the desktop and sends a sharer's desktop under its main media uid;
 * every other provider is Agora.
 */
public final class RtcFactory {
    private RtcFactory() {
    }

    public static RtcClient create(EngineConfig config) throws Exception {
        RtcClient client = config.engineType == 1 ? new RtcEngineAdapter() : new AgoraRtcSdk();
        client.init(config);
        return client;
    }
}
