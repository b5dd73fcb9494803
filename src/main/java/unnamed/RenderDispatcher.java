package unnamed;

/**
 * How the appeal side of a call renders: local touches mark, and every frame goes to the call's FrameListener
 * (VideoSizeHelper.setVideoSize).
 */
public class RenderDispatcher {
    public void attach(ArRenderManager manager) {
        manager.setTouchEnabled(true);
    }
}
