package unnamed;

import io.reactivex.internal.fuseable.SimpleQueue;

/**
 * The modes are bit values: MODE_ANY (3) is MODE_SYNC | MODE_ASYNC, and MODE_BOUNDARY (4) is a
 * separate bit.
 */
public interface IntRequestMode<T> extends SimpleQueue<T> {
    /**
     * Request mode.
     */
    int MODE_NONE = 0;
    /**
     * Synchronous request mode.
     */
    int MODE_SYNC = 1;
    /**
     * Asynchronous request mode.
     */
    int MODE_ASYNC = 2;
    /**
     * Any request mode.
     */
    int MODE_ANY = 3;

    /**
     * Boundary request mode version.
     */
    int MODE_BOUNDARY = 4;

    /**
     * Requests the queue to switch to the given {@code requestedMode} safely and
     * returns the negotiated mode.
     * @param requestedMode the requested mode value
     * @return the negotiated mode
     */
    int requestMode(int requestedMode);
}
