package unnamed;

/**
 * A pen of the 2D image editor (what a stroke does: paint, erase, place text or a picture).
 * The pens are the constants of {@link com.huawei.imgeditor.image2d.EditPen}.
 */
public interface PenType {
}
