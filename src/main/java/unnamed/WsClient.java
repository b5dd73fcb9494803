package unnamed;

/**
 * The websocket client a control session talks through.
 */
public interface WsClient {
}
