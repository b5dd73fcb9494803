/*
 * CoordinatorLayout that makes sure window insets reach its children: each added child asks for
 * insets again, and insets that arrive unconsumed are handed to every child after the parent's own
 * dispatch.
 */
package com.huawei.ar.remoteassistance.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class FixIncompatiableCoordinatorLayout extends CoordinatorLayout {
    public FixIncompatiableCoordinatorLayout(@NonNull Context aContext) {
        super(aContext);
    }

    public FixIncompatiableCoordinatorLayout(@NonNull Context aContext, @Nullable AttributeSet aAttrs) {
        super(aContext, aAttrs);
    }

    public FixIncompatiableCoordinatorLayout(@NonNull Context aContext, @Nullable AttributeSet aAttrs, int aDefStyleAttr) {
        super(aContext, aAttrs, aDefStyleAttr);
    }

    @Override
    public void addView(View aChild, int aIndex, ViewGroup.LayoutParams aParams) {
        super.addView(aChild, aIndex, aParams);
        // Requests a fresh inset pass so a child added after layout also receives insets.
        ViewCompat.requestApplyInsets(aChild);
    }

    /**
     * 未被消费的窗口插图再分发给每个子视图
     *
     * @param aInsets insets
     * @return 最后一个子视图返回的insets
     */
    @TargetApi(21)
    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets aInsets) {
        WindowInsets tApplyInsets = super.dispatchApplyWindowInsets(aInsets);
        // The test reads the incoming insets, not super's result; with three children each gets
        // the same aInsets and the value from child 2 is returned, while with no children super's
        // result comes back.
        if (aInsets.isConsumed()) {
            return tApplyInsets;
        }
        int tCount = getChildCount();
        for (int i = 0; i < tCount; i++) {
            tApplyInsets = getChildAt(i).dispatchApplyWindowInsets(aInsets);
        }

        return tApplyInsets;
    }
}
