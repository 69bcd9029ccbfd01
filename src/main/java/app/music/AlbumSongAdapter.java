/*
 * Shows an album's songs as RecyclerView rows, with each song name forced to upper or lower case
 * and styled with the color, font resource and text size given at construction. RecyclerView calls
 * getItemCount for the row count, onCreateViewHolder to inflate a row, and onBindViewHolder to
 * fill the row's text view and tint its arrow image. Every row shares the same style settings,
 * which are fixed for the adapter's lifetime.
 */
package app.music;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.pmore.R;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumSongAdapter extends RecyclerView.Adapter {
    /**
     * Used only to look up the font resource on each bind.
     */
    public final Context context;

    /**
     * Font resource id passed to ResourcesCompat.getFont on every bind, so it must name an
     * existing font resource.
     */
    public final int fontStyle;
    /**
     * May be null, in which case the list shows no rows; rows are read from it by position at bind
     * time.
     */
    public final ArrayList<SongModel> songs;
    /**
     * Drives both the song text color and the arrow tint; it must be a string Color.parseColor
     * accepts, such as "#RRGGBB", or every bind throws.
     */
    public final String songTextColor;
    /**
     * Read as scaled pixels, so 16 renders as 16sp and follows the user's font scale.
     */
    public final int textSize;
    /**
     * True shows names in upper case, false in lower case; no row keeps the name's own casing.
     */
    public final boolean uppercase;

    public final class AlbumSongViewHolder extends RecyclerView.ViewHolder {
        public AlbumSongViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Only songTextColor is null-checked; songs is kept as the same list reference, so later
     * changes to it show on the next bind.
     */
    public AlbumSongAdapter(Context context, String songTextColor, int textSize, int fontStyle, boolean uppercase, ArrayList<SongModel> songs) {
        Intrinsics.checkNotNullParameter(songTextColor, "songTextColor");
        this.context = context;
        this.songTextColor = songTextColor;
        this.textSize = textSize;
        this.fontStyle = fontStyle;
        this.uppercase = uppercase;
        this.songs = songs;
    }

    @Override
    public int getItemCount() {
        ArrayList<SongModel> songList = this.songs;
        if (songList != null) {
            return songList.size();
        }
        return 0;
    }

    /**
     * Sets the text from songs[position], then applies color, font, size, arrow tint and
     * selection. songs must be non-null and position in range here, even though getItemCount
     * tolerates a null list. Selecting the text view is what lets a marquee-ellipsized label
     * scroll, when the layout asks for marquee.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String text;
        AlbumSongViewHolder albumSongViewHolder = (AlbumSongViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(albumSongViewHolder, "albumViewHolder");
        // Case is converted on each bind, so "Song A" shows as "SONG A" when uppercase is true and
        // as "song a" otherwise.
        if (this.uppercase) {
            TextView textView = (TextView) albumSongViewHolder.itemView.findViewById(R.id.album_song_row_text);
            ArrayList<SongModel> songList = this.songs;
            Intrinsics.checkNotNull(songList);
            String songName = songList.get(position).songName;
            if (songName != null) {
                // Locale.ROOT keeps the case mapping the same whatever the device language is.
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                String upperCase = songName.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                text = upperCase;
            } else {
                // A null name sets null text, which a TextView shows as empty.
                text = null;
            }
            textView.setText(text);
        } else {
            TextView textView = (TextView) albumSongViewHolder.itemView.findViewById(R.id.album_song_row_text);
            ArrayList<SongModel> songList = this.songs;
            Intrinsics.checkNotNull(songList);
            String songName = songList.get(position).songName;
            if (songName != null) {
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                String lowerCase = songName.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                text = lowerCase;
            } else {
                text = null;
            }
            textView.setText(text);
        }
        ((TextView) albumSongViewHolder.itemView.findViewById(R.id.album_song_row_text)).setTextColor(Color.parseColor(this.songTextColor));
        ((TextView) albumSongViewHolder.itemView.findViewById(R.id.album_song_row_text)).setTypeface(ResourcesCompat.getFont(this.context, this.fontStyle));
        ((TextView) albumSongViewHolder.itemView.findViewById(R.id.album_song_row_text)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) this.textSize);
        ((ImageView) albumSongViewHolder.itemView.findViewById(R.id.album_song_row_arrow)).setColorFilter(Color.parseColor(this.songTextColor));
        ((TextView) albumSongViewHolder.itemView.findViewById(R.id.album_song_row_text)).setSelected(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_album, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        AlbumSongViewHolder albumSongViewHolder = new AlbumSongViewHolder(view);
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "viewGroup.context");
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        return albumSongViewHolder;
    }
}
