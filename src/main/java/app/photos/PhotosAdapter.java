/*
 * Backs the photos grid from a list of image URLs in which a null entry stands for a loading row.
 * getItemViewType turns each entry into type 0 or 1, and onCreateViewHolder inflates a photo cell
 * or a spinner row to match. onBindViewHolder loads the URL with Glide only for photo cells. The
 * context is taken from the parent each time a holder is created and reused for every Glide
 * request.
 */
package app.photos;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ThemeManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.velvovio.pmore.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mcontext;
    /**
     * The list is kept by reference, not copied; its size, null entries included, is the item
     * count.
     */
    public ArrayList<String> photoUrls;

    public PhotosAdapter(ArrayList<String> arrayList) {
        this.photoUrls = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.photoUrls.size();
    }

    // a missing url marks the loading row at the end of the list
    @Override
    public int getItemViewType(int position) {
        // Example: for [a, b, null], positions 0 and 1 are photos and position 2 is the loading
        // row.
        return this.photoUrls.get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Loading rows are left exactly as inflated.
        if (holder.getItemViewType() == 0) {
            ((ProgressBar) holder.itemView.findViewById(R.id.photosprogressbar)).setVisibility(View.VISIBLE);
            Drawable indeterminateDrawable = ((ProgressBar) holder.itemView.findViewById(R.id.photosprogressbar)).getIndeterminateDrawable();
            // MULTIPLY tints the spinner with the theme's primary color.
            indeterminateDrawable.setColorFilter(ThemeManager.primaryColor, PorterDuff.Mode.MULTIPLY);
            RequestOptions requestOptions = new RequestOptions().fitCenter().error(R.drawable.image_not_found);
            // ProgressHidingListener hides the spinner on success or failure. A failure shows
            // image_not_found, and a success cross-fades in over 500 ms.
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(this.photoUrls.get(position));
            Intrinsics.checkNotNullExpressionValue(requestBuilder, "with(mcontext)\n         \u2026ad(photosCells[position])");
            requestBuilder.listener(new ProgressHidingListener(holder)).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade(500)).into((ImageView) holder.itemView.findViewById(R.id.photosimageview));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        // Stored here because onBindViewHolder has no parent to take a context from.
        this.mcontext = context;
        View inflate;
        // View type 0 from getItemViewType() gets a photo cell; any other type gets the loading row.
        if (viewType == 0) {
            inflate = LayoutInflater.from(getContext()).inflate(R.layout.photos_item, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            return new PhotoViewHolder(inflate);
        } else {
            inflate = LayoutInflater.from(getContext()).inflate(R.layout.progress_loading, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            return new ProgressViewHolder(inflate);
        }
    }

    /**
     * Throws NullPointerException if called before onCreateViewHolder has stored a context.
     */
    public final Context getContext() {
        Context context = this.mcontext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mcontext");
        throw null;
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoViewHolder(View view) {
            super(view);
        }
    }

    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }
}
