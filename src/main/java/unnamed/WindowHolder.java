/*
 * Bundles a WindowManager with window layout params, both in final fields assigned once by the
 * constructor.
 */
package unnamed;

import android.view.WindowManager;

public class WindowHolder extends WindowBase {
    public final WindowManager.LayoutParams params;

    public final WindowManager windowManager;

    public WindowHolder(WindowManager windowManager, WindowManager.LayoutParams params) {
        this.params = params;
        this.windowManager = windowManager;
    }
}
