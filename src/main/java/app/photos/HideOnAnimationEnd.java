/*
 * Animation listener that removes the given ImageView from layout with View.GONE once its
 * animation finishes; the start and repeat callbacks only check their argument.
 */
package app.photos;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class HideOnAnimationEnd implements Animation.AnimationListener {
    public final ImageView imageView;

    public HideOnAnimationEnd(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The Kotlin check throws if the platform passes a null animation, before the view is
        // touched.
        Intrinsics.checkNotNullParameter(animation, "animation");

        imageView.setVisibility(View.GONE);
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
