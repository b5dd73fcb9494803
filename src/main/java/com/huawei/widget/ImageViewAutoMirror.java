/*
 * Image view that marks each drawable it is given as auto-mirrored, so the drawable flips
 * horizontally when the view lays out right-to-left.
 */
package com.huawei.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewAutoMirror extends AppCompatImageView {
    public ImageViewAutoMirror(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ImageViewAutoMirror(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Null clears the image, so there is nothing to flag and the call goes straight to the
        // superclass.
        if (drawable != null) {
            drawable.setAutoMirrored(true);
        }
        super.setImageDrawable(drawable);
    }
}
