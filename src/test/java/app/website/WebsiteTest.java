/*
 * Opens the social screen from drawer row 1 with default preferences, which shows the in-app
 * website for hayleybtn's Facebook page. It exercises that WebsiteFragment: toolbar and button
 * colours, the back, next, refresh and cancel buttons, the progress bar driven by the page
 * clients, and toolbar hiding on scroll.
 */
package app.website;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.velvovio.pmore.R;
import com.velvovio.pmore.TestSupport;
import com.velvovio.pmore.menu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The in-app website, as Hayley's Facebook pick opens it on the social screen. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {

    @Test
    public void websiteShowsColouredToolbarNavigatesTracksProgressAndHidesToolbarOnScrollDown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.drawerRow(main, 1);
        // Waits past the replayed pick's tap window, as the social tests do, before the fragment
        // is read.
        TestSupport.idleFor(300);
        WebsiteFragment site = (WebsiteFragment) main.getSupportFragmentManager().findFragmentById(R.id.social_container);
        WebView web = site.webView;
        ShadowWebView shadow = shadowOf(web);

        assertEquals("https://www.facebook.com/hayleywilliams", shadow.getLastLoadedUrl());
        assertEquals(ContextCompat.getColor(main, R.color.Facebook), ((ColorDrawable) site.toolbar.getBackground()).getColor());
        // The buttons get a white SRC_ATOP tint. A fresh filter compares equal because the filter
        // compares by colour and mode.
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(main, android.R.color.white), PorterDuff.Mode.SRC_ATOP), site.backButton.getColorFilter());

        // History entries give back and forward a target. The shadow then counts one call each for
        // back, forward and reload. The cancel click has no counter here and only has to run
        // without error.
        shadow.pushEntryToHistory("https://www.facebook.com/hayleywilliams");
        shadow.pushEntryToHistory("https://www.facebook.com/hayleywilliams/photos");
        site.backButton.performClick();
        site.nextButton.performClick();
        site.refreshButton.performClick();
        site.cancelButton.performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(1, shadow.getGoForwardInvocations());
        assertEquals(1, shadow.getReloadInvocations());

        shadow.getWebViewClient().onPageStarted(web, "https://www.facebook.com/hayleywilliams", null);
        // At 40 the bar is shown with that progress value, and 100 hides it.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, site.progressBar.getVisibility());
        assertEquals(40, site.progressBar.getProgress());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, site.progressBar.getVisibility());

        // Scrolling down to 300 hides the toolbar and scrolling back up to 200 shows it. Any
        // upward move is enough, not a return to the top.
        web.scrollTo(0, 300);
        assertEquals(View.GONE, site.toolbar.getVisibility());
        web.scrollTo(0, 200);
        assertEquals(View.VISIBLE, site.toolbar.getVisibility());
    }
}
