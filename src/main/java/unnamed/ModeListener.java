package unnamed;

/**
 * Told when the render manager enters (true) or leaves the 2D freeze mode.
 */
public interface ModeListener {
    void onModeChanged(boolean isArMode);
}
