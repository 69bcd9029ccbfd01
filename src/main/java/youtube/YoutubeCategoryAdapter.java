/*
 * Shows a channel's playlists as RecyclerView rows, one youtube_categ_cell per playlist, with its
 * title and medium thumbnail. Rows come only from the first YoutubeCategory in the list, for both
 * the count and the binding. onCreateViewHolder stores the parent's context, which getMContext
 * returns for the Glide load in onBindViewHolder. Each bind shows a tinted progress bar and passes
 * it to ThumbnailLoadListener.
 */
package youtube;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velvovio.pmore.R;

import java.util.List;

public final class YoutubeCategoryAdapter extends RecyclerView.Adapter<YoutubeCategoryAdapter.YoutubeCategoryViewHolder> {
    /**
     * Assigned by onCreateViewHolder; any earlier getMContext call throws, so binding depends on a
     * holder having been created first.
     */
    public Context mContext;
    private SharedPreferences sp;
    public final List<YoutubeCategory> categories;

    /**
     * The list is stored as given; edits to it need an adapter notification before rows change.
     */
    public YoutubeCategoryAdapter(List<YoutubeCategory> categories) {
        this.categories = categories;
    }

    @Override
    public YoutubeCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.youtube_categ_cell, viewGroup, false);
        YoutubeCategoryViewHolder ytCategoryViewHolder = new YoutubeCategoryViewHolder(v);
        mContext = viewGroup.getContext();
        sp = PreferenceManager.getDefaultSharedPreferences(getMContext());
        return ytCategoryViewHolder;
    }

    /**
     * The spinner is shown and tinted red on each bind, so a reused cell starts its new load with
     * it visible.
     */
    @Override
    public void onBindViewHolder(YoutubeCategoryViewHolder youtubeCategViewHolder, int position) {
        ((ProgressBar) youtubeCategViewHolder.itemView.findViewById(R.id.ytcategprogressbar)).setVisibility(View.VISIBLE);
        ((ProgressBar) youtubeCategViewHolder.itemView.findViewById(R.id.ytcategprogressbar)).getIndeterminateDrawable()
                .setColorFilter(Color.parseColor("#E42219"), PorterDuff.Mode.MULTIPLY);

        // Loads at the image's own size in full ARGB_8888 colour, with the fetched data kept in
        // the disk cache and the memory cache in use, at high priority.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        // position must be below the first category's playlist count, which getItemCount returns.
        YoutubeCategory.Playlist playlist = categories.get(0).getItems().get(position);
        ((TextView) youtubeCategViewHolder.itemView.findViewById(R.id.ytcategtitle)).setText(playlist.snippet.title);
        // Unlike the video adapter, the title is set before the load, so a null thumbnail chain
        // throws a NullPointerException after the title is shown.
        Glide.with(getMContext())
                .load(playlist.snippet.thumbnails.medium.url)
                .apply(options)
                .listener(new ThumbnailLoadListener((ProgressBar) youtubeCategViewHolder.itemView.findViewById(R.id.ytcategprogressbar)))
                .into((ImageView) youtubeCategViewHolder.itemView.findViewById(R.id.ytcategthumbnail));
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (categories != null && !categories.isEmpty()) {
            // For example, a first category holding 5 playlists yields 5 rows; later categories
            // are never counted.
            return categories.get(0).getItems().size();
        }
        return 0;
    }

    /**
     * Returns the stored context or throws UninitializedPropertyAccessException when no holder
     * exists yet.
     */
    public final Context getMContext() {
        Context context = this.mContext;
        if (context == null) {
            throw new kotlin.UninitializedPropertyAccessException("lateinit property mContext has not been initialized");
        }
        return context;
    }

    /**
     * Keeps no fields; views are found by id on every bind.
     */
    public final class YoutubeCategoryViewHolder extends RecyclerView.ViewHolder {
        public YoutubeCategoryViewHolder(View v) {
            super(v);
        }
    }
}
