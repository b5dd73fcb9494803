package unnamed;

/**
 * A GL error found on the render thread.
 */
public class RenderException extends RuntimeException {
    public RenderException(String message) {
        super(message);
    }
}
