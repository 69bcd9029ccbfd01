/*
 * Animation listener that makes the given ImageView visible once its animation finishes, the
 * counterpart of HideOnAnimationEnd; the start and repeat callbacks only check their argument.
 */
package app.photos;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowOnAnimationEnd implements Animation.AnimationListener {
    public final ImageView imageView;

    public ShowOnAnimationEnd(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");

        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
