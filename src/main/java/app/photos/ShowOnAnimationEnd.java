package app.photos;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * The image becomes visible only after the animation ends.
 */
public final class ShowOnAnimationEnd implements Animation.AnimationListener {
    public final ImageView imageView;

    public ShowOnAnimationEnd(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        w2.p_2.e(animation, "animation");

        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        w2.p_2.e(animation, "animation");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        w2.p_2.e(animation, "animation");
    }
}
