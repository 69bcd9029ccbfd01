/*
 * Holds one song's name, video URL, songwriter list and lyrics, and implements Parcelable so songs
 * can be passed in a Parcel. writeToParcel writes name, URL, songwriters and lyrics in that order,
 * and CREATOR reads them back in the same order. The songwriter list is written and read with
 * parcelable-list calls from Android Q onward and with generic list calls below it. equals and
 * hashCode cover all four fields.
 */
package app.music;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SongModel implements Parcelable {
    public final String songLyrics;
    public final String songName;
    public final ArrayList<ProducersModel> songSongwriters;

    public final String songVideoUrl;
    /**
     * Android locates this creator through the public static CREATOR field.
     */
    public static final Parcelable.Creator<SongModel> CREATOR = new Parcelable.Creator<SongModel>() {
        @Override
        public SongModel createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Any string that comes back null makes checkNotNull throw, so every string written
            // must be non-null for reading to succeed.
            String songName = in.readString();
            Intrinsics.checkNotNull(songName);
            String songVideoUrl = in.readString();
            Intrinsics.checkNotNull(songVideoUrl);
            ArrayList<ProducersModel> songwriters = new ArrayList<>();
            // Both sides test the same SDK level, so the reader takes the branch matching the one
            // the writer took and the list is decoded in the form it was encoded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The ProducersModel class loader lets the parcel find ProducersModel.CREATOR when
                // rebuilding each entry.
                in.readParcelableList(songwriters, ProducersModel.class.getClassLoader());
            } else {
                in.readList(songwriters, ProducersModel.class.getClassLoader());
            }
            String songLyrics = in.readString();
            Intrinsics.checkNotNull(songLyrics);
            return new SongModel(songName, songVideoUrl, songwriters, songLyrics);
        }

        @Override
        public SongModel[] newArray(int size) {
            return new SongModel[size];
        }
    };

    /**
     * Fields are stored as given, with no null checks; the songwriter list is kept by reference.
     */
    public SongModel(String songName, String songVideoUrl, ArrayList<ProducersModel> songSongwriters, String songLyrics) {
        this.songName = songName;
        this.songVideoUrl = songVideoUrl;
        this.songSongwriters = songSongwriters;
        this.songLyrics = songLyrics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SongModel)) {
            return false;
        }
        SongModel songModel = (SongModel) obj;
        if (!Intrinsics.areEqual(this.songName, songModel.songName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.songVideoUrl, songModel.songVideoUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.songSongwriters, songModel.songSongwriters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.songLyrics, songModel.songLyrics)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.songName;
        int lyricsHash = 0;
        int nameHash = name == null ? 0 : name.hashCode();
        String videoUrl = this.songVideoUrl;
        // Null strings hash as 0, but songSongwriters must be non-null. The result is ((url + name
        // * 31) * 31 + writers) * 31 + lyrics: name 1, URL 2, an empty writer list (hash 1) and
        // lyrics 3 give (2 + 31) * 31 = 1023, then (1023 + 1) * 31 = 31744, then 31747.
        int combined = HashUtil.combineHash(this.songSongwriters, ((videoUrl == null ? 0 : videoUrl.hashCode()) + (nameHash * 31)) * 31, 31);
        String lyrics = this.songLyrics;
        if (lyrics != null) {
            lyricsHash = lyrics.hashCode();
        }
        return lyricsHash + combined;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SongModel(songname=");
        builder.append(this.songName);
        builder.append(", songvideourl=");
        builder.append(this.songVideoUrl);
        builder.append(", songsongwriters=");
        builder.append(this.songSongwriters);
        builder.append(", songlyrics=");
        builder.append(this.songLyrics);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Fields are written in the order that CREATOR reads them; changing one side alone breaks
        // parcels.
        parcel.writeString(this.songName);
        parcel.writeString(this.songVideoUrl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // writeParcelableList records each producer through its own writeToParcel, and flags
            // is passed on to each entry.
            parcel.writeParcelableList(this.songSongwriters, flags);
        } else {
            parcel.writeList(this.songSongwriters);
        }
        parcel.writeString(this.songLyrics);
    }
}
