package com.huawei.ar.remoteassistance.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * The grid view will display the content completely
 *
 */
public class MyGridView extends GridView {
    /**
     * Creates the grid view from layout attributes
     */
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures with a very large height limit so that all rows are shown
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits.
        // AT_MOST with this height lets every row be measured and shown.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE
                >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
