package unnamed;

/**
 * The appeal side of a call: told when its AR view enters (true) or leaves the frozen 2D mode, in which taps place
 * no markers and make no click.
 */
public interface AppealStateCallback {
    void onMuteChanged(boolean mute);
}
