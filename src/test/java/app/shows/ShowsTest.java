/*
 * Exercises the shows list in MainActivity: opening it from the shortcut extra or the drawer, row
 * text, order and theme colour, pull to refresh, the empty message, error logging, and taps that
 * open an event page. Helpers build the activity, wait for an exact row count and call the refresh
 * listener directly. Some tests call the response and error listeners or ShowsAdapter directly,
 * with no network round trip, to reach the empty, error and binding cases.
 */
package app.shows;

import static com.velvovio.pmore.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvovio.pmore.R;
import com.velvovio.pmore.TestSupport;
import com.velvovio.pmore.menu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.json.RawValueAdapter;

/** The Shows screen against the events stand-in, and the response and error listeners it hands to Volley. */
@RunWith(RobolectricTestRunner.class)
public class ShowsTest {

    /**
     * Opens MainActivity with the SHOWS_SC extra, which lands straight on the shows list.
     */
    private static Activity showsShortcut() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SHOWS_SC", true);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Waits up to ten seconds for an adapter with exactly rows items, then idles 100 ms so
     * findViewByPosition can return the laid-out rows.
     */
    private static RecyclerView list(Activity activity, int rows) {
        RecyclerView rv = activity.findViewById(R.id.showsrv);
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows, 10000);
        TestSupport.idleFor(100);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The four text views of a row must all carry the After_Laughter colour, compared as resolved
     * colour ints.
     */
    private static void assertThemeColoured(View row) {
        int colour = ContextCompat.getColor(row.getContext(), R.color.After_Laughter);
        for (int id : new int[] {R.id.monthYear, R.id.day, R.id.venuename, R.id.venuelocation})
            assertEquals(colour, ((TextView) row.findViewById(id)).getCurrentTextColor());
    }

    /**
     * Robolectric does not run the swipe gesture, so the private listener is called directly; the
     * spinner must already be off when onRefresh returns.
     */
    private static void pullToRefresh(Activity activity) {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeshows);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertFalse(swipe.isRefreshing());
    }

    /**
     * The 240dp-high screen keeps the three rows from all fitting, so scrolling to the last row
     * moves the first visible position.
     */
    @Test
    @Config(qualifiers = "w360dp-h240dp")
    public void eventsAreListedInOrderInTheThemeColourAndReloadOnRefresh() {
        Activity activity = showsShortcut();
        RecyclerView rv = list(activity, 3);
        TextView title = activity.findViewById(R.id.activity_main_toolbar_title);
        assertEquals("SHOWS", title.getText().toString());
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        View first = lm.findViewByPosition(0);
        assertEquals("Mar 2027", text(first, R.id.monthYear));
        assertEquals("14", text(first, R.id.day));
        assertEquals("Ryman Auditorium", text(first, R.id.venuename));
        assertEquals("Nashville, TN, United States", text(first, R.id.venuelocation));
        // Rows are spaced by a bottom decoration.
        assertTrue(lm.getBottomDecorationHeight(first) > 0);
        // Draws the whole list once into a bitmap of its size so drawing runs before the colour
        // check.
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)));
        assertThemeColoured(first);
        assertEquals("London, United Kingdom", text(lm.findViewByPosition(1), R.id.venuelocation));
        rv.scrollToPosition(2);
        TestSupport.idleFor(100);
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        // Tapping the toolbar title scrolls back to the top.
        title.performClick();
        TestSupport.idleFor(100);
        assertEquals(0, lm.findFirstVisibleItemPosition());

        // Refresh clears the list at once, then the same three rows load again.
        pullToRefresh(activity);
        assertEquals(0, rv.getAdapter().getItemCount());
        list(activity, 3);
    }

    @Test
    public void noEventsShowTheMessageInTheThemesCase() {
        // Under the BNE_THEME theme the title and the empty message are lowercase.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("THEME", "BNE_THEME").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.drawerRow(activity, 5);
        RecyclerView rv = list(activity, 3);
        assertEquals("shows", ((TextView) activity.findViewById(R.id.activity_main_toolbar_title)).getText().toString());
        ShowsFragment shows = (ShowsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_id);
        // Feeds an empty JSON array straight to the response listener: the list must empty and
        // hide while the message shows.
        new ShowsListener(shows, 1).onResponse("[]");
        assertEquals(0, shows.recyclerView.getAdapter().getItemCount());
        TextView none = activity.findViewById(R.id.noshowstxt);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("no upcoming tour dates", none.getText().toString());
        assertEquals(View.GONE, shows.recyclerView.getVisibility());
    }

    @Test
    public void networkErrorIsLoggedAndRefreshAfterItReloads() {
        Activity activity = showsShortcut();
        // Calls the shared error listener directly; it logs the error's message under the tag
        // "Error ", trailing space included.
        RawValueAdapter.INSTANCE.onErrorResponse(new VolleyError("connection refused"));
        assertEquals("connection refused", ShadowLog.getLogsForTag("Error ").get(0).msg);
        pullToRefresh(activity);
        list(activity, 3);
        // After the refresh the three rows load and the activity stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void showTapOpensItsPageOrToastsWhenNothingCan() {
        Activity activity = showsShortcut();
        RecyclerView rv = list(activity, 3);
        // Tapping the second row opens event 1002 with ACTION_VIEW.
        TestSupport.tapRow(rv, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://127.0.0.1:1338/events/1002", page.getDataString());

        // With checkActivities(true), startActivity throws ActivityNotFoundException when no
        // activity resolves the intent; the screen catches it and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestSupport.tapRow(rv, 0);
        assertEquals("No application can perform this action.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachBoundRowTakesTheThemeColourNotOnlyTheLastCreated() {
        // One show parsed by Gson into the list type ShowListToken describes.
        List<Show> shows = new Gson().fromJson("[{\"datetime\":\"2027-03-14T19:30:00\",\"venue\":{\"name\":\"V\",\"city\":\"C\",\"country\":\"X\"}}]",
                new ShowListToken().getType());
        ShowsAdapter adapter = new ShowsAdapter(shows);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder bound = adapter.onCreateViewHolder(parent, 0);
        // A second holder is created after the first and never bound, so a colour set only on the
        // latest holder created would miss the bound one.
        adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(bound, 0);
        assertThemeColoured(bound.itemView);
    }
}
