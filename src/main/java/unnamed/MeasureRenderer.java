package unnamed;

/**
 * How the AR measure screen renders: measuring follows the screen centre, so touches draw and place nothing.
 */
public class MeasureRenderer {
    public void attach(ArRenderManager manager) {
        manager.setTouchEnabled(false);
    }
}
