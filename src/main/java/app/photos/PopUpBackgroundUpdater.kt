/*
 * Copies each animated Int color from a ValueAnimator into the background of the popup's
 * photospopupbg layout; an animator producing any other type fails the cast.
 */
package app.photos

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import com.velvovio.pmore.R
import com.velvovio.pmore.photos.PhotosPopUpView

class PopUpBackgroundUpdater(
    val popUpView: PhotosPopUpView,
    val action: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Both branches set the same color, so action does not change the result.
        when (action) {
            0 -> {
                popUpView.findViewById<RelativeLayout>(R.id.photospopupbg).setBackgroundColor(valueAnimator.animatedValue as Int)
            }
            else -> {
                popUpView.findViewById<RelativeLayout>(R.id.photospopupbg).setBackgroundColor(valueAnimator.animatedValue as Int)
            }
        }
    }


}
