package unnamed;

/**
 * What the conference does when the phone rings, the screen locks or the user comes back.
 */
public abstract class MeetingStateListener extends MeetingLockManager.ReceiverListener {
    public abstract void onIncomingCall();

    public abstract void onCallStateChanged(boolean idle);

    public abstract void onUserPresent();

    public abstract void onCloseSystemDialogs();
}
