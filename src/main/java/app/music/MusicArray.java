/*
 * Builds the whole discography in memory when constructed: six AlbumsModel objects are made first,
 * then grouped by year into MusicModel entries whose type names and release lists run in parallel.
 * Nothing is read from storage or the network, and each instance creates its own lists and models,
 * so changing one MusicArray's lists leaves other instances untouched. Two private helpers supply
 * filler lyrics and growable ArrayLists.
 */
package app.music;

import com.velvovio.pmore.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The discography the music screens show: one MusicModel per year group, in display order. Each
 * group lists its release types and, per type, the releases with their styling, producers and
 * songs. A year of 0 stands for releases without a known year, and an empty release date or buy
 * link means there is none. Song names, people and lyrics are placeholders.
 */
public final class MusicArray {
    /**
     * Ordered newest year first, with the year-0 group last.
     */
    public final ArrayList<MusicModel> objectsArray;

    public MusicArray() {
        // By their literals, the arguments run: three #RRGGBB colour strings, three font resource
        // and size pairs, three boolean flags, cover drawable, title, release date in MM/DD/YYYY
        // form (04/19/2017 below shows the month comes first), buy link, info icon, producers and
        // songs.
        AlbumsModel afterLaughter = new AlbumsModel("#DEA8CC", "#5B2A4E", "#FFFFFF", R.font.al, 26, R.font.al, 18, R.font.helveticaneuelight, 16, true, false, false,
                R.drawable.music_cover_after_laughter, "After Laughter", "05/12/2017", "https://example.com/music/after-laughter", R.drawable.music_info_icon,
                arrayListOf(new ProducersModel(R.drawable.music_producer_placeholder, "Placeholder Producer One"), new ProducersModel(R.drawable.music_producer_placeholder, "Placeholder Producer Two")),
                arrayListOf(
                        new SongModel("Opening Song", "musicvid001", arrayListOf(new ProducersModel(R.drawable.music_producer_placeholder, "Placeholder Writer One")), placeholderLyrics("morning")),
                        new SongModel("Middle Song", "musicvid002", arrayListOf(new ProducersModel(R.drawable.music_producer_placeholder, "Placeholder Writer One"), new ProducersModel(R.drawable.music_producer_placeholder, "Placeholder Writer Two")), placeholderLyrics("noon")),
                        new SongModel("Closing Song", "musicvid003", new ArrayList<ProducersModel>(), placeholderLyrics("night"))));
        // Producers are an empty list rather than null, so code reading them can call size and
        // iterate without a null check.
        AlbumsModel hardTimes = new AlbumsModel("#EFC7E1", "#B0306A", "#FFFFFF", R.font.al, 26, R.font.al, 18, R.font.helveticaneuelight, 16, true, true, false,
                R.drawable.music_cover_hard_times, "Hard Times", "04/19/2017", "", R.drawable.music_info_icon,
                new ArrayList<ProducersModel>(),
                arrayListOf(new SongModel("Single Song", "musicvid001", arrayListOf(new ProducersModel(R.drawable.music_producer_placeholder, "Placeholder Writer Three")), placeholderLyrics("rain"))));
        AlbumsModel paramore = new AlbumsModel("#E53935", "#B71C1C", "#FFFFFF", R.font.paramore, 24, R.font.pmoremedium, 18, R.font.pmoremedium, 16, false, false, false,
                R.drawable.music_cover_paramore, "Paramore", "04/05/2013", "https://example.com/music/paramore", R.drawable.music_info_icon,
                arrayListOf(new ProducersModel(R.drawable.music_producer_placeholder, "Placeholder Producer Three")),
                arrayListOf(
                        new SongModel("Red Song", "musicvid004", arrayListOf(new ProducersModel(R.drawable.music_producer_placeholder, "Placeholder Writer Two")), placeholderLyrics("fire")),
                        new SongModel("White Song", "musicvid005", new ArrayList<ProducersModel>(), placeholderLyrics("snow"))));
        AlbumsModel brandNewEyes = new AlbumsModel("#1E5631", "#123A20", "#E8F5E9", R.font.bne, 24, R.font.bne, 18, R.font.timesnewroman, 16, true, true, true,
                R.drawable.music_cover_brand_new_eyes, "Brand New Eyes", "09/29/2009", "https://example.com/music/brand-new-eyes", R.drawable.music_info_icon,
                arrayListOf(new ProducersModel(R.drawable.music_producer_placeholder, "Placeholder Producer Four")),
                arrayListOf(new SongModel("Green Song", "musicvid006", arrayListOf(new ProducersModel(R.drawable.music_producer_placeholder, "Placeholder Writer Four")), placeholderLyrics("leaves"))));
        // The second SongModel argument repeats across albums (musicvid004 and musicvid005 also
        // appear under Paramore), so it cannot serve as a unique key for a song.
        AlbumsModel riot = new AlbumsModel("#F57C00", "#C25E00", "#FFFFFF", R.font.riot, 28, R.font.riot, 18, R.font.helveticaneuelight, 16, true, true, false,
                R.drawable.music_cover_riot, "Riot!", "06/12/2007", "", R.drawable.music_info_icon,
                arrayListOf(new ProducersModel(R.drawable.music_producer_placeholder, "Placeholder Producer Five")),
                arrayListOf(
                        new SongModel("Loud Song", "musicvid004", arrayListOf(new ProducersModel(R.drawable.music_producer_placeholder, "Placeholder Writer Five")), placeholderLyrics("thunder")),
                        new SongModel("Quiet Song", "musicvid005", arrayListOf(new ProducersModel(R.drawable.music_producer_placeholder, "Placeholder Writer Five")), placeholderLyrics("whisper"))));
        // Release date and buy link are both empty, and the release sits in the year-0 group
        // because its year is not known.
        AlbumsModel theBSides = new AlbumsModel("#3A3A3A", "#000000", "#D1CFD0", R.font.thefinalriot, 24, R.font.thefinalriot, 18, R.font.timesnewroman, 16, false, false, false,
                R.drawable.music_cover_the_b_sides, "The B-Sides", "", "", R.drawable.music_info_icon,
                new ArrayList<ProducersModel>(),
                arrayListOf(new SongModel("Hidden Song", "musicvid006", new ArrayList<ProducersModel>(), placeholderLyrics("shadow"))));

        // Each MusicModel takes a year, the release-type names, and one release list per name at
        // the same index: for 2017, Albums pairs with [afterLaughter] and Singles with
        // [hardTimes], so both lists must stay the same length.
        this.objectsArray = arrayListOf(
                new MusicModel(2017, arrayListOf("Albums", "Singles"), arrayListOf(arrayListOf(afterLaughter), arrayListOf(hardTimes))),
                new MusicModel(2013, arrayListOf("Albums"), arrayListOf(arrayListOf(paramore))),
                new MusicModel(2009, arrayListOf("Albums"), arrayListOf(arrayListOf(brandNewEyes))),
                new MusicModel(2007, arrayListOf("Albums"), arrayListOf(arrayListOf(riot))),
                new MusicModel(0, arrayListOf("Compilations"), arrayListOf(arrayListOf(theBSides))));
    }

    /**
     * Made-up verse text built around one word.
     */
    private static String placeholderLyrics(String word) {
        // For "rain" this gives three verse lines, a blank line and "Chorus of rain, rain, rain."
        return "Placeholder verse about the " + word + ",\n"
                + "a second line that rhymes with nothing,\n"
                + "and a third that only fills the page.\n\n"
                + "Chorus of " + word + ", " + word + ", " + word + ".";
    }

    @SafeVarargs
    private static <T> ArrayList<T> arrayListOf(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
