/*
 * Glide listener for one grid cell that hides that cell's progress bar whether the image load
 * succeeds or fails. It holds the view holder passed in by PhotosAdapter and looks the bar up in
 * the holder's item view on each callback.
 */
package app.photos;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.news.ParamChecks;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.velvovio.pmore.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressHidingListener implements RequestListener {
    public final RecyclerView.ViewHolder holder;

    public ProgressHidingListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        ((ProgressBar) this.holder.itemView.findViewById(R.id.photosprogressbar)).setVisibility(View.GONE);
        // Returning false lets Glide go on to show the error drawable set in the request options.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        ParamChecks.requireNonNullArguments((Drawable) resource, "resource", model, "model", target, "target", dataSource, "dataSource");
        ((ProgressBar) this.holder.itemView.findViewById(R.id.photosprogressbar)).setVisibility(View.GONE);
        // Returning false lets Glide place the image into the target with the cross-fade the
        // adapter requested.
        return false;
    }
}
