/*
 * Exercises MainActivity under Robolectric through helpers that start it from an Intent or a
 * stored THEME preference, idle the looper, tap drawer rows and read the fragment in a container.
 * Tests cover the start screen and its themed fonts, colours and backgrounds, drawer navigation
 * and its order, the back sequence, shortcut and deep-link extras, recreation, the title's
 * scroll-to-top tap, the social buttons, inset handling per navigation mode, and the notification
 * preference's effect on OneSignal. Tests that start several activities in a row rely on the
 * preference or setting being written before each start.
 */
package com.velvovio.pmore.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.OneSignal;
import com.velvovio.pmore.R;
import com.velvovio.pmore.TestSupport;
import com.velvovio.pmore.news.NewsDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.about.AboutFragment;
import app.about.SettingsFragment;
import app.awards.AwardsTabsFragment;
import app.music.MusicFragment;
import app.news.TweetsFragment;
import app.photos.PhotosFragment;
import app.shows.ShowsFragment;
import app.social.SocialFragment;
import app.store.StoreFragment;
import app.twitter.TwitterFragment;
import app.website.WebsiteFragment;
import youtube.YoutubeCategoryFragment;

/** The app shell: MainActivity started as Android starts it, its drawer, back, title and themes. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * System insets of 24 at the top and 48 at the bottom; the inset tests expect exactly these
     * numbers back as paddings.
     */
    private static final WindowInsets INSETS =
            new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 48)).build();

    /**
     * setup() creates, starts, resumes and shows the activity; the 300 ms idle then lets posted
     * work and the first fragment transaction finish before a test looks at the screen.
     */
    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idleFor(300);
        return activity;
    }

    /**
     * Committed synchronously so the value is stored before the activity starts; null leaves
     * whatever is stored, which in a fresh test is nothing, giving the default theme.
     */
    private static MainActivity start(String theme) {
        if (theme != null) PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("THEME", theme).commit();
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static Fragment shown(MainActivity activity, int container) {
        // Returns the fragment currently in that container, or null if it holds none.
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** Taps a drawer row, scrolling the drawer list to it first as a user would. */
    private static void row(MainActivity activity, int position) {
        // The scroll and short idle let the drawer list lay the row out; the 500 ms after the tap
        // gives the fragment replacement and title change time to run.
        activity.navigationRv.scrollToPosition(position);
        TestSupport.idleFor(40);
        TestSupport.drawerRow(activity, position);
        TestSupport.idleFor(500);
    }

    /** Lets the drawer's slide finish: a drawn frame runs DrawerLayout's settling. */
    private static void frame(MainActivity activity) {
        // The long idle lets the slide start, the draw runs the settling step that nothing else
        // drives here, and the short idle runs whatever that step posts.
        TestSupport.idleFor(1000);
        activity.getWindow().getDecorView().draw(new Canvas());
        TestSupport.idleFor(100);
    }

    /** The toolbar's drawer button (ActionBarDrawerToggle). */
    private static void tapDrawerButton(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ArrayList<View> found = new ArrayList<>();
        // The navigation button is found by matching the toolbar's navigation content description;
        // get(0) throws if nothing matches.
        toolbar.findViewsWithText(found, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        frame(activity);
    }

    private static boolean drawerOpen(MainActivity activity) {
        return activity.drawerLayout.isDrawerOpen(Gravity.START);
    }

    private static TextView rowText(MainActivity activity, int position) {
        return activity.navigationRv.getLayoutManager().findViewByPosition(position).findViewById(R.id.navigation_text);
    }

    @Test
    public void startUsesTheDefaultThemeListsEightRowsAndShowsNews() {
        MainActivity activity = start((String) null);
        TypedValue accent = new TypedValue();
        // With resolveRefs false, data holds the referenced resource id, which is why it is
        // compared with R.color ids rather than colour values.
        activity.getTheme().resolveAttribute(R.attr.colorAccent, accent, false);
        assertEquals(R.color.After_Laughter, accent.data);
        assertSame(ResourcesCompat.getFont(activity, R.font.al), activity.titleToolbar.getTypeface());
        assertTrue(activity.findViewById(R.id.activity_main_content_id).getBackground() instanceof BitmapDrawable);
        assertTrue(shown(activity, R.id.activity_main_content_id) instanceof TweetsFragment);
        assertEquals("NEWS", activity.titleToolbar.getText().toString());

        RecyclerView rows = activity.navigationRv;
        assertEquals(8, rows.getAdapter().getItemCount());
        String[] names = {"NEWS", "SOCIAL", "PHOTOS", "MUSIC", "AWARDS", "SHOWS", "STORE", "SETTINGS"};
        for (int i = 0; i < 8; i++) {
            // Each row is scrolled to and laid out before findViewByPosition, which returns only
            // rows that currently have a view.
            rows.scrollToPosition(i);
            TestSupport.idleFor(40);
            assertEquals(names[i], rowText(activity, i).getText().toString());
        }
        TextView text = rowText(activity, 7);
        assertSame(ResourcesCompat.getFont(activity, R.font.al), text.getTypeface());
        assertEquals(Color.BLACK, text.getCurrentTextColor());
        ImageView icon = rows.getLayoutManager().findViewByPosition(7).findViewById(R.id.navigation_icon);
        // The icon is tinted by multiplying with black, matching the black row text above.
        assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY), icon.getColorFilter());
        // No deep link in the start Intent: nothing is started on top.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachThemePicksItsStyleFontsAndBackgrounds() {
        // Parallel arrays indexed by theme: accents, fonts and the News label apply to all seven,
        // colours only to the first four. For example, i = 2, SINGLESCLUB_THEME, expects the
        // Singles Club accent, the timesnewroman font, the label News and a black ColorDrawable.
        String[] themes = {"PARAMORE_THEME", "THEFINALRIOT_THEME", "SINGLESCLUB_THEME", "RIOT_THEME",
                "AWKIF_THEME", "BNE_THEME", "AFTERLAUGHTER_THEME"};
        int[] accents = {R.color.Paramore, R.color.The_Final_Riot, R.color.Singles_Club, R.color.Riot,
                R.color.All_We_Know_Is_Falling, R.color.Brand_New_Eyes, R.color.After_Laughter};
        int[] fonts = {R.font.paramore, R.font.thefinalriot, R.font.timesnewroman, R.font.riot, R.font.awkif,
                R.font.helveticaneuelight, R.font.al};
        int[] colours = {Color.BLACK, Color.BLACK, Color.BLACK, Color.parseColor("#f9f9f9")};
        String[] newsRow = {"NEWS", "NEWS", "News", "NEWS", "News", "News", "NEWS"};
        for (int i = 0; i < themes.length; i++) {
            MainActivity activity = start(themes[i]);
            TypedValue accent = new TypedValue();
            activity.getTheme().resolveAttribute(R.attr.colorAccent, accent, false);
            // The theme name as assertion message shows which theme failed.
            assertEquals(themes[i], accents[i], accent.data);
            assertSame(themes[i], ResourcesCompat.getFont(activity, fonts[i]), activity.titleToolbar.getTypeface());
            assertSame(themes[i], ResourcesCompat.getFont(activity, fonts[i]), rowText(activity, 0).getTypeface());
            assertEquals(themes[i], newsRow[i], rowText(activity, 0).getText().toString());
            Object content = activity.findViewById(R.id.activity_main_content_id).getBackground();
            // By index: 0 to 3 have a ColorDrawable content background, 4 and 5 a repeating
            // BitmapDrawable, and 6, AFTERLAUGHTER_THEME, gets only the accent, font and label
            // checks.
            if (i < 4) assertEquals(themes[i], colours[i], ((ColorDrawable) content).getColor());
            if (i == 4 || i == 5) assertEquals(themes[i], Shader.TileMode.REPEAT, ((BitmapDrawable) content).getTileModeX());
            if (i >= 3 && i <= 5) // Riot, AWKIF and BNE tile their pattern behind the drawer.
                assertEquals(themes[i], Shader.TileMode.REPEAT, ((BitmapDrawable) activity.navigationLayout.getBackground()).getTileModeX());
        }
    }

    @Test
    public void drawerRowTapReplacesTheScreenAndClosesTheDrawer() {
        MainActivity activity = start((String) null);
        // Opening through the toolbar button goes through the same toggle a user taps.
        tapDrawerButton(activity);
        assertTrue(drawerOpen(activity));
        row(activity, 7);
        assertTrue(shown(activity, R.id.activity_main_content_id) instanceof SettingsFragment);
        assertEquals("SETTINGS", activity.titleToolbar.getText().toString());
        // The close starts on the tap but settles only on a drawn frame, so the drawer is checked
        // after frame().
        frame(activity);
        assertFalse(drawerOpen(activity));
    }

    @Test
    public void everyDrawerRowOpensItsScreenInDrawerOrder() {
        MainActivity activity = start((String) null);
        // Rows are tapped in the order 1 to 7 then 0, because of (i + 1) % 8: i = 0 taps row 1 and
        // expects SocialFragment, and i = 7 taps row 0 and expects TweetsFragment.
        Class<?>[] screens = {SocialFragment.class, PhotosFragment.class, MusicFragment.class,
                AwardsTabsFragment.class, ShowsFragment.class, StoreFragment.class, SettingsFragment.class,
                TweetsFragment.class};
        for (int i = 0; i < 8; i++) {
            row(activity, (i + 1) % 8);
            assertEquals(screens[i], shown(activity, R.id.activity_main_content_id).getClass());
        }
    }

    @Test
    public void backClosesTheDrawerThenPopsTheStackThenAsksTwiceToExit() {
        MainActivity activity = start((String) null);
        // Settings, then its About preference, leaves About shown above a back stack entry for
        // Settings; opening the drawer sets up the first back press.
        row(activity, 7);
        ((PreferenceFragmentCompat) shown(activity, R.id.activity_main_content_id)).findPreference("aboutapppref").performClick();
        TestSupport.idleFor(300);
        assertTrue(shown(activity, R.id.activity_main_content_id) instanceof AboutFragment);
        tapDrawerButton(activity);

        // The first back only closes the open drawer and leaves About in place.
        activity.onBackPressed();
        frame(activity);
        assertFalse(drawerOpen(activity));
        assertTrue(shown(activity, R.id.activity_main_content_id) instanceof AboutFragment);

        // The second back pops About and returns to Settings without any toast.
        activity.onBackPressed();
        TestSupport.idleFor(300);
        assertTrue(shown(activity, R.id.activity_main_content_id) instanceof SettingsFragment);
        assertNull(ShadowToast.getTextOfLatestToast());

        // With nothing left to pop, the third back shows the toast and keeps the activity; a
        // fourth press 1.5 s later, inside the window, finishes it.
        activity.onBackPressed();
        assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        TestSupport.idleFor(1500);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondBackAfterTwoSecondsAsksAgain() {
        MainActivity activity = start((String) null);
        activity.onBackPressed();
        // 2.1 s is past the two-second window, so the second press counts as a new first press:
        // two toasts and no finish.
        TestSupport.idleFor(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void shortcutExtrasOpenTheirScreens() {
        // Each extra is put as boolean true on a fresh activity, and the expected screen sits at
        // the same index.
        String[] extras = {"SOCIAL_SC", "PHOTOS_SC", "SHOWS_SC"};
        Class<?>[] screens = {SocialFragment.class, PhotosFragment.class, ShowsFragment.class};
        for (int i = 0; i < 3; i++) {
            MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(extras[i], true));
            assertEquals(extras[i], screens[i], shown(activity, R.id.activity_main_content_id).getClass());
        }
    }

    @Test
    public void chatShortcutAloneShowsTheStartScreen() {
        // CHAT_SC alone opens no screen of its own here, so the start screen stays.
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("CHAT_SC", true));
        assertTrue(shown(activity, R.id.activity_main_content_id) instanceof TweetsFragment);
    }

    @Test
    public void deepLinkExtraStartsNewsDetails() {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("newsdetailtoMainActivity", "spring-tour"));
        // getNextStartedActivity takes the first started Intent: the deep link goes to NewsDetails
        // with its value under newsdeeplink, while MainActivity itself still shows news.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetails.class.getName(), started.getComponent().getClassName());
        assertEquals("spring-tour", started.getStringExtra("newsdeeplink"));
        assertTrue(shown(activity, R.id.activity_main_content_id) instanceof TweetsFragment);
    }

    @Test
    public void recreationKeepsTheScreenAndStartsTheDeepLinkOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("newsdetailtoMainActivity", "spring-tour")).setup();
        TestSupport.idleFor(300);
        // This read consumes the one started Intent, so the null check after recreation shows that
        // nothing new was started.
        assertEquals(NewsDetails.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        row(controller.get(), 7);
        // recreate reuses the Intent with its deep-link extra, so the checks below show that the
        // restored activity keeps Settings and does not start NewsDetails a second time.
        controller.recreate();
        TestSupport.idleFor(300);
        assertTrue(shown(controller.get(), R.id.activity_main_content_id) instanceof SettingsFragment);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void titleShowsTheScreenNameAndATapScrollsItsListToTheTop() {
        MainActivity activity = start((String) null);
        ScrollView news = activity.findViewById(R.id.news_tweets_scrollview);
        news.scrollTo(0, 100);
        assertEquals(100, news.getScrollY());
        activity.titleToolbar.performClick();
        // frame() lets any posted or animated scroll complete before the position is checked.
        frame(activity);
        assertEquals(0, news.getScrollY());

        row(activity, 4);
        assertEquals("AWARDS", activity.titleToolbar.getText().toString());
        RecyclerView list = activity.findViewById(R.id.shows_awards_rv);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Scrolling to the last item puts a later row first on screen, checked as a first visible
        // position above 0 before the title tap.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.idleFor(100);
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        activity.titleToolbar.performClick();
        TestSupport.idleFor(100);
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void socialButtonsPutTwitterWebsiteAndYoutubeIntoTheSocialContainer() {
        MainActivity activity = start((String) null);
        row(activity, 1);
        // paramorebtn is tapped before the three link buttons, whose fragments then carry the
        // paramore name, site and channel as arguments.
        activity.findViewById(R.id.paramorebtn).performClick();
        TestSupport.idleFor(300);
        activity.findViewById(R.id.twtrbtn).performClick();
        TestSupport.idleFor(300);
        // Each button replaces the fragment in social_container, so the checks read whichever
        // fragment was put there last.
        Fragment twitter = shown(activity, R.id.social_container);
        assertTrue(twitter instanceof TwitterFragment);
        assertEquals("paramore", twitter.requireArguments().getString("twtrname"));
        activity.findViewById(R.id.websitebtn).performClick();
        TestSupport.idleFor(300);
        Fragment website = shown(activity, R.id.social_container);
        assertTrue(website instanceof WebsiteFragment);
        assertEquals("http://www.paramore.net", website.requireArguments().getString("websiteurl"));
        // barcolor holds the R.color id of the default theme's accent, the same id the accent
        // attribute resolves to.
        assertEquals(R.color.After_Laughter, website.requireArguments().getInt("barcolor"));
        activity.findViewById(R.id.ytbtn).performClick();
        TestSupport.idleFor(300);
        Fragment youtube = shown(activity, R.id.social_container);
        assertTrue(youtube instanceof YoutubeCategoryFragment);
        assertEquals("UCc7_woMAIVIW2mAr1rPCsFQ", youtube.requireArguments().getString("ytname"));
    }

    @Test
    public void gestureNavigationMakesTheBarTransparentAndPadsForInsets() {
        // navigation_mode 2 selects gesture navigation; it is written before start so the new
        // activity sees it.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "navigation_mode", 2);
        MainActivity activity = start((String) null);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getNavigationBarColor());
        // The default theme keeps the light-status-bar flag together with the two layout flags
        // that let content extend under the bars.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION,
                activity.getWindow().getDecorView().getSystemUiVisibility());
        // The 24 top inset becomes top padding on the app bar and drawer, and the 48 bottom inset
        // becomes bottom padding on the drawer list.
        activity.findViewById(R.id.main_activity_content_id).dispatchApplyWindowInsets(INSETS);
        assertEquals(24, activity.findViewById(R.id.activity_main_appbarlayout).getPaddingTop());
        assertEquals(24, activity.navigationLayout.getPaddingTop());
        assertEquals(48, activity.navigationRv.getPaddingBottom());
    }

    @Test
    public void buttonNavigationKeepsTheBarAndDarkThemesKeepLightStatusIconsOff() {
        MainActivity buttons = start((String) null);
        // Without the navigation_mode setting the bar keeps a colour, and the same insets give the
        // drawer no top padding.
        assertTrue(buttons.getWindow().getNavigationBarColor() != Color.TRANSPARENT);
        buttons.findViewById(R.id.main_activity_content_id).dispatchApplyWindowInsets(INSETS);
        assertEquals(0, buttons.navigationLayout.getPaddingTop());

        // The setting stays for the rest of the test, so only the second activity starts in
        // gesture mode.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "navigation_mode", 2);
        MainActivity dark = start("PARAMORE_THEME");
        // PARAMORE_THEME leaves out the light-status-bar flag but keeps the two layout flags.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION,
                dark.getWindow().getDecorView().getSystemUiVisibility());
        // The screens opened on top pad their own bars with WindowInsetsPaddingListener.
        NewsDetails details = Robolectric.buildActivity(NewsDetails.class,
                new Intent(dark, NewsDetails.class).putExtra("newsdeeplink", "spring-tour")).setup().get();
        // NewsDetails pads its own app bar by the top inset and its content by the bottom inset.
        details.findViewById(R.id.content_activity_news_details_id).dispatchApplyWindowInsets(INSETS);
        assertEquals(24, details.findViewById(R.id.news_details_appbarlayout).getPaddingTop());
        assertEquals(48, details.findViewById(R.id.newsdetail_content_id).getPaddingBottom());
    }

    @Test
    public void notificationPreferenceTurnsPushOnOrOff() throws Exception {
        // With NOTIFICATION false the first start queues disablePush(true); after clearing, the
        // missing key counts as enabled and the second start queues disablePush(false).
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("NOTIFICATION", false).commit();
        start((String) null);
        assertTrue(lastDisablePush());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        start((String) null);
        // OneSignal's static state lasts through the test, so the second start's call is queued
        // after the first and lastDisablePush returns the newer one.
        assertFalse(lastDisablePush());
    }

    /**
     * The argument of the last OneSignal.disablePush call. Without the remote params (no network
     * here) OneSignal keeps each call in its pending queue, so it is read from there.
     */
    private static boolean lastDisablePush() throws Exception {
        // A null owner reads the static field on OneSignal.
        Object controller = read(OneSignal.class, null, "taskRemoteController");
        Boolean last = null;
        // The queue is declared on the controller's superclass, which is why that class is
        // searched; each entry wraps the real task in innerTask.
        for (Object pending : (Iterable<?>) read(controller.getClass().getSuperclass(), controller, "taskQueueWaitingForInit")) {
            Object task = read(pending.getClass(), pending, "innerTask");
            // A local captured by an anonymous class is kept in a synthetic field named val$ plus
            // the variable name, so the task carrying disable is found by that name, and later
            // matches overwrite earlier ones.
            for (Field field : task.getClass().getDeclaredFields())
                if (field.getName().equals("val$disable")) last = (Boolean) read(task.getClass(), task, "val$disable");
        }
        // If no queued task carried the field, unboxing null here throws NullPointerException.
        return last;
    }

    private static Object read(Class<?> type, Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones, and
        // setAccessible allows reading private fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
