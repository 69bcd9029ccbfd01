/*
 * Turns a tap on one album cell into a launch of the Album activity, copying the chosen
 * AlbumsModel's fields into intent extras. The adapter and row position are fixed when the
 * listener is made, but the adapter's list is read only when the tap happens, so the album sent is
 * whatever sits at that index then.
 */
package app.awards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvovio.pmore.music.Album;

import app.music.AlbumsModel;
import app.music.HorizontalMusicAdapter;

/**
 * Opens the Album screen for the album at position in the adapter's list, passing every album_*
 * extra that Album reads.
 */
public final class AlbumClickListener implements View.OnClickListener {
    public final HorizontalMusicAdapter adapter;
    public final int position;

    public AlbumClickListener(HorizontalMusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // get throws IndexOutOfBoundsException if the list has shrunk to position or fewer entries
        // since this listener was created.
        AlbumsModel album = adapter.albums.get(position);
        Context context = adapter.context;
        Intent intent = new Intent(context, Album.class);
        Bundle bundle = new Bundle();
        bundle.putString("album_buylink", album.albumBuyLink);
        // Cover art, info icon and fonts are resource ids passed as ints, so Album must read each
        // key with the getter of the same type; a key read with another type, or never put, comes
        // back as that getter's default.
        bundle.putInt("album_coverart", album.albumCoverArt);
        bundle.putString("album_title", album.albumTitle);
        bundle.putString("album_releasedate", album.albumReleaseDate);
        bundle.putInt("album_info_icon", album.albumInfoIcon);
        bundle.putString("album_primary_color", album.primaryColor);
        bundle.putString("album_secondary_color", album.secondaryColor);
        bundle.putString("album_text_color", album.textColor);
        bundle.putInt("album_primary_font", album.primaryFont);
        bundle.putInt("album_primary_font_size", album.primaryFontSize);
        bundle.putInt("album_secondary_font", album.secondaryFont);
        bundle.putInt("album_secondary_font_size", album.secondaryFontSize);
        bundle.putInt("album_lyrics_font", album.lyricsFont);
        bundle.putInt("album_lyrics_font_size", album.lyricsFontSize);
        bundle.putBoolean("album_primary_font_uppercase", album.primaryFontUppercase);
        bundle.putBoolean("album_secondary_font_uppercase", album.secondaryFontUppercase);
        bundle.putBoolean("album_lyrics_font_uppercase", album.lyricsFontUppercase);
        bundle.putParcelableArrayList("album_producers", album.albumProducers);
        bundle.putParcelableArrayList("album_songs", album.albumSongs);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
