/*
 * Shows the videos of a list of YoutubeSection objects as RecyclerView rows, one youtube_cell per
 * video, with its title and medium thumbnail. Only the first section's videos are used, both for
 * the row count and for binding. onCreateViewHolder stores the parent's context in mContext, and
 * onBindViewHolder reads it through getMContext to start a Glide load. Each load shows a tinted
 * progress bar and passes it to ThumbnailLoadListener.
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

public final class YoutubeAdapter extends RecyclerView.Adapter<YoutubeAdapter.YoutubeViewHolder> {
    /**
     * Set in onCreateViewHolder; getMContext throws until then, so binding relies on RecyclerView
     * creating a holder before it binds one.
     */
    public Context mContext;
    private SharedPreferences sp;
    public final List<YoutubeSection> sections;

    /**
     * The list is kept by reference, so later changes to it show only after the adapter is
     * notified.
     */
    public YoutubeAdapter(List<YoutubeSection> sections) {
        this.sections = sections;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (sections != null && !sections.isEmpty()) {
            // A first section with 12 videos gives 12 rows, whatever follows it; getItems throws
            // if that section's items were never filled.
            return sections.get(0).getItems().size();
        }
        return 0;
    }

    @Override
    public YoutubeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.youtube_cell, viewGroup, false);
        YoutubeViewHolder ytViewHolder = new YoutubeViewHolder(v);
        mContext = viewGroup.getContext();
        sp = PreferenceManager.getDefaultSharedPreferences(getMContext());
        return ytViewHolder;
    }

    /**
     * The spinner is made visible and tinted red on every bind, so a recycled cell shows it again
     * whatever an earlier bind left.
     */
    @Override
    public void onBindViewHolder(YoutubeViewHolder youtubeViewHolder, int position) {
        ((ProgressBar) youtubeViewHolder.itemView.findViewById(R.id.ytprogressbar)).setVisibility(View.VISIBLE);
        ((ProgressBar) youtubeViewHolder.itemView.findViewById(R.id.ytprogressbar)).getIndeterminateDrawable()
                .setColorFilter(Color.parseColor("#E42219"), PorterDuff.Mode.MULTIPLY);

        // Decodes at the source size in ARGB_8888, caches the downloaded data on disk, keeps the
        // memory cache on and loads at high priority.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        // position indexes the first section only, matching getItemCount.
        YoutubeSection.Video video = sections.get(0).getItems().get(position);
        // A null snippet, thumbnails or medium entry throws a NullPointerException here, before
        // the title is set.
        Glide.with(getMContext())
                .load(video.snippet.thumbnails.medium.url)
                .apply(options)
                .listener(new ThumbnailLoadListener((ProgressBar) youtubeViewHolder.itemView.findViewById(R.id.ytprogressbar)))
                .into((ImageView) youtubeViewHolder.itemView.findViewById(R.id.ytthumbnail));

        ((TextView) youtubeViewHolder.itemView.findViewById(R.id.yttitle)).setText(video.snippet.title);
    }

    /**
     * Throws UninitializedPropertyAccessException if called before any holder has been created.
     */
    public final Context getMContext() {
        Context context = this.mContext;
        if (context == null) {
            throw new kotlin.UninitializedPropertyAccessException("lateinit property mContext has not been initialized");
        }
        return context;
    }

    /**
     * The holder keeps no view references, so each bind looks up its views by id.
     */
    public final class YoutubeViewHolder extends RecyclerView.ViewHolder {
        public YoutubeViewHolder(View v) {
            super(v);
        }
    }
}
