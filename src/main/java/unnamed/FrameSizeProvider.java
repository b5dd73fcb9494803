package unnamed;

/**
 * Gives the short side of the frames sent to a FrameListener; the long side follows the view's aspect.
 */
public interface FrameSizeProvider {
    int getResolution();
}
