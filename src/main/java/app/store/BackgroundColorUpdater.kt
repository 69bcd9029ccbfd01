/*
 * Listens to a ValueAnimator and, on each frame, sets the popup's storeselectorpopupbg layout
 * background to the animator's current value, which must be an Int color; every animationType
 * value produces the same result.
 */
package app.store

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import com.velvovio.pmore.R
import com.velvovio.pmore.store.StorePopUpView

class BackgroundColorUpdater(val popUpView : StorePopUpView, val animationType : Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(animationType) {
            0 -> popUpView.findViewById<RelativeLayout>(R.id.storeselectorpopupbg).setBackgroundColor(animation!!.animatedValue as Int)
            else -> popUpView.findViewById<RelativeLayout>(R.id.storeselectorpopupbg).setBackgroundColor(animation!!.animatedValue as Int)
        }
    }
}
