/*
 * Shows albums as cards in a horizontal RecyclerView, each with a cover image loaded by Glide, a
 * title, and theme colors read from ThemeManager. The albums list is assigned from outside and
 * read by position on each bind. Each bound row gets its position as a tag and an
 * AlbumClickListener built with this adapter and that position.
 */
package app.music;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.awards.AlbumClickListener;
import app.ui.ThemeManager;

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

import kotlin.jvm.internal.Intrinsics;

public final class HorizontalMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Null until assigned from outside; while it is null the list shows no rows, but it must be
     * set before any bind runs.
     */
    public ArrayList<AlbumsModel> albums;

    public static final class HorizontalMusicViewHolder extends RecyclerView.ViewHolder {
        public HorizontalMusicViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Only the context is stored; albums starts unset.
     */
    public HorizontalMusicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        ArrayList<AlbumsModel> albumList = this.albums;
        if (albumList == null) {
            return 0;
        }
        return albumList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Center-crops, loads at high priority, caches the transformed result on disk, and decodes
        // to ARGB_8888, which keeps full color at four bytes per pixel.
        RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.RESOURCE).format(DecodeFormat.PREFER_ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n       \u2026eFormat.PREFER_ARGB_8888)");
        RequestManager requestManager = Glide.with(holder.itemView);
        ArrayList<AlbumsModel> albumList = this.albums;
        Intrinsics.checkNotNull(albumList);
        // albumCoverArt is an int, so Glide treats it as a resource id rather than a URL.
        RequestBuilder<Drawable> requestBuilder = requestManager.load(albumList.get(position).albumCoverArt);
        Intrinsics.checkNotNullExpressionValue(requestBuilder, "with(holder.itemView)\n  \u2026[position].albumcoverart)");
        // Cross-fades the image in over 500 ms once it loads.
        requestBuilder.apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade(500)).into((ImageView) holder.itemView.findViewById(R.id.horizontal_albumcoverart));
        // The title and card border colors come from ThemeManager's static fields as they are at
        // bind time.
        ArrayList<AlbumsModel> titleAlbumList = this.albums;
        Intrinsics.checkNotNull(titleAlbumList);
        ((TextView) holder.itemView.findViewById(R.id.horizontal_albumtitle)).setText(titleAlbumList.get(position).albumTitle);
        ((TextView) holder.itemView.findViewById(R.id.horizontal_albumtitle)).setTextColor(ThemeManager.primaryColor);
        ((CardView) holder.itemView.findViewById(R.id.horizontal_albumcoverart_border)).setCardBackgroundColor(ThemeManager.navigationColor);
        // The position is captured at bind time, so after the list changes the adapter must be
        // notified so rows rebind and tag and listener see the new positions.
        holder.itemView.setTag(Integer.valueOf(position));
        holder.itemView.setOnClickListener(new AlbumClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_horizontal_music, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new HorizontalMusicViewHolder(itemView);
    }
}
