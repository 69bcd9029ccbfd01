package com.velvovio.pmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The width spec is used for both dimensions so the layout stays square
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height from the parent is ignored. An unbounded width spec makes the height
        // unbounded too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
