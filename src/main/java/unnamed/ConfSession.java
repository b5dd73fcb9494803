package unnamed;

/**
 * The control session of a conference over the conference server's websocket.
 */
public interface ConfSession {
}
