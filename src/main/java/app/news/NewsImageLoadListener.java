/*
 * Glide request listener that hides the details screen's progress bar on the outcome of an image
 * load, success or failure. Each callback checks its non-null arguments through ParamChecks before
 * touching the view, which it finds through the activity's cached view lookup.
 */
package app.news;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velvovio.pmore.R;
import com.velvovio.pmore.news.NewsDetails;

/**
 * Hides the news details spinner once the deep-linked image has loaded or failed. Both methods
 * return false, so Glide still handles the target as usual.
 */
public final class NewsImageLoadListener implements RequestListener<Drawable> {

    public final NewsDetails newsDetails;

    public NewsImageLoadListener(NewsDetails newsDetails) {
        this.newsDetails = newsDetails;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The exception is not checked because a failure may come without one; a null model or
        // target throws NullPointerException here, before the spinner is hidden.
        ParamChecks.requireNonNullArguments(model, "model", target, "target");
        ((ProgressBar) this.newsDetails.findCachedView(R.id.newsdetailsprogressbar)).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ParamChecks.requireNonNullArguments(resource, "resource", model, "model", target, "target", dataSource, "dataSource");
        ((ProgressBar) this.newsDetails.findCachedView(R.id.newsdetailsprogressbar)).setVisibility(View.GONE);
        return false;
    }
}
