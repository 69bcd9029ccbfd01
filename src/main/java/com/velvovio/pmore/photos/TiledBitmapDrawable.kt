package com.velvovio.pmore.photos

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

// Reports no minimum size so the background never enlarges its view
class TiledBitmapDrawable(bitmap: Bitmap?) : BitmapDrawable(bitmap) {
    /**
     * Zero lets layout, not bitmap size, set the view's size.
     */
    override fun getMinimumWidth(): Int = 0

    override fun getMinimumHeight(): Int = 0
}
