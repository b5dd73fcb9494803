package unnamed;

/**
 * Remote Video Stats reported by the media engine.
 */
public class RemoteVideoStats {
}
