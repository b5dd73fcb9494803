package unnamed;

/**
 * Receives an undo/redo status: 1 undo only, 2 redo only, 3 both, 4 neither.
 */
public interface IntListener {
    void onStatusChanged(int status);
}
