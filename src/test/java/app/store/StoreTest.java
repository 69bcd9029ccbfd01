/*
 * Opens the store screen through drawer row 6 of MainActivity and checks its web view, browser
 * toolbar and store selector pop-up. These are checked against the store kept in preferences under
 * STORETITLE, STOREURL and STORESELECTOR. The fragment and its WebView are read through
 * StoreFragment's fields and Robolectric's ShadowWebView, whose recorded loads, history and
 * installed clients let page loading be driven by hand. The selector is opened from the options
 * menu as a separate StorePopUpView activity, built from the intent MainActivity started. Its save
 * and back actions are judged by their effect on the preferences and on the store shown
 * underneath.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.preference.PreferenceManager;

import com.velvovio.pmore.R;
import com.velvovio.pmore.TestSupport;
import com.velvovio.pmore.menu.MainActivity;
import com.velvovio.pmore.store.ObservableWebView;
import com.velvovio.pmore.store.StorePopUpView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import app.ui.ThemeManager;

/** The store screen (drawer row 6), its browser toolbar and the store selector pop-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StoreTest {

    private static final String HOT_TOPIC = "https://www.hottopic.com/band-merch/shop-by-artist/paramore";
    private static final String GRINDSTORE = "https://www.grindstore.com/bands/paramore";
    /**
     * Store radios in order. The STORESELECTOR values seen below, 2 and 3, match the positions of
     * hottopicradio and grindstoreradio in this array.
     */
    private static final int[] RADIOS = {R.id.paramorestoreradio, R.id.urbanoutfittersradio,
            R.id.hottopicradio, R.id.grindstoreradio, R.id.impericonradio};

    /**
     * The default preferences read when the store opens, so values applied before openStore decide
     * the title and the first URL.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private MainActivity main;
    private StoreFragment store;

    /**
     * Builds a fresh MainActivity on each call, so it must run after the preferences are written.
     * The fragment is looked up in activity_main_content_id once the drawer row has been chosen.
     */
    private void openStore() {
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        TestSupport.drawerRow(main, 6);
        store = (StoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_id);
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.activity_main_toolbar_title)).getText().toString();
    }

    /**
     * Shadow of the store's current WebView, which holds the loaded URL, the history and the
     * clients the fragment installed.
     */
    private ShadowWebView web() {
        return shadowOf(store.getWebView());
    }

    @Test
    public void storeShowsTheSavedStoreInTheThemeAndTracksProgress() {
        prefs.edit().putString("THEME", "PARAMORE_THEME").putString("STORETITLE", "HOT TOPIC")
                .putString("STOREURL", HOT_TOPIC).apply();
        openStore();
        assertEquals("HOT TOPIC", title());
        assertEquals(HOT_TOPIC, web().getLastLoadedUrl());
        assertEquals(Color.BLACK, ((ColorDrawable) store.storeToolbar.getBackground()).getColor());
        // PorterDuffColorFilter compares by colour and mode, so a fresh filter with the theme
        // colour and SRC_ATOP equals the one on each toolbar button.
        PorterDuffColorFilter tint = new PorterDuffColorFilter(
                ContextCompat.getColor(main, R.color.Paramore), PorterDuff.Mode.SRC_ATOP);
        for (int id : new int[] {R.id.back, R.id.next, R.id.refreshbtn, R.id.stoprefreshbtn}) {
            assertEquals(tint, ((ImageButton) main.findViewById(id)).getColorFilter());
        }
        View bar = main.findViewById(R.id.pb);
        // Hidden first, so a visible bar afterwards can only come from onPageStarted.
        bar.setVisibility(View.GONE);
        web().getWebViewClient().onPageStarted(store.getWebView(), HOT_TOPIC, null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // At 60 the bar stays up, and only progress 100 hides it.
        web().getWebChromeClient().onProgressChanged(store.getWebView(), 60);
        assertEquals(View.VISIBLE, bar.getVisibility());
        web().getWebChromeClient().onProgressChanged(store.getWebView(), 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void browserButtonsGoBackForwardReloadAndStop() {
        // With nothing stored, the default store title and URL are used.
        prefs.edit().clear().apply();
        openStore();
        assertEquals("PARAMORE STORE", title());
        assertEquals("http://smarturl.it/paramore.store", web().getLastLoadedUrl());
        // Two history entries give back and next somewhere to go. getOriginalUrl then follows the
        // shadow's current history entry.
        web().pushEntryToHistory("http://smarturl.it/paramore.store");
        web().pushEntryToHistory("http://smarturl.it/paramore.store/item");
        main.findViewById(R.id.back).performClick();
        assertEquals("http://smarturl.it/paramore.store", store.getWebView().getOriginalUrl());
        main.findViewById(R.id.next).performClick();
        assertEquals("http://smarturl.it/paramore.store/item", store.getWebView().getOriginalUrl());
        main.findViewById(R.id.refreshbtn).performClick();
        assertEquals(1, web().getReloadInvocations());
        boolean[] stopped = {false};
        // Replaces the storeWebView field with a subclass that records stopLoading. The click
        // reaching this replacement shows the stop handler uses the field as it stands at click
        // time.
        store.storeWebView = new ObservableWebView(main, null) {
            @Override
            public void stopLoading() {
                stopped[0] = true;
            }
        };
        main.findViewById(R.id.stoprefreshbtn).performClick();
        assertTrue(stopped[0]);
    }

    @Test
    public void toolbarHidesScrollingDownAndShowsScrollingUp() {
        openStore();
        // Scrolling down to 400 hides the toolbar and a later scroll up to 100 shows it again,
        // with no idling in between.
        store.getWebView().scrollTo(0, 400);
        assertEquals(View.GONE, store.storeToolbar.getVisibility());
        store.getWebView().scrollTo(0, 100);
        assertEquals(View.VISIBLE, store.storeToolbar.getVisibility());
    }

    private StorePopUpView openSelector() {
        // The menu item starts StorePopUpView by intent rather than showing a view. The test
        // checks the target component, then builds that activity from the same intent.
        shadowOf(main).clickMenuItem(R.id.storeselectorid);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StorePopUpView.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StorePopUpView.class, intent).setup().get();
    }

    private void assertOnlyChecked(StorePopUpView popUp, int checkedRadio) {
        for (int id : RADIOS) {
            // Each radio must be checked exactly when it is the expected one, so this also fails
            // if two are checked at once.
            assertEquals(id == checkedRadio, ((RadioButton) popUp.findViewById(id)).isChecked());
        }
    }

    @Test
    public void storeSelectorRestoresPicksSavesAndReloadsTheStore() throws Exception {
        prefs.edit().putString("THEME", "PARAMORE_THEME").putString("STORETITLE", "HOT TOPIC")
                .putString("STOREURL", HOT_TOPIC).putInt("STORESELECTOR", 2).apply();
        openStore();
        // The package manager reports the translucent theme declared for the pop-up activity.
        assertEquals(R.style.AppTheme_Translucent, main.getPackageManager()
                .getActivityInfo(new ComponentName(main, StorePopUpView.class), 0).theme);

        StorePopUpView popUp = openSelector();
        // After 600 ms the pop-up's window background is the theme's ripple colour at alpha 150,
        // and the card takes the toolbar colour of the theme.
        TestSupport.idleFor(600);
        assertEquals(ColorUtils.setAlphaComponent(ThemeManager.rippleColor, 150),
                ((ColorDrawable) popUp.getWindow().getDecorView().getBackground()).getColor());
        assertEquals(ContextCompat.getColor(popUp, R.color.Paramore_Toolbar), ((CardView) popUp
                .findViewById(R.id.storeselectorpopupview)).getCardBackgroundColor().getDefaultColor());
        assertOnlyChecked(popUp, R.id.hottopicradio);
        // Saving without a change keeps the stored store and index. The idle lets the closing run
        // before isFinishing is checked.
        popUp.findViewById(R.id.storeselectorsavebtn).performClick();
        TestSupport.idleFor(600);
        assertTrue(popUp.isFinishing());
        assertEquals("HOT TOPIC", prefs.getString("STORETITLE", null));
        assertEquals(HOT_TOPIC, prefs.getString("STOREURL", null));
        assertEquals(2, prefs.getInt("STORESELECTOR", -1));

        popUp = openSelector();
        // Clicking the row layout, not the radio itself, moves the check to grindstoreradio.
        popUp.findViewById(R.id.grindstorelayout).performClick();
        assertOnlyChecked(popUp, R.id.grindstoreradio);
        popUp.findViewById(R.id.storeselectorsavebtn).performClick();
        TestSupport.idleFor(600);
        assertTrue(popUp.isFinishing());
        assertEquals("GRINDSTORE", prefs.getString("STORETITLE", null));
        assertEquals(GRINDSTORE, prefs.getString("STOREURL", null));
        assertEquals(3, prefs.getInt("STORESELECTOR", -1));
        // Saving also updates the store behind the pop-up: the title and the loaded URL change
        // without reopening the screen.
        assertEquals("GRINDSTORE", title());
        assertEquals(GRINDSTORE, web().getLastLoadedUrl());

        popUp = openSelector();
        popUp.findViewById(R.id.impericonradio).performClick();
        // Back does not finish at once. After 600 ms the pop-up has finished, its background is 0
        // (fully transparent), and the unsaved impericon choice left STORESELECTOR at 3.
        popUp.onBackPressed();
        assertFalse(popUp.isFinishing());
        TestSupport.idleFor(600);
        assertTrue(popUp.isFinishing());
        assertEquals(0, ((ColorDrawable) popUp.getWindow().getDecorView().getBackground()).getColor());
        assertEquals(3, prefs.getInt("STORESELECTOR", -1));
    }
}
