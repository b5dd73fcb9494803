package unnamed;

import com.huawei.imgeditor.image2d.EditTouchDetector;

/**
 * The view side of the 2D image editor: edit mode (touches select and move items instead of
 * drawing), mapping of view points to picture points, zoom, and the touch detector.
 */
public interface EditorComponent {
    void setEditMode(boolean editMode);

    boolean isEditMode();

    /**
     * Picture x under the view x (on the view's middle row).
     */
    float toX(float viewX);

    /**
     * Picture y under the view y (on the view's middle column).
     */
    float toY(float viewY);

    /**
     * Zoom over the fitted picture (1 = the picture fits the view).
     */
    float getIImage2DScale();

    void setDefaultTouchDetector(EditTouchDetector detector);

    /**
     * Removes every item and the undone ones.
     */
    void clear();
}
