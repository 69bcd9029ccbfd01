/*
 * Drives the photos screens end to end under Robolectric: the grid of accepted photos in
 * MainActivity with its paging, refresh and broadcast reloads, the new-photos banner, the
 * full-screen pager, the options and year-picker pop-ups, and the share, download and
 * simple-viewer screens. Most tests start from openPhotos and then poll with TestSupport.idleUntil
 * or idleFor, so fetches and animations finish before anything is asserted. The default shared
 * preferences carry the year filter, the notification switch and the last-seen date between the
 * screens and the test, so tests seed or read them directly. The pager's photos and credits sit in
 * static fields on PhotosViewPager, which the tests read after it loads.
 */
package app.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.velvovio.pmore.R;
import com.velvovio.pmore.TestSupport;
import com.velvovio.pmore.menu.MainActivity;
import com.velvovio.pmore.photos.PhotoSimpleViewer;
import com.velvovio.pmore.photos.PhotosPopUpView;
import com.velvovio.pmore.photos.PhotosViewPager;
import com.velvovio.pmore.photos.ShareDownloadPopUpView;
import com.velvovio.pmore.photos.WheelView;
import com.velvovio.pmore.photos.YearPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The photos screens on the seeded PhotosURL rows (60 rows, every tenth from the eighth not accepted). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PhotosTest {
    /**
     * Image on the local server that the share, download and viewer tests use; its last path
     * segment, photo6.png, becomes the downloaded file name.
     */
    private static final String PHOTO6 = "http://127.0.0.1:1337/images/photo6.png";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The store the photos screens read their year filter and last-seen date from, so tests set
     * keys here before opening a screen.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Opens MainActivity with the PHOTOS_SC extra, which lands on the photos grid, and waits up to
     * 15 seconds for any rows; callers wait again for exact counts. The predicate does not check
     * for null, so the adapter must already be set when setup returns.
     */
    private MainActivity openPhotos() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("PHOTOS_SC", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView grid = main.findViewById(R.id.photosrv);
        TestSupport.idleUntil(() -> grid.getAdapter().getItemCount() > 0, 15000);
        return main;
    }

    /**
     * The cast fails with ClassCastException if another screen fills the main content container.
     */
    private static PhotosFragment fragment(MainActivity main) {
        return (PhotosFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_id);
    }

    /** Credits of the accepted rows, newest first. */
    private static List<String> acceptedCredits() {
        List<String> credits = new ArrayList<>();
        // Counting down from 60 and skipping numbers ending in 8 drops 58, 48, 38, 28, 18 and 8,
        // leaving 54 credits, newest first.
        for (int n = 60; n > 0; n--) if (n % 10 != 8) credits.add("Photo by Fan " + n);
        return credits;
    }

    @Test
    public void drawerRowShowsNewestAcceptedPhotosInThreeColumns() {
        // Opens without a shortcut extra and reaches the photos through drawer row 2.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        TestSupport.drawerRow(main, 2);
        RecyclerView grid = main.findViewById(R.id.photosrv);
        // 51 is the first page: the 54 accepted rows minus the last three, which only arrive once
        // the grid scrolls near its end.
        TestSupport.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 51, 15000);
        assertEquals("PHOTOS", ((TextView) main.findViewById(R.id.activity_main_toolbar_title)).getText().toString());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(acceptedCredits().subList(0, 51), fragment(main).getPhotosCredits());
        assertEquals(View.GONE, main.findViewById(R.id.photosrvprogressbar).getVisibility());
        View cell = grid.getLayoutManager().findViewByPosition(0);
        // Each cell shows its own spinner until its image loads, then hides it and holds a
        // drawable.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.photosprogressbar).getVisibility());
        TestSupport.idleUntil(() -> cell.findViewById(R.id.photosprogressbar).getVisibility() == View.GONE, 15000);
        assertNotNull(((ImageView) cell.findViewById(R.id.photosimageview)).getDrawable());

        // Scrolling to 45 puts the first visible position past 30; tapping the toolbar title must
        // bring it back to 0.
        grid.scrollToPosition(45);
        TestSupport.idleFor(100);
        assertTrue(((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() > 30);
        main.findViewById(R.id.activity_main_toolbar_title).performClick();
        TestSupport.idleFor(100);
        assertEquals(0, ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void scrollingNearTheEndAppendsTheNextPageAndReloadsRestart() throws Exception {
        MainActivity main = openPhotos();
        RecyclerView grid = main.findViewById(R.id.photosrv);
        TestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 51, 15000);
        List<String> inserted = new ArrayList<>();
        // Records each insertion's start and the view type at that start, to show how the next
        // page arrives.
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + ":" + grid.getAdapter().getItemViewType(start));
            }
        });
        // Scrolling far past the end fetches the next page: exactly one insertion, at 51 with view
        // type 1, is seen, and the grid settles at 54 rows whose last is of view type 0.
        grid.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 54 && grid.getAdapter().getItemViewType(53) == 0, 15000);
        assertEquals(List.of("51:1"), inserted);
        assertEquals(acceptedCredits(), fragment(main).getPhotosCredits());

        // Pull to refresh: Robolectric does not draw the spinner's settle animation, at whose end
        // SwipeRefreshLayout calls the listener the screen gave it; the test calls it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private, so access is opened before it is read.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipephotos))).onRefresh();
        // Refresh drops the second page and reloads only the first 51.
        TestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 51, 15000);

        // Loads the second page again so the broadcast below has rows to drop.
        grid.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 54, 15000);
        // The local broadcast "custom-event-name" also reloads from the first page, taking 54 rows
        // back to 51.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("custom-event-name"));
        TestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 51, 15000);
        assertEquals(acceptedCredits().subList(0, 51), fragment(main).getPhotosCredits());

        // After the view is recreated, a broadcast reloads the first page once.
        PhotosFragment photos = fragment(main);
        // Detaching and reattaching the same fragment destroys and recreates its view, so the new
        // RecyclerView is looked up again.
        main.getSupportFragmentManager().beginTransaction().detach(photos).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(photos).commitNow();
        RecyclerView again = main.findViewById(R.id.photosrv);
        TestSupport.idleUntil(() -> again.getAdapter().getItemCount() == 51, 15000);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("custom-event-name"));
        TestSupport.idleFor(2000);
        // After a fixed two-second wait the credits still match the first 51 exactly, so the
        // broadcast neither appended a second copy of the page nor emptied the list.
        assertEquals(acceptedCredits().subList(0, 51), photos.getPhotosCredits());
    }

    @Test
    public void anEmptyPageOrAFailedFetchHidesTheSpinnerAndKeepsTheStoredDate() {
        // With year 2001 stored the first fetch comes back with no rows, and the notification
        // switch is off.
        prefs.edit().putString("photosoptionsyear", "2001").putBoolean("photosnotif", false).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("PHOTOS_SC", true)).setup().get();
        View spinner = main.findViewById(R.id.photosrvprogressbar);
        // The list spinner must hide even when the page is empty.
        TestSupport.idleUntil(() -> spinner.getVisibility() == View.GONE, 15000);
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.photosrv)).getAdapter().getItemCount());

        // Clears the stored date so the check below can tell whether a failed fetch writes one.
        prefs.edit().remove("photosnotifprevdate").apply();
        // Calls the fetch callback directly with no result and a connection error, as Parse
        // reports an offline fetch.
        new ParseFetchCallback(fragment(main), 0).done(null, new ParseException(ParseException.CONNECTION_FAILED, "offline"));
        assertFalse(prefs.contains("photosnotifprevdate"));
    }

    @Test
    public void newPhotosBannerCountsRowsSinceTheStoredDate() throws Exception {
        // createdAt of the newest accepted row, the value the screen stores as its last-seen date.
        long newest = ParseQuery.getQuery("PhotosURL").whereEqualTo("Accept", true).orderByDescending("createdAt").getFirst().getCreatedAt().getTime();
        // createdAt of the oldest row of any acceptance; one second before it precedes every
        // seeded row.
        long oldest = ParseQuery.getQuery("PhotosURL").orderByAscending("createdAt").getFirst().getCreatedAt().getTime();
        // With no date stored yet, opening the grid writes one once the rows load.
        openPhotos();
        TestSupport.idleUntil(() -> prefs.contains("photosnotifprevdate"), 15000);
        assertEquals(newest, prefs.getLong("photosnotifprevdate", 0));

        // A later run, with the date stored before every seeded row.
        prefs.edit().putLong("photosnotifprevdate", oldest - 1000).apply();
        MainActivity main = openPhotos();
        TextView text = main.findViewById(R.id.alerttext);
        View banner = main.findViewById(R.id.alertborderbg);
        TestSupport.idleUntil(() -> text.getText().toString().endsWith("added recently"), 15000);
        // The banner reads 53 photos for this seed, and the stored date advances to the newest
        // accepted row so the next run counts from there.
        assertEquals("53 photos added recently", text.getText().toString());
        assertEquals(newest, prefs.getLong("photosnotifprevdate", 0));
        // The banner is in place, at translation 0, after 1.5 seconds and has slid up to -400
        // after 5 more, so it hides itself without a tap.
        TestSupport.idleFor(1500);
        assertEquals(0f, banner.getTranslationY(), 0.1f);
        TestSupport.idleFor(5000);
        assertEquals(-400f, banner.getTranslationY(), 0.1f);

        // Resetting the date and broadcasting shows the banner again; its exit button then hides
        // it within 1.2 seconds.
        prefs.edit().putLong("photosnotifprevdate", oldest - 1000).apply();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("custom-event-name"));
        TestSupport.idleFor(2000);
        assertEquals(0f, banner.getTranslationY(), 0.1f);
        main.findViewById(R.id.alertexitbtn).performClick();
        TestSupport.idleFor(1200);
        assertEquals(-400f, banner.getTranslationY(), 0.1f);

        // Stored at the second newest row, the count is the newest row alone.
        long second = ParseQuery.getQuery("PhotosURL").whereEqualTo("Accept", true).orderByDescending("createdAt").setSkip(1).getFirst().getCreatedAt().getTime();
        prefs.edit().putLong("photosnotifprevdate", second).apply();
        PhotosFragment later = fragment(openPhotos());
        // Waits until photosPage leaves 0, then expects exactly 1, the single row newer than the
        // stored date.
        TestSupport.idleUntil(() -> later.photosPage != 0, 15000);
        assertEquals(1, later.photosPage);
    }

    @Test
    public void gridTapOpensThePagerAtThatPhotoWhichPagesOnAndShares() {
        MainActivity main = openPhotos();
        RecyclerView grid = main.findViewById(R.id.photosrv);
        TestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 51, 15000);
        // Scrolls first so row 49 is laid out and can be tapped.
        grid.scrollToPosition(49);
        TestSupport.idleFor(100);
        TestSupport.tapRow(grid, 49);
        // Robolectric only records the started intent, so the test builds PhotosViewPager from it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotosViewPager.class.getName(), opened.getComponent().getClassName());
        PhotosViewPager pager = Robolectric.buildActivity(PhotosViewPager.class, opened).setup().get();
        // The pager ends up holding all 54 accepted photos although the grid had loaded 51.
        TestSupport.idleUntil(() -> PhotosViewPager.photos.size() == 54, 15000);
        assertEquals(49, pager.getMViewPager().getCurrentItem());
        // Index 49 of the countdown list is Fan 5: nine credits per ten numbers put index 45 at
        // Fan 10, then come 9, 7 (8 is skipped), 6 and 5.
        assertEquals("\uD83D\uDCF8: Photo by Fan 5", pager.getMToolbarTitle().getText().toString());
        assertTrue(TextUtils.isEmpty(pager.getMToolBar().getTitle())); // only the title view shows
        assertEquals(acceptedCredits(), PhotosViewPager.photoscredits);

        // The page on screen is the child whose left edge equals the pager's horizontal scroll
        // offset.
        View photo = null;
        for (int i = 0; i < pager.getMViewPager().getChildCount(); i++) {
            View page = pager.getMViewPager().getChildAt(i);
            if (page.getLeft() == pager.getMViewPager().getScrollX()) photo = page;
        }
        assertTrue(photo instanceof PhotoView);
        // One tap on the photo hides the action bar and a second shows it again; each pause gives
        // the tap handling and the bar animation time to finish.
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        TestSupport.idleFor(600);
        assertFalse(pager.getSupportActionBar().isShowing());
        t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        TestSupport.idleFor(600);
        assertTrue(pager.getSupportActionBar().isShowing());

        // The more item opens the share-and-download pop-up with the URL of the photo on screen,
        // index 49.
        shadowOf(pager).clickMenuItem(R.id.photo_viewpager_more);
        Intent share = shadowOf(pager).getNextStartedActivity();
        assertEquals(ShareDownloadPopUpView.class.getName(), share.getComponent().getClassName());
        assertEquals(PhotosViewPager.photos.get(49), share.getStringExtra("shareurl"));
    }

    @Test
    public void optionsPopUpCountsPicksAYearAndSavesIt() {
        MainActivity main = openPhotos();
        RecyclerView grid = main.findViewById(R.id.photosrv);
        // The info item opens the options pop-up, built here from the recorded intent; it counts
        // 54 photos before a year is picked.
        shadowOf(main).clickMenuItem(R.id.info);
        PhotosPopUpView popup = Robolectric.buildActivity(PhotosPopUpView.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView count = popup.findViewById(R.id.countnumber);
        TestSupport.idleUntil(() -> count.getText().toString().equals("54 photos"), 15000);

        popup.findViewById(R.id.yeartextview).performClick();
        Intent pick = shadowOf(popup).getNextStartedActivity();
        YearPickerView picker = Robolectric.buildActivity(YearPickerView.class, pick).setup().get();
        WheelView wheel = picker.findViewById(R.id.yearpickerview);
        TestSupport.idleFor(100);
        // Scrolling the wheel 19 item heights and releasing lets it settle on a row; Done then
        // saves the label "<2004" with index 20.
        wheel.scrollTo(0, 19 * wheel.itemHeight);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        TestSupport.idleFor(300);
        picker.findViewById(R.id.pvdonebtn).performClick();
        assertEquals("<2004", prefs.getString("photosoptionsyear", null));
        assertEquals(20, prefs.getInt("photosoptionsyearindex", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker closes after a short delay rather than at once.
        TestSupport.idleFor(800);
        assertTrue(picker.isFinishing());

        // Robolectric does not return the picker's result by itself, so the test delivers
        // RESULT_OK to the pop-up, which recounts for "<2004" as 8 photos.
        shadowOf(popup).receiveResult(pick, Activity.RESULT_OK, null);
        TestSupport.idleUntil(() -> count.getText().toString().equals("8 photos"), 15000);
        assertEquals("<2004", ((TextView) popup.findViewById(R.id.yeartextview)).getText().toString());
        // Save reloads the grid with the filter, 8 rows with Fan 57 newest, and the pop-up closes
        // after a delay.
        popup.findViewById(R.id.savebtn).performClick();
        TestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 8, 15000);
        assertEquals("Photo by Fan 57", fragment(main).getPhotosCredits().get(0));
        TestSupport.idleFor(700);
        assertTrue(popup.isFinishing());
    }

    @Test
    public void singleYearFilterHoldsInGridPagerPagingAndCount() {
        // "<2004" goes through the same branches in optionsPopUpCountsPicksAYearAndSavesIt.
        prefs.edit().putString("photosoptionsyear", "2023").apply();
        // With "2023" stored before opening, the grid, the pager and the pop-up all see the same
        // five rows, newest Fan 56.
        MainActivity main = openPhotos();
        RecyclerView grid = main.findViewById(R.id.photosrv);
        // All five rows already came in the first load, so no further wait is needed.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("Photo by Fan 56", fragment(main).getPhotosCredits().get(0));
        TestSupport.tapRow(grid, 0);
        PhotosViewPager pager = Robolectric.buildActivity(PhotosViewPager.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // There is no count to wait for here, so a fixed two seconds lets the pager finish
        // loading; it must stop at 5 rather than reach 54.
        TestSupport.idleFor(2000);
        assertEquals(5, PhotosViewPager.photos.size());

        shadowOf(main).clickMenuItem(R.id.info);
        PhotosPopUpView popup = Robolectric.buildActivity(PhotosPopUpView.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.idleUntil(() -> ((TextView) popup.findViewById(R.id.countnumber)).getText().toString().equals("5 photos"), 15000);

    }

    @Test
    public void shareSendsTheUrlAndDownloadSavesIntoPictures() {
        Intent intent = new Intent(app, ShareDownloadPopUpView.class).putExtra("shareurl", PHOTO6);
        ShareDownloadPopUpView popup = Robolectric.buildActivity(ShareDownloadPopUpView.class, intent).setup().get();
        popup.findViewById(R.id.sharebtnlayout).performClick();
        // Share wraps an ACTION_SEND carrying the URL as text inside a chooser, and the pop-up
        // then finishes within half a second.
        Intent chooser = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(PHOTO6, send.getStringExtra(Intent.EXTRA_TEXT));
        TestSupport.idleFor(500);
        assertTrue(popup.isFinishing());

        // A fresh pop-up is needed because the first one has finished.
        popup = Robolectric.buildActivity(ShareDownloadPopUpView.class, intent).setup().get();
        popup.findViewById(R.id.downloadbtnlayout).performClick();
        assertDownloadOf(PHOTO6);

        // A download removed while it is followed ends with the fallback message.
        popup = Robolectric.buildActivity(ShareDownloadPopUpView.class, intent).setup().get();
        // This third download is request 1 in the shadow DownloadManager, the second one enqueued
        // in this test.
        popup.findViewById(R.id.downloadbtnlayout).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The "Pending" toast confirms that the download is being followed before it is removed.
        shadowOf(shadowOf(downloads).getRequest(1)).setStatus(DownloadManager.STATUS_PENDING);
        TestSupport.idleUntil(() -> "Pending".equals(ShadowToast.getTextOfLatestToast()), 5000);
        downloads.remove(1);
        TestSupport.idleUntil(() -> "There's nothing to download".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /**
     * Reads request 0, so it must check the first download enqueued in the test: marks it
     * successful, checks its URI and a destination under Pictures named after the URL, and waits
     * for the success toast.
     */
    private void assertDownloadOf(String url) {
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(url, shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Pictures/photo6.png"));
        TestSupport.idleUntil(() -> "Photo downloaded successfully in Pictures/photo6.png".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void simpleViewerShowsSharesAndSavesTheImage() {
        Intent intent = new Intent(app, PhotoSimpleViewer.class).putExtra("imageurl", PHOTO6);
        PhotoSimpleViewer viewer = Robolectric.buildActivity(PhotoSimpleViewer.class, intent).setup().get();
        // The viewer's spinner hides once the image has loaded into the PhotoView.
        TestSupport.idleUntil(() -> viewer.findViewById(R.id.photosSimpleViewerProgress).getVisibility() == View.GONE, 15000);
        assertNotNull(((PhotoView) viewer.findViewById(R.id.simplephotoviewer)).getDrawable());
        viewer.findViewById(R.id.photo_simple_viewer_share).performClick();
        // Share from the viewer also goes through a chooser, whose wrapped intent carries the URL.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(PHOTO6, send.getStringExtra(Intent.EXTRA_TEXT));
        // This is the test's first download, so assertDownloadOf finds it as request 0.
        viewer.findViewById(R.id.photo_simple_viewer_download).performClick();
        assertDownloadOf(PHOTO6);
    }
}
