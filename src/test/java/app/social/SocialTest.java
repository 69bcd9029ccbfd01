/*
 * Drives the social screen inside MainActivity, reached from the drawer or from the SOCIAL_SC
 * intent extra. It checks which artist and account buttons show, which fragment fills
 * social_container and what lands in the default SharedPreferences. The artist pick is stored as
 * NAME_VALUE and each artist's account pick under its own key, so the tests preload those keys and
 * read them back after taps. A tap opens one form of an account, and a second tap inside the
 * double-tap window opens the other form and stores that choice. Timing stays explicit because
 * every tap is followed by a fixed idle.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.velvovio.pmore.R;
import com.velvovio.pmore.TestSupport;
import com.velvovio.pmore.menu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.twitter.TwitterFragment;
import app.website.WebsiteFragment;

/** The social screen: artists, their account buttons, the stored picks and the double-tap rule. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /**
     * The same default preferences file the app reads, so values written here before launch act as
     * stored picks.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** MainActivity started from the social shortcut, after the replayed pick's tap window. */
    private static MainActivity openSocial() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SOCIAL_SC", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idleFor(300);
        return main;
    }

    /**
     * The fragment currently in social_container. Tests check its class or its arguments to learn
     * which account form was opened.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.social_container);
    }

    /**
     * Reads the websiteurl argument of the shown fragment, which is how the tests tell which
     * account page a website form points at.
     */
    private static String shownUrl(MainActivity main) {
        return shown(main).requireArguments().getString("websiteurl");
    }

    /**
     * Every tap is followed by 20 ms of idling. Two consecutive tap calls therefore land 20 ms
     * apart, inside the double-tap window, while an extra idleFor(300) between them puts them
     * outside it.
     */
    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        TestSupport.idleFor(20);
    }

    /**
     * Builds one character per button, V for visible and - for anything else, in the fixed fbbtn
     * to websitebtn order. The whole strings are compared, so a failure shows the entire row at
     * once, for example expected VVV--- against actual -VV---.
     */
    private static void assertButtons(MainActivity main, int... visible) {
        int[] all = {R.id.fbbtn, R.id.twtrbtn, R.id.instabtn, R.id.ytbtn, R.id.tumblrbtn, R.id.websitebtn};
        StringBuilder expected = new StringBuilder(), actual = new StringBuilder();
        for (int id : all) {
            boolean shown = false;
            for (int v : visible) shown |= v == id;
            expected.append(shown ? 'V' : '-');
            actual.append(main.findViewById(id).getVisibility() == View.VISIBLE ? 'V' : '-');
        }
        assertEquals(expected.toString(), actual.toString());
    }

    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    @Test
    public void drawerRowOpensSocialScreenWithThemeAndLastArtistAndTheirOwnButtons() {
        // THEME selects the colours, NAME_VALUE 2 is the artist pick and TAYLOR_VALUE 2 is that
        // artist's account pick. They are written with commit, so they are on disk before the
        // activity reads them.
        prefs().edit().putString("THEME", "BNE_THEME").putInt("NAME_VALUE", 2).putInt("TAYLOR_VALUE", 2).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.drawerRow(main, 1);
        TestSupport.idleFor(300);

        // When opened from the drawer the title is lower-case, unlike the upper-case title the
        // shortcut path gives in the next test.
        assertEquals("social", ((TextView) main.findViewById(R.id.activity_main_toolbar_title)).getText().toString());
        assertEquals(color(R.color.Brand_New_Eyes_Toolbar), ((ColorDrawable) main.findViewById(R.id.nameslayout).getBackground()).getColor());
        assertEquals(Color.BLACK, ((Button) main.findViewById(R.id.hayleybtn)).getCurrentTextColor());
        // Taylor is re-selected and her stored Twitter pick replayed
        assertEquals(1f, main.findViewById(R.id.taylorbtn).getAlpha(), 0f);
        assertEquals(0.6f, main.findViewById(R.id.hayleybtn).getAlpha(), 0f);
        assertButtons(main, R.id.fbbtn, R.id.twtrbtn, R.id.instabtn);
        assertEquals("itstayloryall", shown(main).requireArguments().getString("twtrname"));

        // Switching artists writes the new NAME_VALUE at once, 3 for zacbtn, and the visible
        // buttons and shown fragment follow the new artist.
        tap(main, R.id.zacbtn);
        assertButtons(main, R.id.twtrbtn, R.id.instabtn);
        assertEquals(3, prefs().getInt("NAME_VALUE", 0));
        assertEquals("zacfarro", shown(main).requireArguments().getString("twtrname"));

        tap(main, R.id.paramorebtn);
        // paramorebtn shows all six buttons and hayleybtn only Facebook and Instagram. Neither has
        // a stored account pick, so the Facebook website form is what opens.
        assertButtons(main, R.id.fbbtn, R.id.twtrbtn, R.id.instabtn, R.id.ytbtn, R.id.tumblrbtn, R.id.websitebtn);
        assertEquals("https://www.facebook.com/paramore", shownUrl(main));

        tap(main, R.id.hayleybtn);
        assertButtons(main, R.id.fbbtn, R.id.instabtn);
        assertEquals("https://www.facebook.com/hayleywilliams", shownUrl(main));
    }

    @Test
    public void accountTapOpensOneFormAndQuickSecondTapOpensTheOtherAndStoresIt() {
        prefs().edit().putInt("NAME_VALUE", 2).commit();
        MainActivity main = openSocial();
        assertEquals("SOCIAL", ((TextView) main.findViewById(R.id.activity_main_toolbar_title)).getText().toString());

        // A single tap stores the account choice, 2 for twtrbtn under TAYLOR_VALUE, and opens the
        // Twitter timeline form. The form choice itself is not stored yet, so TaylorTwtrValue is
        // still absent.
        tap(main, R.id.twtrbtn);
        assertEquals(2, prefs().getInt("TAYLOR_VALUE", 0));
        assertTrue(shown(main) instanceof TwitterFragment);
        assertFalse(prefs().contains("TaylorTwtrValue"));

        // This call comes 20 ms after the first, inside the window, so it counts as a double tap.
        // The website form replaces the timeline and TaylorTwtrValue is written as true.
        tap(main, R.id.twtrbtn);
        assertTrue(shown(main) instanceof WebsiteFragment);
        assertEquals("https://www.twitter.com/itstayloryall", shownUrl(main));
        assertTrue(prefs().getBoolean("TaylorTwtrValue", false));
    }

    @Test
    public void tapsFurtherApartThan250msAreSingleTapsAndADoubleTapFlipsTheFormBack() {
        prefs().edit().putInt("NAME_VALUE", 2).commit();
        MainActivity main = openSocial();

        tap(main, R.id.twtrbtn);
        // Idling 300 ms puts these two taps outside the 250 ms window. Both are single taps, the
        // timeline form stays and no form pick is stored.
        TestSupport.idleFor(300);
        tap(main, R.id.twtrbtn);
        assertTrue(shown(main) instanceof TwitterFragment);
        assertFalse(prefs().contains("TaylorTwtrValue"));

        // Only the 20 ms from tap() separates this call from the previous tap, so this is the
        // double tap that flips to the website form and stores true. The next two taps are 300 ms
        // apart and only reopen the stored website form.
        tap(main, R.id.twtrbtn);
        TestSupport.idleFor(300);
        tap(main, R.id.twtrbtn);
        TestSupport.idleFor(300);
        tap(main, R.id.twtrbtn);
        assertTrue(shown(main) instanceof WebsiteFragment);
        assertTrue(prefs().getBoolean("TaylorTwtrValue", false));

        // This tap comes 20 ms after the last one, so another double tap flips back to the
        // timeline. It stores false rather than removing the key, as getBoolean with default true
        // returning false shows.
        tap(main, R.id.twtrbtn);
        assertTrue(shown(main) instanceof TwitterFragment);
        assertFalse(prefs().getBoolean("TaylorTwtrValue", true));
    }

    @Test
    public void hayleysInstagramPickIsRestoredWhenSheIsSelectedAgain() {
        MainActivity main = openSocial();
        // With no stored picks, the screen opens on hayleybtn's Facebook page.
        assertEquals("https://www.facebook.com/hayleywilliams", shownUrl(main));

        tap(main, R.id.instabtn);
        assertEquals("https://www.instagram.com/yelyahwilliams", shownUrl(main));

        // Selecting another artist and coming back must restore the Instagram pick. The alpha
        // checks show that the restored button is highlighted at 1 while the Facebook button is
        // dimmed to 0.6.
        tap(main, R.id.zacbtn);
        tap(main, R.id.hayleybtn);
        assertEquals("https://www.instagram.com/yelyahwilliams", shownUrl(main));
        assertEquals(1f, main.findViewById(R.id.instabtn).getAlpha(), 0f);
        assertEquals(0.6f, main.findViewById(R.id.fbbtn).getAlpha(), 0f);

        // A fresh MainActivity reads the pick back from the preferences, so the pick outlives the
        // activity.
        MainActivity reopened = openSocial();
        assertEquals("https://www.instagram.com/yelyahwilliams", shownUrl(reopened));
    }

    @Test
    public void themeWebsiteButtonOpensBandSiteInThemeColours() {
        // NAME_VALUE 4 is the artist whose account pick is stored under PARAMORE_VALUE. Tapping
        // websitebtn stores 6 there.
        prefs().edit().putString("THEME", "PARAMORE_THEME").putInt("NAME_VALUE", 4).commit();
        MainActivity main = openSocial();

        tap(main, R.id.websitebtn);
        TestSupport.idleFor(100);
        WebsiteFragment site = (WebsiteFragment) shown(main);
        assertEquals(6, prefs().getInt("PARAMORE_VALUE", 0));
        assertEquals("http://www.paramore.net", shadowOf((WebView) site.webView).getLastLoadedUrl());
        // In this theme the website toolbar is black. barcolor and toolbartintcolor both carry the
        // R.color.Paramore resource id, not a resolved colour, so they are compared against the
        // id.
        assertEquals(Color.BLACK, ((ColorDrawable) site.toolbar.getBackground()).getColor());
        assertEquals(R.color.Paramore, site.requireArguments().getInt("barcolor"));
        assertEquals(R.color.Paramore, site.requireArguments().getInt("toolbartintcolor"));
    }

    @Test
    public void twitterTimelineLoadsTheUsersWidgetAndOpensLinksOutside() {
        // NAME_VALUE 3 with no account pick opens the zacbtn artist's Twitter timeline, which is
        // built from HTML rather than loaded from a URL.
        prefs().edit().putInt("NAME_VALUE", 3).commit();
        MainActivity main = openSocial();

        TwitterFragment timeline = (TwitterFragment) shown(main);
        WebView web = timeline.webView;
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The timeline page goes through loadDataWithBaseURL, so its HTML is read from the shadow.
        // The test checks for the twitter-timeline anchor pointing at the user and for the widgets
        // script.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("class=\"twitter-timeline\"") && html.contains("href=\"https://twitter.com/zacfarro\""));
        assertTrue(html.contains("https://platform.twitter.com/widgets.js"));

        // For an outside link the client returns true, so the WebView does not load it, and an
        // ACTION_VIEW intent with the same URL is started instead. about:blank returns false and
        // stays inside the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://t.co/abc"));
        Intent outside = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://t.co/abc", outside.getDataString());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "about:blank"));
    }
}
