/*
 * NewsAdapter creates one listener for each post bind, passing that row's holder, so Glide's
 * completion callbacks reach the spinner of the row that started the request.
 */
package app.news;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velvovio.pmore.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hides the row's progress bar once the news image has loaded or failed.
 */
public final class NewsImageListener implements RequestListener {

    /**
     * Holder of the row that started the request; its itemView is searched for newsprogressbar
     * each time a callback fires.
     */
    public final RecyclerView.ViewHolder viewHolder;

    /**
     * Returning false lets Glide carry on with its normal failure handling on the target.
     */
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @NotNull Object model, @NotNull Target target, boolean isFirstResource) {
        ((ProgressBar)this.viewHolder.itemView.findViewById(R.id.newsprogressbar)).setVisibility(View.GONE);
        return false;
    }


    public NewsImageListener(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Returning false lets Glide set the image on the target itself, including the crossfade
     * requested by NewsAdapter.
     */
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        ((ProgressBar)this.viewHolder.itemView.findViewById(R.id.newsprogressbar)).setVisibility(View.GONE);
        return false;
    }
}
