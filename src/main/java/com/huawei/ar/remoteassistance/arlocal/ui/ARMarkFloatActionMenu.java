package com.huawei.ar.remoteassistance.arlocal.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.chat.ui.FloatActionMenu;

/**
 * Floating toolbar for the mark screen that supplies its own layout through inflateLayout.
 */
public class ARMarkFloatActionMenu extends FloatActionMenu implements View.OnClickListener {

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.ar_mark_float_menu_layout, this);
    }

    /**
     * FloatActionMenu's constructors call initViews, which inflates this class's layout, so every
     * inflation path sets up the same views once.
     */
    public ARMarkFloatActionMenu(Context context) {
        super(context);
    }

    public ARMarkFloatActionMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ARMarkFloatActionMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
