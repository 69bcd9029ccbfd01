/*
 * Glide listener for the full-screen photo pager that hides the pager's shared progress bar once
 * an image is ready. A failed load leaves the bar showing. Both methods return false, so Glide
 * still delivers the image or the error to the target as usual.
 */
package app.photos;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.news.ParamChecks;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.velvovio.pmore.photos.PhotosViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoLoadListener implements RequestListener<Drawable> {
    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ParamChecks.requireNonNullArguments(resource, "resource", model, "model", target, "target", dataSource, "dataSource");

        // The bar is reached through a static accessor on PhotosViewPager, not through the target.
        PhotosViewPager.getPagerProgressBar().setVisibility(View.GONE);
        return false;
    }
}
