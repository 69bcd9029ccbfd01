/*
 * Exercises the news screens against the seeded backend. MainActivity opens on the news home with
 * a timeline WebView, a rating prompt and a headline slider. The toolbar leads to the paged
 * all-news list, and slides and rows lead to NewsDetails. Each hop builds the next Activity from
 * an Intent recorded on the previous one, and async loads are awaited with idleUntil and a
 * timeout. The shared MainActivity controller is kept in a field so the After hook can pause and
 * stop it.
 */
package app.news;

import static com.velvovio.pmore.TestSupport.idleFor;
import static com.velvovio.pmore.TestSupport.idleUntil;
import static com.velvovio.pmore.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.glide.slider.library.SliderLayout;
import com.parse.ParseException;
import com.velvovio.pmore.R;
import com.velvovio.pmore.menu.MainActivity;
import com.velvovio.pmore.news.News;
import com.velvovio.pmore.news.NewsDetails;
import com.velvovio.pmore.photos.PhotoSimpleViewer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The news home, its headline slider, the all-news list and the news details, on the seeded backend. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Set by startMain and read in the After hook; it stays null in tests that never start
     * MainActivity.
     */
    private ActivityController<MainActivity> main;

    @After
    public void stopSlider() {
        // Pausing before stopping follows the normal order of lifecycle calls.
        if (main != null) main.pause().stop();   // stops the slider's cycle timer
    }

    private MainActivity startMain(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // A short idle after setup lets fragments and first loads post their work before callers
        // read views.
        idleFor(200);
        return main.get();
    }

    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setClass aims whatever Intent is passed in at the requested class, so a recorded Intent
        // or a bare one can be reused.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void newsHomeIsTheStartScreen() {
        MainActivity activity = startMain(new Intent());
        TextView title = activity.findViewById(R.id.activity_main_toolbar_title);
        assertEquals("NEWS", title.getText().toString());

        WebView tweets = activity.findViewById(R.id.twitter_list_webview);
        // The timeline HTML is loaded with a base URL and contains the timeline markup class.
        assertEquals("https://twitter.com", shadowOf(tweets).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(tweets).getLastLoadDataWithBaseURL().data.contains("class=\"twitter-timeline\""));
        // Returning true means the WebView does not open the link itself; the client instead
        // starts an ACTION_VIEW Intent, which is checked next.
        assertTrue(shadowOf(tweets).getWebViewClient().shouldOverrideUrlLoading(tweets, "https://twitter.com/x"));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("https://twitter.com/x"), outside.getData());

        View prompt = activity.findViewById(R.id.prompt_view);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertTrue(textsOf(prompt).contains("Do you love P-MORE?"));

        ScrollView scroll = activity.findViewById(R.id.news_tweets_scrollview);
        tweets.getLayoutParams().height = 3000;   // the loaded timeline is long
        // The taller layout gives the ScrollView room to scroll to 300.
        tweets.requestLayout();
        idleFor(100);
        scroll.scrollTo(0, 300);
        assertEquals(300, scroll.getScrollY());
        // Tapping the title starts a smooth scroll to the top, which the computeScroll call below
        // moves forward.
        title.performClick();
        idleFor(1000);
        scroll.computeScroll();   // the smooth scroll's next frame; Robolectric draws none
        assertEquals(0, scroll.getScrollY());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.allnews).getIcon());
        toolbar.getMenu().performIdentifierAction(R.id.allnews, 0);
        assertEquals(News.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newsScreensFollowTheStoredTheme() {
        // The theme preference is written before MainActivity starts, because each screen reads it
        // when it is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("THEME", "AWKIF_THEME").commit();
        MainActivity activity = startMain(new Intent());
        // Under this theme the title is lower-case and the timeline uses its dark setting.
        assertEquals("news", ((TextView) activity.findViewById(R.id.activity_main_toolbar_title)).getText().toString());
        WebView tweets = activity.findViewById(R.id.twitter_list_webview);
        assertTrue(shadowOf(tweets).getLastLoadDataWithBaseURL().data.contains("data-theme=\"dark\""));
        SliderLayout slider = activity.findViewById(R.id.newsslider);
        ViewPager pager = (ViewPager) slider.getChildAt(0);
        // The slider adds slide views to its pager asynchronously, so the check waits for at least
        // one child.
        idleUntil(() -> pager.getChildCount() > 0, 10000);
        View slide = pager.getChildAt(0);
        assertEquals(ResourcesCompat.getFont(activity, R.font.awkif), ((TextView) slide.findViewById(R.id.glide_slider_description)).getTypeface());

        News news = start(News.class, new Intent());
        assertEquals("all news", ((TextView) news.findViewById(R.id.oldnewstitle)).getText().toString());
        slide.performClick();
        NewsDetails details = start(NewsDetails.class, shadowOf(activity).getNextStartedActivity());
        assertEquals(ResourcesCompat.getFont(activity, R.font.awkif), ((TextView) details.findViewById(R.id.newsdetailtext)).getTypeface());
    }

    @Test
    public void sliderShowsTheThreeNewestVisibleRowsCyclesAndOpensDetails() {
        MainActivity activity = startMain(new Intent());
        SliderLayout slider = activity.findViewById(R.id.newsslider);
        ViewPager pager = (ViewPager) slider.getChildAt(0);
        // Waits until the adapter holds exactly three slides and the pager has built views for
        // some of them.
        idleUntil(() -> slider.getSliderAdapter().getCount() == 3 && pager.getChildCount() > 0, 10000);
        View first = slideWithCaption(pager, "Tour dates announced for the spring");
        assertNotNull(slideWithCaption(pager, "New single out this Friday"));
        TextView caption = first.findViewById(R.id.glide_slider_description);
        assertEquals(ResourcesCompat.getFont(activity, R.font.al), caption.getTypeface());
        ImageView image = first.findViewById(R.id.glide_slider_image);
        idleUntil(() -> image.getDrawable() != null, 5000);

        // Clears Intents recorded earlier, including the all-news check in other flows, so the
        // next read returns only the slide tap's Intent.
        shadowOf(activity).clearNextStartedActivities();
        first.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetails.class.getName(), details.getComponent().getClassName());
        // This row has an empty deep link; the details extras come straight from the row.
        assertEquals("", details.getStringExtra("newsdeeplink"));
        assertEquals("http://127.0.0.1:1337/images/news1.png", details.getStringExtra("newsdetailimg"));
        assertEquals("Tour dates announced for the spring", details.getStringExtra("newsdetailtoolbartitle"));
        assertEquals("11.30.26", details.getStringExtra("newsdetaildate"));
        assertTrue(details.getStringExtra("newsdetailtext").startsWith("Tour dates announced"));

        // After about 4.2 seconds the slider has moved one slide forward, wrapping modulo 3; for
        // example, from slide 2 it goes to slide 0.
        int shown = pager.getCurrentItem();
        idleFor(4200);
        assertEquals((shown + 1) % 3, pager.getCurrentItem());

        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_id);
        NewsSliderFragment sliderFragment = (NewsSliderFragment) home.getChildFragmentManager().findFragmentById(R.id.news_top_frag);
        // Calls the query callback directly with a connection error to check the toast shown on
        // failure, without touching the network.
        new QueryResultHandler(sliderFragment).done(null, new ParseException(ParseException.CONNECTION_FAILED, "offline"));
        assertEquals("Error: Slideshow doesn't load. Check your internet connection", ShadowToast.getTextOfLatestToast());

        // A recreated slider view loads the three rows again, not six.
        home.getChildFragmentManager().beginTransaction().detach(sliderFragment).commitNow();
        // Reattaching the slider fragment recreates its view and runs the query again.
        home.getChildFragmentManager().beginTransaction().attach(sliderFragment).commitNow();
        SliderLayout again = activity.findViewById(R.id.newsslider);
        idleUntil(() -> again.getSliderAdapter().getCount() > 0, 10000);
        idleFor(200);
        // The extra idle after the first slides arrive gives any duplicate load time to show
        // before the count is checked.
        assertEquals(3, again.getSliderAdapter().getCount());
    }

    @Test
    public void allNewsListShowsFirstPageNewestFirstOpensRowsAndFinishes() {
        MainActivity activity = startMain(new Intent());
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.allnews, 0);
        Intent allNews = shadowOf(activity).getNextStartedActivity();
        News news = start(News.class, allNews);
        RecyclerView list = news.findViewById(R.id.newsrv);
        // The first page holds ten rows, newest first; row 9 is the oldest on the page.
        idleUntil(() -> news.getAdapter().getItemCount() == 10, 10000);
        assertEquals("Tour dates announced for the spring", news.newsCells.get(0).newstitle);
        assertEquals("Drummer talks about the new record", news.newsCells.get(9).newstitle);
        assertEquals("11.03.26", news.newsCells.get(9).newsdate);

        tapRow(list, 1);
        // A row tap may start NewsDetails after async work, so the check polls for a recorded
        // Intent before reading it.
        idleUntil(() -> shadowOf(news).peekNextStartedActivity() != null, 10000);
        assertEquals("New single out this Friday", shadowOf(news).getNextStartedActivity().getStringExtra("newsdetailtoolbartitle"));

        list.scrollToPosition(9);
        idleFor(100);
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        ((TextView) news.findViewById(R.id.oldnewstitle)).performClick();
        idleFor(100);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // Home finishes the list with the slide-in enter animation; the back key on a fresh
        // instance finishes with the slide-out exit animation.
        shadowOf(news).clickMenuItem(android.R.id.home);
        assertTrue(news.isFinishing());
        assertEquals(R.anim.from_left_in, shadowOf(news).getPendingTransitionEnterAnimationResourceId());
        News again = start(News.class, allNews);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(R.anim.from_right_out, shadowOf(again).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void scrollingNearTheEndAppendsTheNextPageAndTapsSkipTheHiddenRow() {
        News news = start(News.class, new Intent());
        RecyclerView list = news.findViewById(R.id.newsrv);
        idleUntil(() -> news.getAdapter().getItemCount() == 10, 10000);
        List<String> inserted = new ArrayList<>();
        // The observer records each insertion as start+count and marks it " loading" when the
        // first new cell is null, which is the placeholder row.
        news.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count + (news.newsCells.get(start) == null ? " loading" : ""));
            }
        });
        // Scrolling far past the end triggers paging; the wait ends once three more rows exist and
        // the last one is filled.
        list.scrollBy(0, 100000);
        idleUntil(() -> news.getAdapter().getItemCount() == 13 && news.newsCells.get(12) != null, 10000);
        // The expected sequence: one placeholder inserted at 10, then three real rows inserted at
        // 10. This implies the placeholder is removed before the page lands.
        assertEquals(List.of("10+1 loading", "10+3"), inserted);
        assertEquals("Anniversary livestream", news.newsCells.get(10).newstitle);
        assertEquals("Merch store restocked", news.newsCells.get(12).newstitle);

        list.scrollToPosition(12);
        idleFor(100);
        // Row 11 is hidden, so only the visible rows are tapped; row 10 is the first row of the
        // new page.
        tapRow(list, 10);
        idleUntil(() -> shadowOf(news).peekNextStartedActivity() != null, 10000);
        assertEquals("Anniversary livestream", shadowOf(news).getNextStartedActivity().getStringExtra("newsdetailtoolbartitle"));
    }

    @Test
    public void newsDetailsShowTheExtrasAndOpenTheImage() {
        Intent intent = new Intent().putExtra("newsdeeplink", "")
                .putExtra("newsdetailimg", "http://127.0.0.1:1337/images/news2.png")
                .putExtra("newsdetailtoolbartitle", "New single out this Friday")
                .putExtra("newsdetaildate", "11.27.26").putExtra("newsdetailtext", "Out on Friday.");
        NewsDetails details = start(NewsDetails.class, intent);
        assertEquals("New single out this Friday", ((TextView) details.findViewById(R.id.newsdetailtoolbartitle)).getText().toString());
        assertEquals("11.27.26", ((TextView) details.findViewById(R.id.newsdetaildate)).getText().toString());
        assertEquals("Out on Friday.", ((TextView) details.findViewById(R.id.newsdetailtext)).getText().toString());
        // The progress bar is hidden once the image has loaded, and only after that is the image
        // tapped.
        idleUntil(() -> details.findViewById(R.id.newsdetailsprogressbar).getVisibility() == View.GONE, 10000);
        assertImageOpensViewer(details, "http://127.0.0.1:1337/images/news2.png");
    }

    @Test
    public void deepLinkShowsTheMatchingVisibleRowOnly() {
        // A deep link extra on MainActivity makes it start NewsDetails, which looks up the
        // matching visible row by slug.
        MainActivity activity = startMain(new Intent().putExtra("newsdetailtoMainActivity", "acoustic-set"));
        NewsDetails details = start(NewsDetails.class, shadowOf(activity).getNextStartedActivity());
        TextView title = details.findViewById(R.id.newsdetailtoolbartitle);
        idleUntil(() -> title.getText().toString().equals("Band plays a surprise acoustic set"), 10000);
        assertEquals("11.24.26", ((TextView) details.findViewById(R.id.newsdetaildate)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.newsdetailtext)).getText().toString().startsWith("Band plays"));
        idleUntil(() -> details.findViewById(R.id.newsdetailsprogressbar).getVisibility() == View.GONE, 10000);
        assertImageOpensViewer(details, "http://127.0.0.1:1337/images/news3.png");

        // A slug that matches only a hidden row leaves the title empty even after two seconds.
        NewsDetails hidden = start(NewsDetails.class, new Intent().putExtra("newsdeeplink", "hidden-draft"));
        idleFor(2000);
        assertEquals("", ((TextView) hidden.findViewById(R.id.newsdetailtoolbartitle)).getText().toString());
    }

    private static void assertImageOpensViewer(NewsDetails details, String url) {
        // Tapping the details image opens PhotoSimpleViewer with the image URL as an extra.
        details.findViewById(R.id.newsdetailimg).performClick();
        Intent viewer = shadowOf(details).getNextStartedActivity();
        assertEquals(PhotoSimpleViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(url, viewer.getStringExtra("imageurl"));
    }

    private static View slideWithCaption(ViewPager pager, String caption) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView text = pager.getChildAt(i).findViewById(R.id.glide_slider_description);
            // contentEquals compares the caption with the view's CharSequence without converting
            // it to a String; returns null when no built slide has that caption.
            if (caption.contentEquals(text.getText())) return pager.getChildAt(i);
        }
        return null;
    }

    /**
     * Collects the text of every TextView in the tree, depth-first and in child order, so a
     * prompt's wording can be found however it is nested.
     */
    private static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
