package com.huawei.imgeditor.image2d;

import android.content.Context;

import unnamed.BaseEditView;
import unnamed.EditorComponent;

public class ImageEditView extends BaseEditView implements EditorComponent {
    public ImageEditView(Context context, BaseEditView.Listener listener) {
        super(context, listener);
        // Pins edit and display mode to 1 and turns zoom and rotation off.
        setEditMode(1);
        setDisplayMode(1);
        setZoomEnabled(false);
        setRotateEnabled(false);
    }
}
