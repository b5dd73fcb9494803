package unnamed;

/**
 * Turns the receiver's screen events into lock-screen changes of a conference.
 */
public final class MeetingLockManager {
    private MeetingLockManager() {
    }

    /**
     * A screen that goes off locks the conference's local media; on again unlocks it.
     */
    public abstract static class ReceiverListener implements MeetingLockListener {
        public boolean screenOff;

        public void setScreenOff(boolean off) {
            if (screenOff != off) {
                screenOff = off;
                onLockScreen(off);
            }
        }

        public abstract void onLockScreen(boolean locked);
    }
}
