/*
 * Attached to a thumbnail's Glide request, it handles both outcomes of the load the same way and
 * touches only the spinner it was built with.
 */
package youtube;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides a YouTube cell's spinner once its thumbnail load has ended, whether the image came or
 * not. Returning false lets Glide go on to set the image (or its failure) as usual.
 */
public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final ProgressBar progressBar;

    public ThumbnailLoadListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // GONE also removes the spinner from layout, so it no longer takes space in the cell.
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // dataSource and isFirstResource are ignored, so the spinner goes away whether the image
        // came from cache or from the network.
        progressBar.setVisibility(View.GONE);
        return false;
    }
}
