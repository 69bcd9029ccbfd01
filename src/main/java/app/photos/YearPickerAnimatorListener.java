/*
 * Animator listener that finishes the YearPickerView when an animation ends; start, cancel and
 * repeat events are ignored.
 */
package app.photos;

import android.animation.Animator;

import com.velvovio.pmore.photos.YearPickerView;

public final class YearPickerAnimatorListener implements Animator.AnimatorListener {
    public final YearPickerView view;

    public YearPickerAnimatorListener(YearPickerView yearPickerView) {
        this.view = yearPickerView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * Android also calls this after cancel(), so a cancelled animation finishes the view as well.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.view.finish();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
