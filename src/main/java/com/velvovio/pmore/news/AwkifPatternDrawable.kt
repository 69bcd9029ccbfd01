package com.velvovio.pmore.news

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

// Zero minimum size so the tiled pattern never enlarges the layout it backs
class AwkifPatternDrawable(b: Bitmap?) : BitmapDrawable(b) {
    /**
     * By default the minimum equals the bitmap's scaled width, which backgrounds enforce.
     */
    override fun getMinimumWidth(): Int {
        return 0
    }

    override fun getMinimumHeight(): Int {
        return 0
    }
}
