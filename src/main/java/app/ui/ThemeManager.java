/*
 * Holds the app's current theme as public static colors, a style resource and two system-bar
 * flags, read directly by other code. applySavedTheme reads the theme name stored under the
 * "THEME" key in the default SharedPreferences. It then overwrites every one of those fields with
 * that theme's values and writes the name back. applyDefaultTheme does the same for
 * AFTERLAUGHTER_THEME. Because the state is static, it is shared process-wide whichever
 * ThemeManager instance is used. Readers see the field initializers until one of the two methods
 * has run.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.preference.PreferenceManager;

import com.velvovio.pmore.R;

public final class ThemeManager {

    /**
     * Shared instance for calling the apply methods; the theme state itself lives in the static
     * fields, not in this object.
     */
    public static final ThemeManager instance = new ThemeManager();

    static {
        Color.parseColor("#DEA8CC");
    }

    /**
     * The initializers equal the values applyDefaultTheme assigns, because parseColor gives
     * six-digit colors full alpha (for example "#000000" becomes 0xFF000000). So reading before
     * any apply call yields the default theme.
     */
    public static int primaryColor     = 0xFF000000;
    /**
     * Every theme except AWKIF sets this to primaryColor's RGB at alpha 0x66. For example, Riot
     * uses primary "#FF6900" and scrim "#66FF6900".
     */
    public static int scrimColor       = 0x66000000;
    public static int backgroundColor  = 0xFF000000;
    public static int surfaceColor     = 0xFF000000;
    public static int textColor        = 0xFFFFFFFF;
    public static int iconColor        = 0xFF000000;
    public static int highlightColor   = Color.parseColor("#EFC7E1");
    public static int selectionColor   = Color.parseColor("#EFC7E1");
    public static int secondaryTextColor = 0xFF000000;
    public static int drawerBackgroundColor = Color.parseColor("#DDA7CB");
    /**
     * Every theme except Riot sets this to drawerBackgroundColor's RGB at alpha 0xCC. For example,
     * here "#DDA7CB" becomes "#CCDDA7CB".
     */
    public static int rippleColor      = Color.parseColor("#CCDDA7CB");
    public static int navigationColor  = Color.parseColor("#C6A1CA");
    /**
     * Style resource chosen per theme alongside the colors; each branch assigns a different one.
     */
    public static int themeStyleRes    = R.style.AppTheme_NoActionBar_AfterLaughterDrawerArrow;
    /**
     * Per-theme flags for light status and navigation bars, set by every branch together with the
     * colors.
     */
    public static boolean isLightStatusBar = true;
    public static boolean isLightNavigationBar = true;


    /**
     * Each recognized name runs one branch that assigns all fifteen static fields, so nothing from
     * a previously applied theme carries over. A stored name that matches no branch leaves the
     * fields as they were.
     */
    public final void applySavedTheme(Context c) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);
        // getString returns the default when the key is absent, so a first launch takes the
        // AFTERLAUGHTER_THEME branch rather than the null branch.
        final String themePicker = pref.getString("THEME", "AFTERLAUGHTER_THEME");

        // Null is reached only if getString itself yields null; that case stores the default name
        // and applies it.
        if (themePicker != null) {
            // The ifs are not chained with else, but each compares against a distinct literal with
            // equals, so at most one branch runs.
            if (themePicker.equals("AFTERLAUGHTER_THEME"))
                applyDefaultTheme(c);

            // Each theme branch ends by writing its own name back under "THEME"; apply() updates
            // memory at once and saves to disk in the background.
            if (themePicker.equals("PARAMORE_THEME")) { /** Paramore theme **/
                primaryColor = Color.parseColor("#FFFFFF");
                scrimColor = 0x66FFFFFF;
                backgroundColor = 0xFFFFFFFF;
                surfaceColor = 0xFFFFFFFF;
                textColor = 0xFF000000;
                iconColor = 0xFFFFFFFF;
                highlightColor = Color.parseColor("#454545");
                selectionColor = Color.parseColor("#454545");
                secondaryTextColor = 0xFFFFFFFF;
                themeStyleRes = R.style.AppTheme_NoActionBar_ParamoreDrawerArrow;
                drawerBackgroundColor = 0xFF000000;
                rippleColor = Color.parseColor("#CC000000");
                navigationColor = Color.parseColor("#595959");
                isLightStatusBar = true;
                isLightNavigationBar = false;

                // Write to SharedPref
                PreferenceManager.getDefaultSharedPreferences(c).edit().putString("THEME", "PARAMORE_THEME").apply();
            }

            // This branch matches Paramore in every color and in isLightNavigationBar. It differs
            // only in themeStyleRes and in setting isLightStatusBar to false.
            if (themePicker.equals("SINGLESCLUB_THEME")) { /** Singles Club theme **/
                primaryColor = 0xFFFFFFFF;
                scrimColor = 0x66FFFFFF;
                backgroundColor = 0xFFFFFFFF;
                surfaceColor = 0xFFFFFFFF;
                textColor = 0xFF000000;
                iconColor = 0xFFFFFFFF;
                highlightColor = Color.parseColor("#454545");
                selectionColor = Color.parseColor("#454545");
                secondaryTextColor = 0xFFFFFFFF;
                themeStyleRes = R.style.AppTheme_NoActionBar_SinglesClubDrawerArrow;
                drawerBackgroundColor = 0xFF000000;
                rippleColor = Color.parseColor("#CC000000");
                navigationColor = Color.parseColor("#595959");
                isLightStatusBar = false;
                isLightNavigationBar = false;

                // Write to SharedPref
                PreferenceManager.getDefaultSharedPreferences(c).edit().putString("THEME", "SINGLESCLUB_THEME").apply();
            }

            // Dark primary and surfaces with light text; the status bar flag is false while the
            // navigation bar flag is true.
            if (themePicker.equals("BNE_THEME")) { /** BNE theme **/
                Color.parseColor("#EAE1DA");
                primaryColor = 0xFF000000;
                scrimColor = 0x66000000;
                backgroundColor = 0xFF000000;
                surfaceColor = 0xFF000000;
                textColor = Color.parseColor("#EBE6E0");
                iconColor = 0xFF000000;
                highlightColor = Color.parseColor("#D3CDC6");
                selectionColor = Color.parseColor("#C2BAB1");
                secondaryTextColor = 0xFF000000;
                themeStyleRes = R.style.AppTheme_NoActionBar_BNEDrawerArrow;
                drawerBackgroundColor = Color.parseColor("#D4C6B9");
                rippleColor = Color.parseColor("#CCD4C6B9");
                navigationColor = Color.parseColor("#EBE6E0");
                isLightStatusBar = false;
                isLightNavigationBar = true;

                // Write to SharedPref
                PreferenceManager.getDefaultSharedPreferences(c).edit().putString("THEME", "BNE_THEME").apply();
            }

            // primaryColor, backgroundColor, surfaceColor, iconColor and selectionColor all share
            // one color, and scrimColor is that color at alpha 0x66.
            if (themePicker.equals("THEFINALRIOT_THEME")) { /** The Final Riot theme **/
                Color.parseColor("#D1CFD0");
                primaryColor = Color.parseColor("#D1CFD0");
                scrimColor = Color.parseColor("#66D1CFD0");
                backgroundColor = Color.parseColor("#D1CFD0");
                surfaceColor = Color.parseColor("#D1CFD0");
                textColor = Color.parseColor("#000000");
                iconColor = Color.parseColor("#D1CFD0");
                highlightColor = Color.parseColor("#454545");
                selectionColor = Color.parseColor("#D1CFD0");
                Color.parseColor("#D1CFD0");
                secondaryTextColor = 0xFF000000;
                themeStyleRes = R.style.AppTheme_NoActionBar_TFRDrawerArrow;
                drawerBackgroundColor = 0xFF000000;
                rippleColor = Color.parseColor("#CC000000");
                navigationColor = Color.parseColor("#5B5B5A");
                isLightStatusBar = true;
                isLightNavigationBar = false;

                // Write to SharedPref
                PreferenceManager.getDefaultSharedPreferences(c).edit().putString("THEME", "THEFINALRIOT_THEME").apply();
            }

            // Unlike the other themes, primaryColor and backgroundColor differ here, and
            // rippleColor does not follow drawerBackgroundColor.
            if (themePicker.equals("RIOT_THEME")) { /** Riot theme **/
                Color.parseColor("#EF6F0F");
                primaryColor = Color.parseColor("#FF6900");
                scrimColor = Color.parseColor("#66FF6900");
                backgroundColor = Color.parseColor("#EF6F0F");
                surfaceColor = Color.parseColor("#EF6F0F");
                textColor = Color.parseColor("#FFFFFF");
                iconColor = Color.parseColor("#EF6F0F");
                highlightColor = Color.parseColor("#ECEBEB");
                selectionColor = Color.parseColor("#ECEBEB");
                secondaryTextColor = Color.parseColor("#EF6F0F");
                themeStyleRes = R.style.AppTheme_NoActionBar_RiotDrawerArrow;
                drawerBackgroundColor = Color.parseColor("#f9f9f9");
                rippleColor = Color.parseColor("#CCFFFFFF");
                navigationColor = Color.parseColor("#D1D0CF");
                isLightStatusBar = true;
                isLightNavigationBar = false;

                // Write to SharedPref
                PreferenceManager.getDefaultSharedPreferences(c).edit().putString("THEME", "RIOT_THEME").apply();
            }

            // The one theme whose scrimColor is not derived from primaryColor; it keeps a black
            // scrim over a white primary.
            if (themePicker.equals("AWKIF_THEME")) { /** awkif theme **/
                Color.parseColor("#416049");
                primaryColor = Color.parseColor("#FFFFFF");
                scrimColor = Color.parseColor("#66000000");
                backgroundColor = Color.parseColor("#F8FFFD");
                surfaceColor = Color.parseColor("#F8FFFD");
                textColor = Color.parseColor("#416049");
                iconColor = Color.parseColor("#F8FFFD");
                highlightColor = Color.parseColor("#627D69");
                Color.parseColor("#F8FFFD");
                selectionColor = Color.parseColor("#627D69");
                secondaryTextColor = Color.parseColor("#F8FFFD");
                themeStyleRes = R.style.AppTheme_NoActionBar_AWKIFDrawerArrow;
                drawerBackgroundColor = Color.parseColor("#416049");
                rippleColor = Color.parseColor("#CC416049");
                navigationColor = Color.parseColor("#778E86");
                isLightStatusBar = false;
                isLightNavigationBar = false;

                // Write to SharedPref
                PreferenceManager.getDefaultSharedPreferences(c).edit().putString("THEME", "AWKIF_THEME").apply();
            }

        } else {
            // No theme saved yet, so write the default to SharedPref
            pref.edit().putString("THEME", "AFTERLAUGHTER_THEME").apply();

            // applyDefaultTheme writes the same "THEME" value again, so the preceding write is
            // repeated.
            applyDefaultTheme(c);
        }
    }


    /**
     * Public so callers can reset to the default theme directly. It assigns the same fifteen
     * fields as applySavedTheme's branches.
     */
    public final void applyDefaultTheme(Context c) { /** app theme **/
        Color.parseColor("#DEA8CC");
        primaryColor = Color.parseColor("#000000");
        scrimColor = Color.parseColor("#66000000");
        backgroundColor = Color.parseColor("#000000");
        surfaceColor = Color.parseColor("#000000");
        textColor = Color.parseColor("#FFFFFF");
        iconColor = Color.parseColor("#000000");
        highlightColor = Color.parseColor("#EFC7E1");
        selectionColor = Color.parseColor("#EFC7E1");
        secondaryTextColor = Color.parseColor("#000000");
        themeStyleRes = R.style.AppTheme_NoActionBar_AfterLaughterDrawerArrow;
        drawerBackgroundColor = Color.parseColor("#DDA7CB");
        rippleColor = Color.parseColor("#CCDDA7CB");
        navigationColor = Color.parseColor("#C6A1CA");
        isLightStatusBar = true;
        isLightNavigationBar = true;

        // Storing the name makes the next applySavedTheme call pick this theme again.
        PreferenceManager.getDefaultSharedPreferences(c).edit().putString("THEME", "AFTERLAUGHTER_THEME").apply();
    }
}
