/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

public abstract class ARConfigBase {
    public enum FocusMode { AUTO_FOCUS, FIXED_FOCUS }

    private FocusMode focusMode = FocusMode.FIXED_FOCUS;

    public void setFocusMode(FocusMode focusMode) {
        this.focusMode = focusMode;
    }

    public FocusMode getFocusMode() {
        return focusMode;
    }
}
