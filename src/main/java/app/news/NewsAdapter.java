/*
 * Feeds a RecyclerView with news rows, rendering each null entry of the backing list as a loading
 * spinner and every other entry as a news post. onCreateViewHolder stores the parent's context and
 * the default preferences in fields, and onBindViewHolder reads them, so binding relies on a
 * holder having been created first, which RecyclerView always does. Binding a post reads the THEME
 * preference to choose a spinner tint, title font and title size. It then starts a Glide image
 * load whose NewsImageListener hides the spinner when the load ends, and fills in the title and
 * date text.
 */
package app.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velvovio.pmore.R;

import java.util.ArrayList;

public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; only the fact that they differ matters.
     */
    private final int TYPE_POST = 0;
    private final int TYPE_LOAD = 1;

    /**
     * Assigned directly from the constructor argument; a null element is shown as a loading row
     * instead of a post.
     */
    public final ArrayList<NewsCell> newsCells;
    /**
     * Set from the parent view on every onCreateViewHolder call and returned by getContext, so it
     * is null until the first holder is created.
     */
    public Context mcontext;
    /**
     * Default shared preferences, refreshed on every onCreateViewHolder call and read by
     * onBindViewHolder for the THEME key.
     */
    public SharedPreferences sharedPreferences;


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    /**
     * Only post rows are bound; a TYPE_LOAD holder needs no data and passes through untouched.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder newsViewHolder, final int i) {
        if (newsViewHolder.getItemViewType() == this.TYPE_POST) {
            SharedPreferences preferences = this.sharedPreferences;
            // An unrecognised theme leaves these at null and 0, and both values are still applied
            // to the title view further down.
            Typeface customFont = null;
            int customFontSize = 0;

            // A missing THEME key yields AFTERLAUGHTER_THEME.
            String sharedPreferencesTheme = preferences.getString("THEME", "AFTERLAUGHTER_THEME");
            ((ProgressBar)newsViewHolder.itemView.findViewById(R.id.newsprogressbar)).setVisibility(View.VISIBLE);
            // Customize UI depending on the selected theme
            if (sharedPreferencesTheme != null) {
                // Each case tints the spinner's indeterminate drawable with MULTIPLY and loads a
                // bundled font. RIOT_THEME uses 8 sp, and every other listed theme uses 20 sp.
                switch(sharedPreferencesTheme) {
                    case "RIOT_THEME":
                        ((ProgressBar)newsViewHolder.itemView.findViewById(R.id.newsprogressbar)).getIndeterminateDrawable().setColorFilter(Color.parseColor("#FF6900"), Mode.MULTIPLY);
                        customFont = ResourcesCompat.getFont(getContext(), R.font.riot);
                        customFontSize = 8;
                        break;
                    case "BNE_THEME":
                        ((ProgressBar)newsViewHolder.itemView.findViewById(R.id.newsprogressbar)).getIndeterminateDrawable().setColorFilter(Color.parseColor("#000000"), Mode.MULTIPLY);
                        customFont = ResourcesCompat.getFont(getContext(), R.font.bne);
                        customFontSize = 20;
                        break;
                    case "PARAMORE_THEME":
                        ((ProgressBar)newsViewHolder.itemView.findViewById(R.id.newsprogressbar)).getIndeterminateDrawable().setColorFilter(Color.parseColor("#FFFFFF"), Mode.MULTIPLY);
                        customFont = ResourcesCompat.getFont(getContext(), R.font.pmoremedium);
                        customFontSize = 20;
                        break;
                    case "AWKIF_THEME":
                        ((ProgressBar)newsViewHolder.itemView.findViewById(R.id.newsprogressbar)).getIndeterminateDrawable().setColorFilter(Color.parseColor("#FFFFFF"), Mode.MULTIPLY);
                        customFont = ResourcesCompat.getFont(getContext(), R.font.awkif);
                        customFontSize = 20;
                        break;
                    case "THEFINALRIOT_THEME":
                        ((ProgressBar)newsViewHolder.itemView.findViewById(R.id.newsprogressbar)).getIndeterminateDrawable().setColorFilter(Color.parseColor("#D1CFD0"), Mode.MULTIPLY);
                        customFont = ResourcesCompat.getFont(getContext(), R.font.thefinalriot);
                        customFontSize = 20;
                        break;

                    case "SINGLESCLUB_THEME":
                        ((ProgressBar)newsViewHolder.itemView.findViewById(R.id.newsprogressbar)).getIndeterminateDrawable().setColorFilter(Color.parseColor("#FFFFFF"), Mode.MULTIPLY);
                        customFont = ResourcesCompat.getFont(getContext(), R.font.timesnewroman);
                        customFontSize = 20;
                        break;
                    case "AFTERLAUGHTER_THEME":
                        ((ProgressBar)newsViewHolder.itemView.findViewById(R.id.newsprogressbar)).getIndeterminateDrawable().setColorFilter(Color.parseColor("#000000"), Mode.MULTIPLY);
                        customFont = ResourcesCompat.getFont(getContext(), R.font.al);
                        customFontSize = 20;

                        break;
                    default:

                        break;
                }
            }

            // Center-crop, HIGH priority and ARGB_8888 decoding. RESOURCE disk caching stores the
            // decoded, transformed image, so rebinding a row can reuse it without transforming
            // again.
            RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.RESOURCE).format(DecodeFormat.PREFER_ARGB_8888);
            RequestManager requestManager = Glide.with(this.getContext());
            // The row was classed as a post by getItemViewType, so this element is non-null.
            NewsCell newsCell = this.newsCells.get(i);
            RequestBuilder<Drawable> requestBuilder = requestManager.load(newsCell.newsimg);
            // The spinner was made visible above on every bind, because a recycled holder may
            // still have it hidden from an earlier load. Loading into the same ImageView makes
            // Glide drop any request a recycled row still had pending. The listener hides the
            // spinner when this request ends, and the image fades in over 500 ms.
            requestBuilder.listener(new NewsImageListener(newsViewHolder)).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade(500)).into((ImageView)newsViewHolder.itemView.findViewById(R.id.newsimg));

            // Customize UI depending on the selected theme
            ((TextView)newsViewHolder.itemView.findViewById(R.id.newstitletxt)).setTypeface(customFont);
            ((TextView)newsViewHolder.itemView.findViewById(R.id.newstitletxt)).setTextSize(2, (float)customFontSize);
            ((TextView)newsViewHolder.itemView.findViewById(R.id.newstitletxt)).setText(this.newsCells.get(i).newstitle);
            ((TextView)newsViewHolder.itemView.findViewById(R.id.newsdatetxt)).setText(this.newsCells.get(i).newsdate);
        }
    }

    /**
     * Refreshes mcontext and sharedPreferences before inflating, then inflates row_news for
     * TYPE_POST and progress_loading for any other view type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        this.mcontext = context;
        // Reads back the field that was just set, so this is still the parent's context.
        context = this.getContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.sharedPreferences = preferences;
        View view;
        if (viewType == this.TYPE_POST) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news, parent, false);
            NewsViewHolder newsHolder = new NewsViewHolder(view);
            return (RecyclerView.ViewHolder)newsHolder;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_loading, parent, false);
            LoadingViewHolder loadingHolder = new LoadingViewHolder(view);
            return (RecyclerView.ViewHolder)loadingHolder;
        }
    }

    public NewsAdapter(@NonNull ArrayList<NewsCell> newsCells) {
        super();
        this.newsCells = newsCells;
    }

    @Override
    public int getItemCount() {
        return this.newsCells.size();
    }

    /**
     * A null entry at this position makes it a loading row.
     */
    @Override
    public int getItemViewType(int position) {
        return this.newsCells.get(position) == null ? this.TYPE_LOAD : this.TYPE_POST;
    }

    /**
     * Returns null until onCreateViewHolder has run once.
     */
    public final Context getContext() {
        return this.mcontext;
    }

    /**
     * Neither holder keeps view references; child views are found with findViewById on every bind.
     */
    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        public NewsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
