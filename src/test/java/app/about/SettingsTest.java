/*
 * Drives the settings screen inside MainActivity under Robolectric and checks its title, its theme
 * background, the listeners on every preference and what each preference does when tapped. Tests
 * write SharedPreferences before calling openSettings so that the screen comes up already
 * reflecting those values. openSettings keeps the built activity and fragment in fields that
 * click, title, content and started then read. Each tap is followed by a short idle so posted
 * fragment work and dialogs settle. Started activities are taken from the Robolectric shadow queue
 * one at a time, each right after the tap that caused it.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.velvovio.pmore.PrivacyAndTerms;
import com.velvovio.pmore.R;
import com.velvovio.pmore.TestSupport;
import com.velvovio.pmore.menu.MainActivity;
import com.velvovio.pmore.settings.ListPrefDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.ui.LegalTexts;
import ipc.DateFormatter;

/** Settings (drawer row 7), its preferences, About App and the Privacy and Terms screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettingsTest {

    /**
     * The app's default preferences file. Tests write keys here before openSettings builds the
     * activity, so the screen and its switches start from those values, and later read the same
     * keys back to see what a tap stored.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * Replaced on every openSettings call, so in the theme loop each pass works on a freshly built
     * activity.
     */
    private MainActivity main;
    private SettingsFragment settings;

    /**
     * Builds MainActivity through create, start and resume with an explicit intent, opens drawer
     * row 7, and casts whatever fragment then fills the content container. The cast fails if that
     * row shows anything other than SettingsFragment.
     */
    private void openSettings() {
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        TestSupport.drawerRow(main, 7);
        settings = (SettingsFragment) content();
    }

    /**
     * Returns the fragment currently in the main content container, used to see which screen a tap
     * or back press left showing.
     */
    private Fragment content() {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_id);
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.activity_main_toolbar_title)).getText().toString();
    }

    /** Taps the preference's row as the list does, and lets the screen it opens come up. */
    private void click(String key) {
        // performClick runs the preference's own click handling, including any click listener and
        // the list dialog of a ListPreference. The 100 ms idle lets posted fragment transactions
        // and dialogs finish before the asserts.
        settings.findPreference(key).performClick();
        TestSupport.idleFor(100);
    }

    /**
     * Robolectric returns and removes the oldest activity start not yet read, so reading right
     * after each tap pairs the intent with that tap. It returns null when nothing was started.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void settingsShowsThemedTitleBackgroundAndEveryPreference() {
        // Set before the activity exists, so the settings background takes this theme's colour.
        prefs.edit().putString("THEME", "BNE_THEME").apply();
        openSettings();
        assertEquals("settings", title());
        assertEquals(ContextCompat.getColor(main, R.color.Brand_New_Eyes_Background),
                ((ColorDrawable) settings.getView().getBackground()).getColor());
        // The two switches and the date list react through change listeners, while the theme,
        // about, feedback, rating and legal rows act through click listeners. A missing listener
        // fails with the key as the message.
        for (String key : new String[] {"notificationpref", "inappalertspref", "dateformatpref"}) {
            assertNotNull(key, settings.findPreference(key).getOnPreferenceChangeListener());
        }
        for (String key : new String[] {"afterlaughterpref", "paramorepref", "singlesclubpref",
                "brandneweyespref", "thefinalriotpref", "riotpref", "allweknowisfallingpref",
                "aboutapppref", "sendfeedbackpref", "ratetheapppref", "privacypolicypref",
                "termsandconditionspref"}) {
            assertNotNull(key, settings.findPreference(key).getOnPreferenceClickListener());
        }
        assertTrue(settings.findPreference("dateformatpref") instanceof ListPrefDateFormat);
    }

    @Test
    public void eachThemeIsStoredAndRestartsTheAppInIt() {
        String[][] themes = {
                {"afterlaughterpref", "AFTERLAUGHTER_THEME"}, {"paramorepref", "PARAMORE_THEME"},
                {"singlesclubpref", "SINGLESCLUB_THEME"}, {"brandneweyespref", "BNE_THEME"},
                {"thefinalriotpref", "THEFINALRIOT_THEME"}, {"riotpref", "RIOT_THEME"},
                {"allweknowisfallingpref", "AWKIF_THEME"}};
        int[] styles = {R.style.AppTheme_NoActionBar_AfterLaughterDrawerArrow,
                R.style.AppTheme_NoActionBar_ParamoreDrawerArrow, R.style.AppTheme_NoActionBar_SinglesClubDrawerArrow,
                R.style.AppTheme_NoActionBar_BNEDrawerArrow, R.style.AppTheme_NoActionBar_TFRDrawerArrow,
                R.style.AppTheme_NoActionBar_RiotDrawerArrow, R.style.AppTheme_NoActionBar_AWKIFDrawerArrow};
        for (int i = 0; i < themes.length; i++) {
            // The starting theme always differs from the one about to be tapped (RIOT on pass 0,
            // AFTERLAUGHTER otherwise), so the stored value can only have come from the tap.
            prefs.edit().putString("THEME", i == 0 ? "RIOT_THEME" : "AFTERLAUGHTER_THEME").apply();
            openSettings();
            click(themes[i][0]);
            assertEquals(themes[i][1], prefs.getString("THEME", null));
            // A theme tap finishes this activity and relaunches MainActivity as a fresh task whose
            // flags are exactly NEW_TASK and CLEAR_TASK.
            assertTrue(main.isFinishing());
            Intent restart = started();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
            // Building the relaunch intent into a new activity shows the stored theme is applied
            // on start. Its theme resource must be the drawer-arrow style at the same index as the
            // tapped row, and the theme name is the failure message.
            MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
            assertEquals(themes[i][1], styles[i], (int) shadowOf(again).callGetThemeResId());
        }
    }

    @Test
    public void notificationsSwitchStoresTheChoiceAndTurnsPushOffAndOn() {
        openSettings();
        SwitchPreferenceCompat notifications = settings.findPreference("notificationpref");
        // With nothing stored yet, the notifications switch starts checked.
        assertTrue(notifications.isChecked());
        // Counted before the first tap so log lines from starting the app do not matter. Each
        // toggle, whether turning push off or back on, must add exactly one subscription call.
        long pushCalls = pushCalls();
        click("notificationpref");
        assertFalse(notifications.isChecked());
        assertFalse(prefs.getBoolean("NOTIFICATION", true));
        assertEquals(pushCalls + 1, pushCalls());
        click("notificationpref");
        assertTrue(prefs.getBoolean("NOTIFICATION", false));
        assertEquals(pushCalls + 2, pushCalls());
    }

    /** OneSignal.disablePush calls, which OneSignal queues (and logs) until its remote params arrive. */
    private static long pushCalls() {
        // Counts every OneSignal log line mentioning setSubscription() since the test began.
        // ShadowLog keeps them for the whole test, so callers compare two counts rather than read
        // one.
        return ShadowLog.getLogsForTag("OneSignal").stream().filter(log -> log.msg.contains("setSubscription()")).count();
    }

    @Test
    public void inAppAlertsSwitchShowsAndStoresTheChoice() {
        // Stored false first, so the switch is seen to start unchecked and the tap to flip both
        // the switch and the stored key.
        prefs.edit().putBoolean("photosnotif", false).apply();
        openSettings();
        SwitchPreferenceCompat alerts = settings.findPreference("inappalertspref");
        assertFalse(alerts.isChecked());
        click("inappalertspref");
        assertTrue(alerts.isChecked());
        assertTrue(prefs.getBoolean("photosnotif", false));
    }

    @Test
    public void dateFormatListShowsTodayAndStoresTheFormatDatesFollow() {
        openSettings();
        ListPreference list = settings.findPreference("dateformatpref");
        // Index i of these four arrays describes list entry i, whose stored value is the string of
        // i + 1. For example, index 2 has pattern MMM dd yyyy, value 3, stored name USFULLDATE,
        // and 7 March 2021 shown as Mar 07 2021.
        String[] patterns = {"MM.dd.yy", "MM/dd/yy", "MMM dd yyyy", "dd.MM.yy", "dd/MM/yy", "dd MMM yyyy"};
        String[] names = {"USDOTS", "USSLASHES", "USFULLDATE", "EUDOTS", "EUSLASHES", "EUFULLDATE"};
        String[] shown = {"03.07.21", "03/07/21", "Mar 07 2021", "07.03.21", "07/03/21", "07 Mar 2021"};
        Date march7 = new GregorianCalendar(2021, Calendar.MARCH, 7).getTime();
        Date today = new Date();
        for (int i = 0; i < 6; i++) {
            // Entry labels show today's date in each pattern with US month names, so the expected
            // label formats today here rather than a fixed date.
            assertEquals(new SimpleDateFormat(patterns[i], Locale.US).format(today), list.getEntries()[i].toString());
            assertEquals(String.valueOf(i + 1), list.getEntryValues()[i].toString());
            // Tapping the row opens the list dialog; clicking item i there picks entry i as a user
            // would.
            click("dateformatpref");
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
            TestSupport.idleFor(100);
            assertEquals(String.valueOf(i + 1), list.getValue());
            assertEquals(names[i], prefs.getString("DATEFORMAT", null));
            // DateFormatter follows the stored DATEFORMAT name, so formatting a fixed date proves
            // the choice took effect. For example, EUDOTS turns 7 March 2021 into 07.03.21.
            assertEquals(shown[i], new DateFormatter(0).formatDate(main, march7));
        }
    }

    @Test
    public void aboutAppOpensOnTheBackStackThemedWithMailTwitterAndLicences() {
        prefs.edit().putString("THEME", "PARAMORE_THEME").apply();
        openSettings();
        click("aboutapppref");
        // About replaces settings in the content container and goes onto the back stack, which is
        // what lets the back press at the end return to settings.
        assertTrue(content() instanceof AboutFragment);
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        // Compared trimmed because the toolbar title carries padding spaces.
        assertEquals("ABOUT APP", title().trim());
        // Under this theme the about text is white, and the header image is checked by the
        // drawable resource it was created from.
        assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.abouttext)).getCurrentTextColor());
        assertEquals(R.drawable.about_paramore,
                shadowOf(((ImageView) main.findViewById(R.id.aboutimg)).getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.contactmemail).performClick();
        // The email button starts a chooser. The mail intent itself sits in its EXTRA_INTENT as a
        // SENDTO with a mailto address, whose @ is percent-encoded, and a subject parameter.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:info%40mail.example?subject="));
        main.findViewById(R.id.contactmetwitter).performClick();
        assertEquals(Uri.parse("http://twitter.com/example_dev"), started().getData());
        main.findViewById(R.id.licensesbtn).performClick();
        assertEquals(OssLicensesMenuActivity.class.getName(), started().getComponent().getClassName());

        // Back pops the about entry, and after idling, settings is in the container again.
        main.onBackPressed();
        TestSupport.idleFor(100);
        assertTrue(content() instanceof SettingsFragment);
    }

    @Test
    public void feedbackRatingPrivacyAndTermsOpenTheirScreens() {
        prefs.edit().putString("THEME", "AFTERLAUGHTER_THEME").apply();
        openSettings();
        click("sendfeedbackpref");
        // Feedback also goes through a chooser; its mail data carries a fixed subject and an empty
        // body.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback%40mail.example?subject=P-MORE%20feedback&body=", mail.getDataString());

        click("ratetheapppref");
        // With activity checks off, the first rating tap is recorded as the store-app link even
        // though nothing is registered to handle it.
        assertEquals("market://details?id=com.velvovio.pmore", started().getDataString());
        String web = "https://play.google.com/store/apps/details?id=com.velvovio.pmore";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web store address gets a handler. With checks on, starting the store-app link
        // now fails, and the second tap falls back to the web address.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click("ratetheapppref");
        assertEquals(web, started().getDataString());
        // Turned off again so the remaining taps are recorded without being resolved.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        click("termsandconditionspref");
        Intent terms = started();
        // Both legal rows start the same screen class, with the title and the full HTML text
        // passed as extras.
        assertEquals("terms & conditions", terms.getStringExtra("privacytermstitle"));
        assertEquals(LegalTexts.termsText, terms.getStringExtra("privacytermstext"));
        click("privacypolicypref");
        Intent privacy = started();
        assertEquals(PrivacyAndTerms.class.getName(), privacy.getComponent().getClassName());
        assertEquals(LegalTexts.privacyPolicyText, privacy.getStringExtra("privacytermstext"));
        // The privacy intent is built into a real screen to check how it renders those extras.
        PrivacyAndTerms screen = Robolectric.buildActivity(PrivacyAndTerms.class, privacy).setup().get();
        // The screen shows its title in capitals with a space on each side, and its toolbar takes
        // the stored theme's toolbar colour.
        assertEquals(" PRIVACY POLICY ", ((TextView) screen.findViewById(R.id.privacyandtermstitle)).getText().toString());
        assertEquals(ContextCompat.getColor(screen, R.color.After_Laughter_Toolbar),
                ((ColorDrawable) screen.findViewById(R.id.privacyandtermstoolbar).getBackground()).getColor());
        CharSequence body = ((TextView) screen.findViewById(R.id.privacyandtermstext)).getText();
        // The body is rendered HTML, not raw markup: its text matches Html.fromHtml of the same
        // string, and it carries style spans from the markup.
        assertEquals(Html.fromHtml(LegalTexts.privacyPolicyText, 0).toString(), body.toString());
        assertTrue(((Spanned) body).getSpans(0, body.length(), StyleSpan.class).length > 0);
        // The toolbar's up button finishes the screen with from_right_out as the exit animation,
        // and the back key below must do the same.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        assertEquals(R.anim.from_right_out, shadowOf(screen).getPendingTransitionExitAnimationResourceId());

        // The terms intent read earlier builds a second screen to check the back key path.
        screen = Robolectric.buildActivity(PrivacyAndTerms.class, terms).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(R.anim.from_right_out, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
    }
}
