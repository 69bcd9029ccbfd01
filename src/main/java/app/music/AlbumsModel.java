/*
 * Holds one album's display theme (three color strings, three font resources with sizes and case
 * flags), its cover and info image resource ids, title, release date, buy link, producers and
 * songs. Instances are immutable in their fields, but the two lists are held by reference. equals
 * compares all nineteen fields, and hashCode folds the same fields in the same order with a factor
 * of 31, so equal albums hash alike. HorizontalMusicAdapter loads albumCoverArt as an image and
 * shows albumTitle.
 */
package app.music;

import hashing.HashCodes;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumsModel {
    /**
     * An int resource reference that HorizontalMusicAdapter hands to Glide's load.
     */
    public final int albumCoverArt;
    public final String albumBuyLink;
    public final int albumInfoIcon;
    public final String albumReleaseDate;
    public final String albumTitle;
    public final int lyricsFont;
    public final boolean lyricsFontUppercase;
    /**
     * Must be non-null for hashCode, which calls primaryColor.hashCode() directly; the other
     * strings are only compared null-tolerantly in equals.
     */
    public final String primaryColor;
    public final int primaryFont;
    public final boolean primaryFontUppercase;
    public final String secondaryColor;
    public final int secondaryFont;
    public final boolean secondaryFontUppercase;
    public final int primaryFontSize;
    public final int lyricsFontSize;
    public final int secondaryFontSize;
    public final String textColor;

    /**
     * Never null once constructed, because the constructor checks it.
     */
    public final ArrayList<SongModel> albumSongs;

    /**
     * Not null-checked in the constructor, but hashCode passes it to HashUtil.combineHash, which
     * calls its hashCode, so it must be non-null for hashing.
     */
    public final ArrayList<ProducersModel> albumProducers;

    /**
     * Only albumSongs is null-checked; both lists are stored as given, so later changes to them
     * change equals, hashCode and toString results.
     */
    public AlbumsModel(String primaryColor, String secondaryColor, String textColor, int primaryFont, int primaryFontSize, int secondaryFont, int secondaryFontSize, int lyricsFont, int lyricsFontSize, boolean primaryFontUppercase, boolean secondaryFontUppercase, boolean lyricsFontUppercase, int albumCoverArt, String albumTitle, String albumReleaseDate, String albumBuyLink, int albumInfoIcon, ArrayList<ProducersModel> albumProducers, ArrayList<SongModel> albumSongs) {
        Intrinsics.checkNotNullParameter(albumSongs, "albumsongs");
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.textColor = textColor;
        this.primaryFont = primaryFont;
        this.primaryFontSize = primaryFontSize;
        this.secondaryFont = secondaryFont;
        this.secondaryFontSize = secondaryFontSize;
        this.lyricsFont = lyricsFont;
        this.lyricsFontSize = lyricsFontSize;
        this.primaryFontUppercase = primaryFontUppercase;
        this.secondaryFontUppercase = secondaryFontUppercase;
        this.lyricsFontUppercase = lyricsFontUppercase;
        this.albumCoverArt = albumCoverArt;
        this.albumTitle = albumTitle;
        this.albumReleaseDate = albumReleaseDate;
        this.albumBuyLink = albumBuyLink;
        this.albumInfoIcon = albumInfoIcon;
        this.albumProducers = albumProducers;
        this.albumSongs = albumSongs;
    }

    /**
     * Checks fields in constructor order and returns at the first mismatch; strings and lists are
     * compared with null-tolerant equality, and lists compare element by element, so two albums
     * with equal songs in a different order are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlbumsModel)) {
            return false;
        }
        AlbumsModel albumsModel = (AlbumsModel) obj;
        if (!Intrinsics.areEqual(this.primaryColor, albumsModel.primaryColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secondaryColor, albumsModel.secondaryColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textColor, albumsModel.textColor)) {
            return false;
        }
        if (this.primaryFont != albumsModel.primaryFont) {
            return false;
        }
        if (this.primaryFontSize != albumsModel.primaryFontSize) {
            return false;
        }
        if (this.secondaryFont != albumsModel.secondaryFont) {
            return false;
        }
        if (this.secondaryFontSize != albumsModel.secondaryFontSize) {
            return false;
        }
        if (this.lyricsFont != albumsModel.lyricsFont) {
            return false;
        }
        if (this.lyricsFontSize != albumsModel.lyricsFontSize) {
            return false;
        }
        if (this.primaryFontUppercase != albumsModel.primaryFontUppercase) {
            return false;
        }
        if (this.secondaryFontUppercase != albumsModel.secondaryFontUppercase) {
            return false;
        }
        if (this.lyricsFontUppercase != albumsModel.lyricsFontUppercase) {
            return false;
        }
        if (this.albumCoverArt != albumsModel.albumCoverArt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albumTitle, albumsModel.albumTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albumReleaseDate, albumsModel.albumReleaseDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albumBuyLink, albumsModel.albumBuyLink)) {
            return false;
        }
        if (this.albumInfoIcon != albumsModel.albumInfoIcon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albumProducers, albumsModel.albumProducers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albumSongs, albumsModel.albumSongs)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from primaryColor's hash times 31, mixes in each later string with
        // HashCodes.combine, and adds each int field before multiplying by 31; each boolean adds 1
        // when true and 0 when false. The order matters: swapping two fields changes the result.
        int combined = (HashCodes.combine(this.albumBuyLink, HashCodes.combine(this.albumReleaseDate, HashCodes.combine(this.albumTitle, ((((((((((((((((((((HashCodes.combine(this.textColor, HashCodes.combine(this.secondaryColor, this.primaryColor.hashCode() * 31, 31), 31) + this.primaryFont) * 31) + this.primaryFontSize) * 31) + this.secondaryFont) * 31) + this.secondaryFontSize) * 31) + this.lyricsFont) * 31) + this.lyricsFontSize) * 31) + (this.primaryFontUppercase ? 1 : 0)) * 31) + (this.secondaryFontUppercase ? 1 : 0)) * 31) + (this.lyricsFontUppercase ? 1 : 0)) * 31) + this.albumCoverArt) * 31), 31), 31), 31) + this.albumInfoIcon) * 31;
        // Final step is (combined + producers hash) * 31 + songs hash; with combined 10, a
        // producers hash of 2 and a songs hash of 5 this gives (10 + 2) * 31 + 5 = 377.
        return this.albumSongs.hashCode() + HashUtil.combineHash(this.albumProducers, combined, 31);
    }

    @Override
    public String toString() {
        // Lists field names in constructor order; the lists print through their own toString, so
        // each song and producer appears in full.
        StringBuilder builder = new StringBuilder("AlbumsModel(primarycolor=");
        builder.append(this.primaryColor);
        builder.append(", secondarycolor=");
        builder.append(this.secondaryColor);
        builder.append(", textcolor=");
        builder.append(this.textColor);
        builder.append(", primaryfont=");
        builder.append(this.primaryFont);
        builder.append(", primaryfontsize=");
        builder.append(this.primaryFontSize);
        builder.append(", secondaryfont=");
        builder.append(this.secondaryFont);
        builder.append(", secondaryfontsize=");
        builder.append(this.secondaryFontSize);
        builder.append(", lyricsfont=");
        builder.append(this.lyricsFont);
        builder.append(", lyricsfontsize=");
        builder.append(this.lyricsFontSize);
        builder.append(", primaryfontuppercase=");
        builder.append(this.primaryFontUppercase);
        builder.append(", secondaryfontuppercase=");
        builder.append(this.secondaryFontUppercase);
        builder.append(", lyricsfontuppercase=");
        builder.append(this.lyricsFontUppercase);
        builder.append(", albumcoverart=");
        builder.append(this.albumCoverArt);
        builder.append(", albumtitle=");
        builder.append(this.albumTitle);
        builder.append(", albumreleasedate=");
        builder.append(this.albumReleaseDate);
        builder.append(", albumbuylink=");
        builder.append(this.albumBuyLink);
        builder.append(", albuminfoicon=");
        builder.append(this.albumInfoIcon);
        builder.append(", albumproducers=");
        builder.append(this.albumProducers);
        builder.append(", albumsongs=");
        builder.append(this.albumSongs);
        builder.append(')');
        return builder.toString();
    }
}
