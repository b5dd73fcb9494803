package unnamed;

/**
 * How the AR mark screen renders: touches place markers and draw strokes, with the touch dot and a click on
 * each placement.
 */
public class ArRenderer {
    public void attach(ArRenderManager manager) {
        manager.setTouchEnabled(true);
        manager.bindTouchHelper();
        FeedbackPlayer.init(manager.activity);
    }
}
