package stubs.backend;

import java.io.IOException;

/**
 * A group of backend actions. Answers the request and returns true when the action is one of its own.
 */
public interface Handler {
    boolean handle(Exchange exchange) throws IOException;
}
