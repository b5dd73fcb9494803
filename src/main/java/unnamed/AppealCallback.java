package unnamed;

/**
 * The appeal side of a call: told the undo/redo status (1..4) after each mark operation, to send to the helper.
 */
public interface AppealCallback {
    void onSessionCode(int code);
}
