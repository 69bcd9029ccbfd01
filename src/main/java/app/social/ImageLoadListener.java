/*
 * Glide request listener that hides the social pager's shared progress bar once an image is ready,
 * and leaves it showing when a load fails.
 */
package app.social;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.velvovio.pmore.social.SocialViewPager;

import app.news.ParamChecks;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadListener implements RequestListener {
    @Override // RequestListener
    public boolean onLoadFailed(GlideException loadException, Object model, Target target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        // Returning false lets Glide run its usual failure handling on the target.
        return false;
    }

    @Override // RequestListener
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The resource is cast to Drawable, so a non-Drawable result throws ClassCastException
        // here.
        ParamChecks.requireNonNullArguments((Drawable) resource, "resource", model, "model", target, "target", dataSource, "dataSource");
        SocialViewPager.getProgressBar().setVisibility(View.GONE);
        // Returning false lets Glide still deliver the resource to the target.
        return false;
    }
}
