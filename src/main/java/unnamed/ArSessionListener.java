package unnamed;

import android.view.MotionEvent;

/**
 * Local touches on the AR view and the counts after each mark operation.
 */
public interface ArSessionListener {
    /**
     * @param nodes placed markers
     * @param strokes drawn strokes
     * @param status undo/redo status, 1..4
     */
    void onOperationChanged(int nodes, int strokes, int status);

    void onTouch(MotionEvent event);
}
