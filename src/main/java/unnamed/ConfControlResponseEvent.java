package unnamed;

/**
 * A control response no request waits for, posted on the EventBus.
 */
public class ConfControlResponseEvent {
}
