/*
 * Drives MainActivity through its YouTube screens in the social container. The activity starts
 * with the SOCIAL_SC extra and two preference values set to 4. It shows a two-column category
 * grid, a tapped category opens its playlist's video list, a tapped video starts YTFullScreen with
 * the video id, and the back button returns to the grid. The lists fill only after some idling, so
 * each step idles until the expected row count appears before it looks at rows.
 */
package youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.pmore.R;
import com.velvovio.pmore.TestSupport;
import com.velvovio.pmore.menu.MainActivity;
import com.velvovio.pmore.social.youtube.YTFullScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The band's YouTube channel from Paramore's YouTube button, against the stand-in API. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {

    /**
     * Every YouTube screen here is shown in this container, so this is the fragment currently on
     * screen.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.social_container);
    }

    /**
     * Idles until the list exists with an adapter holding exactly the given row count, then idles
     * a little longer before it hands the list back. The extra idle gives rows time to be laid
     * out, which findViewByPosition in the callers needs.
     */
    private static RecyclerView loaded(MainActivity main, int listId, int rows) {
        TestSupport.idleUntil(() -> {
            RecyclerView list = main.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        }, 10000);
        TestSupport.idleFor(100);
        return main.findViewById(listId);
    }

    @Test
    public void channelGridOpensPlaylistWhoseVideoPlaysFullScreenAndBackReturnsToGrid() {
        // Committed before the activity is built, so the values are in place when it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("NAME_VALUE", 4).putInt("PARAMORE_VALUE", 4).commit();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SOCIAL_SC", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();

        RecyclerView grid = loaded(main, R.id.youtubecategrv, 2);
        assertTrue(shown(main) instanceof YoutubeCategoryFragment);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Live Performances", ((TextView) grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.ytcategtitle)).getText().toString());

        TestSupport.tapRow(grid, 0);
        TestSupport.idleFor(100);
        // Tapping row 0 replaces the grid with a fragment whose arguments name that category's
        // playlist.
        assertEquals("PL_pmore_videos", shown(main).requireArguments().getString("ytplaylistname"));
        RecyclerView videos = loaded(main, R.id.youtuberv, 2);
        assertEquals("Placeholder Video One", ((TextView) videos.getLayoutManager().findViewByPosition(0).findViewById(R.id.yttitle)).getText().toString());

        TestSupport.tapRow(videos, 0);
        // Robolectric does not start the next activity by itself. The intent is taken from the
        // shadow, and YTFullScreen is built from it by hand.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(YTFullScreen.class.getName(), play.getComponent().getClassName());
        assertEquals("vid00000001", play.getStringExtra("videourl"));
        YTFullScreen player = Robolectric.buildActivity(YTFullScreen.class, play).setup().get();
        assertEquals("vid00000001", player.videoUrl);
        assertTrue(player.getPlayerView().isFullScreen());

        // The back button belongs to the playlist screen. After it, the grid fragment returns and
        // its two rows must load again.
        main.findViewById(R.id.ytbackbtn).performClick();
        TestSupport.idleFor(100);
        assertTrue(shown(main) instanceof YoutubeCategoryFragment);
        loaded(main, R.id.youtubecategrv, 2);
    }

    @Test
    public void adaptersOfAnEmptyListHaveNoRows() {
        // Empty lists give zero rows rather than failing.
        assertEquals(0, new YoutubeCategoryAdapter(new ArrayList<>()).getItemCount());
        assertEquals(0, new YoutubeAdapter(new ArrayList<>()).getItemCount());
    }
}
