package unnamed;

/**
 * A camera preview shown before joining.
 */
public interface Preview {
    void stopPreview();
}
