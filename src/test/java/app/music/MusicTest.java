/*
 * Walks the music screens the way a user reaches them. Opening drawer row 3 waits for the spinner
 * and then reads the sectioned year list. Tapping a release card starts Album from the Intent that
 * MainActivity recorded, and the tests follow on to SongActivity and the Producers pop-up. Every
 * hop builds the next Activity from the previous one's recorded Intent, because Robolectric
 * records started activities and never launches them. A fixed idleFor follows each async wait so
 * that layout and binding can settle before the views are read.
 */
package app.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;

import app.awards.AlbumClickListener;
import app.recycler.SectionAdapterList;
import app.ui.ThemeManager;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.velvovio.pmore.R;
import com.velvovio.pmore.TestSupport;
import com.velvovio.pmore.menu.MainActivity;
import com.velvovio.pmore.music.Album;
import com.velvovio.pmore.music.SongActivity;
import com.velvovio.pmore.music.producers.Producers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/** The music list, an album, a song and the producers/songwriters pop-up, reached as a user does. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /**
     * Set by openMusicList or the first test, and read by tapCard to find the Intent that the card
     * tap recorded.
     */
    private MainActivity main;

    /** Drawer row 3 of MainActivity; returns the music list once its sections are shown. */
    private RecyclerView openMusicList() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        TestSupport.drawerRow(main, 3);
        ProgressBar spinner = main.findViewById(R.id.music_progress_bar);
        // The spinner turns INVISIBLE once loading is done; the list is read only after that so
        // its adapter is filled.
        TestSupport.idleUntil(() -> spinner.getVisibility() == View.INVISIBLE, 5000);
        TestSupport.idleFor(200);
        return main.findViewById(R.id.mrv);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind a holder for the position.
        // findViewHolderForAdapterPosition returns null for an unbound position, which would throw
        // here.
        list.scrollToPosition(position);
        TestSupport.idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the first card of the strip at that list position and starts the Album it asks for. */
    private Album tapCard(RecyclerView list, int position) {
        ((RecyclerView) row(list, position).findViewById(R.id.horizontal_rv)).getChildAt(0).performClick();
        // Uses the Intent recorded on main by the card's click, so the card tap must come before
        // this call and after any earlier activity start has been consumed.
        return Robolectric.buildActivity(Album.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The album's toolbar menu once the toolbar has built it. */
    private static Menu menu(Album album) {
        // The toolbar inflates its menu after setup has returned, so it idles briefly before
        // reading the menu.
        TestSupport.idleFor(100);
        return ((Toolbar) album.findViewById(R.id.album_toolbar)).getMenu();
    }

    /** The Album that AlbumClickListener opens for the first of these releases. */
    private static Album albumOf(ArrayList<AlbumsModel> releases) {
        // A bare Activity acts as the context for the strip adapter so that the listener has
        // something to start Album from; the shelf itself shows nothing.
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalMusicAdapter strip = new HorizontalMusicAdapter(shelf);
        strip.albums = releases;
        // Position 0 selects the first release in the list, and the View argument is passed as
        // null.
        new AlbumClickListener(strip, 0).onClick(null);
        return started(Album.class, shelf).get();
    }

    private static <T extends Activity> ActivityController<T> started(Class<T> type, Activity from) {
        // Takes the Intent from the given activity's started queue, so each call consumes one
        // Intent; the assert catches a start aimed at the wrong screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void drawerRowThreeShowsYearSectionsOfThemedReleaseStripsAfterTheSpinner() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // The start time is taken just before the drawer tap, so the later check measures how long
        // the spinner stays visible.
        long start = System.nanoTime();
        TestSupport.drawerRow(main, 3);
        ProgressBar spinner = main.findViewById(R.id.music_progress_bar);
        RecyclerView list = main.findViewById(R.id.mrv);
        TextView title = main.findViewById(R.id.activity_main_toolbar_title);
        assertEquals("MUSIC", title.getText().toString());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        TestSupport.idleUntil(() -> spinner.getVisibility() == View.INVISIBLE, 5000);
        // Nanoseconds divided by 1,000,000 give milliseconds, so the spinner has to stay visible
        // for at least one second before it hides.
        assertTrue((System.nanoTime() - start) / 1_000_000 >= 1000);
        TestSupport.idleFor(200);

        // Eleven rows: a year header followed by one or two type rows for each year group,
        // matching the section tables in the background-thread test.
        assertEquals(11, list.getAdapter().getItemCount());
        // Row 0 is a header, which is a bare TextView, so the cast applies only to header
        // positions.
        TextView year = (TextView) row(list, 0);
        assertEquals("2017", year.getText().toString());
        assertEquals(ThemeManager.primaryColor, year.getCurrentTextColor());
        assertEquals(ThemeManager.navigationColor, ((ColorDrawable) year.getBackground()).getColor());
        View singles = row(list, 2);
        assertEquals("Singles", text(singles, R.id.vertical_album_type));
        View card = ((RecyclerView) singles.findViewById(R.id.horizontal_rv)).getChildAt(0);
        assertEquals("Hard Times", text(card, R.id.horizontal_albumtitle));
        assertEquals(ThemeManager.primaryColor, ((TextView) card.findViewById(R.id.horizontal_albumtitle)).getCurrentTextColor());
        assertEquals(ThemeManager.navigationColor, ((CardView) card.findViewById(R.id.horizontal_albumcoverart_border)).getCardBackgroundColor().getDefaultColor());
        assertNotNull(((ImageView) card.findViewById(R.id.horizontal_albumcoverart)).getDrawable());
        // Row 9 is the header of the last group; a group without a known year shows "-".
        assertEquals("-", ((TextView) row(list, 9)).getText().toString());
        assertEquals("Compilations", text(row(list, 10), R.id.vertical_album_type));

        // Tapping the toolbar title scrolls the list back to the top; the idle lets that scroll
        // finish before the first visible position is read.
        title.performClick();
        TestSupport.idleFor(100);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void recreatedViewShowsEachSectionOnce() {
        openMusicList();
        androidx.fragment.app.Fragment music = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_id);
        // Detaching and reattaching destroys and recreates the fragment's view. This runs the load
        // again, and the count of 11 shows the sections are not added a second time.
        main.getSupportFragmentManager().beginTransaction().detach(music).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(music).commitNow();
        ProgressBar spinner = main.findViewById(R.id.music_progress_bar);
        TestSupport.idleUntil(() -> spinner.getVisibility() == View.INVISIBLE, 5000);
        TestSupport.idleFor(200);
        assertEquals(11, ((RecyclerView) main.findViewById(R.id.mrv)).getAdapter().getItemCount());
    }

    @Test
    public void sectionListPlacesHeadersAndRowsOfSectionsAddedFromABackgroundThread() throws Exception {
        SectionAdapterList adapter = new SectionAdapterList();
        // Sections are added off the main thread, and join waits for the loader; the idle then
        // lets any work the adapter posts to the main thread run before counts are read.
        Thread loader = new Thread(() -> {
            for (MusicModel group : new MusicArray().objectsArray) {
                adapter.addSection(new AlbumSectionAdapter(RuntimeEnvironment.getApplication(), String.valueOf(group.year), group.types, group.albums));
            }
        });
        loader.start();
        loader.join();
        TestSupport.idleFor(20);
        // Position p maps to section[p] and inSection[p]; -1 marks a header. For example, position
        // 4 is the first row of section 1.
        int[] section = {0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
        int[] inSection = {-1, 0, 1, -1, 0, -1, 0, -1, 0, -1, 0};
        assertEquals(section.length, adapter.getItemCount());
        for (int p = 0; p < section.length; p++) {
            assertEquals(section[p], adapter.getSectionIndexForPosition(p));
            assertEquals(inSection[p], adapter.getPositionInSection(p));
        }
        // Rows 1 and 2 share a view type, and both header 0 and header 3 differ from row 1, so
        // headers and type rows are told apart by view type.
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(2));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(3));

        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Creating and binding a holder by hand checks what position 2 shows without laying out a
        // list.
        RecyclerView.ViewHolder singles = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        adapter.onBindViewHolder(singles, 2);
        assertEquals("Singles", text(singles.itemView, R.id.vertical_album_type));
        RecyclerView.ViewHolder unknownYear = adapter.onCreateViewHolder(parent, adapter.getItemViewType(9));
        adapter.onBindViewHolder(unknownYear, 9);
        assertEquals("-", ((TextView) unknownYear.itemView).getText().toString());
    }

    @Test
    public void cardTapOpensTheAlbumWithItsCoverTitleDateSongsProducersAndBuyLink() {
        // The stored date-format preference has to be written before the album starts, since the
        // release date text follows this setting.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("DATEFORMAT", "EUFULLDATE").commit();
        Album album = tapCard(openMusicList(), 1);

        // getCreatedFromResId shows which drawable resource filled the cover image view.
        assertEquals(R.drawable.music_cover_after_laughter, shadowOf(((ImageView) album.findViewById(R.id.album_coverart_img)).getDrawable()).getCreatedFromResId());
        TextView title = album.findViewById(R.id.album_title_txt);
        assertEquals("AFTER LAUGHTER", title.getText().toString());
        assertEquals(ResourcesCompat.getFont(album, R.font.al), title.getTypeface());
        // The date view is searched from the decor view because it may lie outside the content
        // root that findViewById on the activity reaches.
        assertEquals("12 May 2017", text(album.getWindow().getDecorView(), R.id.album_releasedate_txt));
        RecyclerView songs = album.findViewById(R.id.album_songs_rv);
        // The album has three songs; the single decoration is the divider drawn between rows.
        assertEquals(3, songs.getAdapter().getItemCount());
        assertEquals(1, songs.getItemDecorationCount());

        // The info icon opens Producers with a title extra and a parcelable list of two people.
        album.findViewById(R.id.album_moreinfo_img).performClick();
        Intent producers = shadowOf(album).getNextStartedActivity();
        assertEquals(Producers.class.getName(), producers.getComponent().getClassName());
        assertEquals("Producers", producers.getStringExtra("producers_title"));
        assertEquals(2, producers.getParcelableArrayListExtra("producers_arraylist").size());

        Menu menu = menu(album);
        assertTrue(menu.findItem(R.id.buyit).isVisible());
        // Choosing Buy it starts an ACTION_VIEW Intent whose data is the album's store link.
        menu.performIdentifierAction(R.id.buyit, 0);
        Intent buy = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("https://example.com/music/after-laughter", buy.getDataString());

        // The home button finishes the album and sets a slide-back transition; the enter and exit
        // animation resources are read from the shadow.
        shadowOf(album).clickMenuItem(android.R.id.home);
        assertTrue(album.isFinishing());
        assertEquals(R.anim.from_left_in, shadowOf(album).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.from_right_out, shadowOf(album).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void albumWithoutProducersLinkOrDateHidesInfoAndBuyItAndGoesBackWithTheSlide() {
        ArrayList<MusicModel> groups = new MusicArray().objectsArray;
        // The last year group's first release lacks producers, link and date, which hides the info
        // icon and the Buy it item and leaves the date text empty.
        Album album = albumOf(groups.get(groups.size() - 1).albums.get(0));

        assertEquals("the b-sides", text(album.getWindow().getDecorView(), R.id.album_title_txt));
        assertEquals("", text(album.getWindow().getDecorView(), R.id.album_releasedate_txt));
        assertEquals(View.GONE, album.findViewById(R.id.album_moreinfo_img).getVisibility());
        assertFalse(menu(album).findItem(R.id.buyit).isVisible());

        // The back key takes the same slide-back route as the home button.
        album.onBackPressed();
        assertTrue(album.isFinishing());
        assertEquals(R.anim.from_left_in, shadowOf(album).getPendingTransitionEnterAnimationResourceId());
    }

    /** As the player page's script does once the IFrame API and then the player are ready. */
    private static WebView readyPlayer(SongActivity song) {
        // A connectivity broadcast lets the player view go on to load its page.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.idleFor(100);
        WebView web = findWebView(song.getYoutubePlayerView());
        // The test calls the JavaScript bridge directly, in the same order the page's script uses:
        // first that the IFrame API is ready, then that the player is ready.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        TestSupport.idleFor(50);
        bridge.sendReady();
        TestSupport.idleFor(100);
        return web;
    }

    private static WebView findWebView(View view) {
        // Depth-first search of the view tree that returns the first WebView found, or null when
        // the tree has none.
        if (view instanceof WebView) return (WebView) view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            WebView found = findWebView(group.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void songTapShowsTitleLyricsSongwritersAndLoadsTheVideoWithItsFetchedTitle() {
        Album album = tapCard(openMusicList(), 1);
        TestSupport.tapRow(album.findViewById(R.id.album_songs_rv), 0);
        SongActivity song = started(SongActivity.class, album).get();

        // The song screen sets the fullscreen window flag, tested with a bitwise AND.
        assertTrue((song.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        View page = song.getWindow().getDecorView();
        assertEquals(Color.parseColor("#5B2A4E"), ((ColorDrawable) page.findViewById(R.id.song_headerview).getBackground()).getColor());
        assertEquals("opening song", text(page, R.id.song_title_txt));
        assertTrue(text(page, R.id.song_lyrics_txt).startsWith("Placeholder verse about the morning"));
        song.findViewById(R.id.song_moreinfo_img).performClick();
        Intent writers = shadowOf(song).getNextStartedActivity();
        assertEquals("Songwriters", writers.getStringExtra("producers_title"));
        assertEquals(1, writers.getParcelableArrayListExtra("producers_arraylist").size());

        WebView web = readyPlayer(song);
        // Once the player is ready it loads the song's video ID from a start time of 0.0.
        assertEquals("javascript:loadVideo('musicvid001', 0.0)", shadowOf(web).getLastLoadedUrl());
        // The video title is fetched off the main thread, so the check polls for up to 5000 ms.
        TestSupport.idleUntil(() -> "Placeholder Music Video One".equals(text(song.getYoutubePlayerView(), R.id.video_title)), 5000);
    }

    @Test
    public void aFailedVideoTitleFetchIsOnlyLogged() {
        Album album = albumOf(new MusicArray().objectsArray.get(0).albums.get(0));
        TestSupport.tapRow(album.findViewById(R.id.album_songs_rv), 0);
        // Replaces the video link extra before SongActivity starts, so that the title fetch for
        // that ID fails.
        Intent intent = shadowOf(album).getNextStartedActivity().putExtra("song_videolink", "novideo0000");
        SongActivity song = Robolectric.buildActivity(SongActivity.class, intent).setup().get();
        readyPlayer(song);
        // A failed fetch only writes a log entry under the SongActivity tag; the activity keeps
        // running and the title stays empty.
        TestSupport.idleUntil(() -> ShadowLog.getLogsForTag("SongActivity").size() > 0, 5000);
        assertFalse(song.isFinishing());
        assertEquals("", text(song.getYoutubePlayerView(), R.id.video_title));
    }

    @Test
    public void popUpFadesInSlidesUpListsThePeopleAndBackOrBackgroundTapReversesIt() {
        Album album = tapCard(openMusicList(), 1);
        album.findViewById(R.id.album_moreinfo_img).performClick();
        Intent intent = shadowOf(album).getNextStartedActivity();
        ActivityController<Producers> controller = Robolectric.buildActivity(Producers.class, intent).setup();
        Producers producers = controller.get();
        View panel = producers.findViewById(R.id.producers_background_layout);
        View background = producers.findViewById(R.id.producers_background_view);
        // Before window focus the panel still sits below its resting place, with y above 0.
        assertTrue(panel.getY() > 0);
        // The entry animation starts only once window focus arrives; the 800 ms idle lets the fade
        // and the slide finish.
        controller.windowFocusChanged(true);
        TestSupport.idleFor(800);
        // The background ends at the given colour with its alpha set to 85 out of 255.
        int faded = ColorUtils.setAlphaComponent(Color.parseColor("#DEA8CC"), 85);
        assertEquals(faded, ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(0f, panel.getTranslationY(), 0.01f);
        RecyclerView people = producers.findViewById(R.id.producers_rv);
        assertEquals(2, people.getAdapter().getItemCount());
        assertEquals("Placeholder Producer One", text(people.getChildAt(0), R.id.music_producer_name));
        assertEquals(R.drawable.music_producer_placeholder, shadowOf(((ImageView) people.getChildAt(0).findViewById(R.id.music_producer_image)).getDrawable()).getCreatedFromResId());
        assertEquals(Color.parseColor("#FFFFFF"), ((TextView) people.getChildAt(0).findViewById(R.id.music_producer_name)).getCurrentTextColor());

        // Back first runs the reverse animation and finishes only after it ends, so isFinishing
        // stays false until the idle.
        producers.onBackPressed();
        assertFalse(producers.isFinishing());
        TestSupport.idleFor(800);
        assertTrue(producers.isFinishing());
        // After the reversal the background is fully transparent and the panel has slid back down.
        assertEquals(0, ((ColorDrawable) background.getBackground()).getColor());
        assertTrue(panel.getTranslationY() > 0);

        // A fresh pop-up from the same Intent shows that a tap on the background starts the same
        // closing path.
        Producers tapped = Robolectric.buildActivity(Producers.class, intent).setup().get();
        tapped.findViewById(R.id.producers_background_view).performClick();
        TestSupport.idleFor(800);
        assertTrue(tapped.isFinishing());
    }
}
