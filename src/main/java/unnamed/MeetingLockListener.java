package unnamed;

/**
 * Hears the phone and screen events that pause a conference's local media.
 */
public interface MeetingLockListener {
}
