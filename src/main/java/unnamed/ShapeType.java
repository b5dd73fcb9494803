package unnamed;

/**
 * A shape of the 2D image editor's strokes (hand writing, arrow, line, circle, rectangle).
 * The shapes are the constants of {@link com.huawei.imgeditor.image2d.EditShape}.
 */
public interface ShapeType {
}
