/*
 * Animator update listener that repaints the producers background view with each animated color
 * value.
 */
package app.producers.animation

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import com.velvovio.pmore.R
import com.velvovio.pmore.music.producers.Producers

class ProducersBackgroundAnimator(private val producers: Producers, private val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * Both mode branches do the same thing: each frame sets the animated Int as the color.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(mode) {
            0 -> {
                producers.findViewById<RelativeLayout>(R.id.producers_background_view).setBackgroundColor(animation.animatedValue as Int)
            }
            else -> {
                producers.findViewById<RelativeLayout>(R.id.producers_background_view).setBackgroundColor(animation.animatedValue as Int)
            }
        }
    }
}
