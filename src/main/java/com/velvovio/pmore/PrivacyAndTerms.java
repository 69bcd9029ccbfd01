/*
 * Shows a privacy or terms page whose title and HTML body arrive as intent extras, styled to match
 * the app's selected theme. onCreate reads a theme key from the default shared preferences,
 * applies ThemeManager's style resource, and then a per-theme branch tints the up arrow, picks a
 * title font and colors the toolbar, scroll view, title and status bar. View lookups go through
 * findCachedViewById, which memoizes hits in viewCache once setContentView has inflated the
 * layout. Back and toolbar-up navigation both play the same exit animation pair.
 */
package com.velvovio.pmore;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;

import app.ui.ThemeManager;
import app.ui.WindowInsetsPaddingListener;

import com.google.android.material.appbar.AppBarLayout;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class PrivacyAndTerms extends AppCompatActivity {

    /**
     * Set to the base context in onCreate and returned by requireContext, so it stays null until
     * that assignment runs.
     */
    public Context mcontext;

    /**
     * Maps a view id to its looked-up view. Only non-null results are stored, so a missing id is
     * searched again on each call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Title font chosen by the theme switch in onCreate. It stays null when the theme key matches
     * no case, and that null is still passed to setTypeface.
     */
    public Typeface typeface;

    /**
     * Default shared preferences, captured in onCreate before the theme key is read from them.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Raw title from the "privacytermstitle" extra, or an empty string when the extra is absent.
     */
    public String privacyTermsTitle = "";

    /**
     * HTML source from the "privacytermstext" extra; it is parsed with Html.fromHtml before
     * display.
     */
    public String privacyTermsText = "";

    /**
     * Returns the cached view for viewId, or asks the AppCompat delegate and caches a non-null
     * hit. Calls before setContentView find nothing, and nothing is cached for them.
     */
    public View findCachedViewById(int viewId) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(viewId));
        if (view == null) {
            View findViewById = getDelegate().findViewById(viewId);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(viewId), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Lets the dispatcher handle the back press first, then replaces the default exit transition
     * with the app's slide pair.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turned on before super.onCreate and setContentView, so vector drawables referenced from
        // resources can load during inflation on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Requested before super.onCreate so the entry slide applies to this activity's opening.
        overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.sharedPreferences = preferences;
        // The key falls back to a fixed default when unset. It only chooses the switch branch
        // below; the style actually applied comes from ThemeManager.
        String theme = preferences.getString("THEME", "AFTERLAUGHTER_THEME");
        final int themeStyleRes = ThemeManager.themeStyleRes;
        setTheme(themeStyleRes);
        setContentView(R.layout.privacyandterms);
        // The extras bundle is dereferenced directly, so the launching intent must carry a bundle;
        // missing keys then fall back to empty strings.
        Bundle extras = getIntent().getExtras();
        this.privacyTermsTitle = extras.getString("privacytermstitle", "");
        this.privacyTermsText = extras.getString("privacytermstext", "");
        // Must be assigned before the theme switch, because each branch calls requireContext for
        // fonts and colors.
        this.mcontext = getBaseContext();
        Toolbar toolbar = (Toolbar) findViewById(R.id.privacyandtermstoolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Clears the default activity title so only the custom title view in the toolbar layout
        // shows text.
        setTitle((CharSequence) null);
        // Light status bar themes upper-case the title in the default locale; in both cases it is
        // padded with one space on each side, e.g. "Terms" becomes " TERMS " or " Terms ".
        if (ThemeManager.isLightStatusBar) {
            ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setText(" " + this.privacyTermsTitle.toUpperCase(Locale.getDefault()) + " ");
        } else {
            ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setText(" " + this.privacyTermsTitle + " ");
        }
        // Each case repeats one pattern: tint the back arrow, load a font, color the toolbar and
        // scroll view, set the title color and size, then color the status bar.
        if (theme != null) {
            switch (theme) {
                case "BNE_THEME": {
                    // SRC_ATOP keeps the arrow's shape and paints its opaque pixels in the theme's
                    // toolbar text color.
                    Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
                    drawable.setColorFilter(getResources().getColor(R.color.Brand_New_Eyes_Toolbar_TextColor), PorterDuff.Mode.SRC_ATOP);
                    ActionBar actionBar2 = getSupportActionBar();
                    actionBar2.setHomeAsUpIndicator(drawable);
                    Context requireContext = requireContext();
                    this.typeface = ResourcesCompat.getFont(requireContext, R.font.helveticaneuelight);
                    // setBackgroundResource resolves the same color resource that other branches
                    // pass through setBackgroundColor.
                    toolbar.setBackgroundResource(R.color.Brand_New_Eyes_Toolbar);
                    ((ScrollView) findCachedViewById(R.id.privacy_and_terms_scrollview)).setBackgroundColor(ThemeManager.drawerBackgroundColor);
                    ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTextColor(Color.BLACK);
                    ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTextSize(2, 25.0f);
                    Window window = getWindow();
                    // Integer.MIN_VALUE is WindowManager FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
                    // setStatusBarColor needs in order to take effect.
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(Color.parseColor("#d5c4af"));
                    break;
                }
                // Unlike the branches that use ThemeManager's drawer color, this one and the next
                // paint the scroll view black.
                case "SINGLESCLUB_THEME": {
                    Drawable drawable2 = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
                    drawable2.setColorFilter(getResources().getColor(R.color.Singles_Club_Toolbar_TextColor), PorterDuff.Mode.SRC_ATOP);
                    ActionBar actionBar3 = getSupportActionBar();
                    actionBar3.setHomeAsUpIndicator(drawable2);
                    Context requireContext2 = requireContext();
                    this.typeface = ResourcesCompat.getFont(requireContext2, R.font.timesnewroman);
                    toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.Singles_Club_Toolbar));
                    ((ScrollView) findCachedViewById(R.id.privacy_and_terms_scrollview)).setBackgroundColor(Color.BLACK);
                    ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTextColor(Color.WHITE);
                    ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTextSize(2, 25.0f);
                    Window window2 = getWindow();
                    window2.addFlags(Integer.MIN_VALUE);
                    window2.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.Singles_Club_StatusBar));
                    break;
                }
                case "THEFINALRIOT_THEME": {
                    Drawable drawable3 = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
                    drawable3.setColorFilter(getResources().getColor(R.color.The_Final_Riot_Toolbar_TextColor), PorterDuff.Mode.SRC_ATOP);
                    ActionBar actionBar4 = getSupportActionBar();
                    actionBar4.setHomeAsUpIndicator(drawable3);
                    Context requireContext3 = requireContext();
                    this.typeface = ResourcesCompat.getFont(requireContext3, R.font.thefinalriot);
                    toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.The_Final_Riot_Toolbar));
                    ((ScrollView) findCachedViewById(R.id.privacy_and_terms_scrollview)).setBackgroundColor(Color.BLACK);
                    ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTextColor(Color.parseColor("#D1CFD0"));
                    ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTextSize(2, 25.0f);
                    Window window3 = getWindow();
                    window3.addFlags(Integer.MIN_VALUE);
                    window3.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.The_Final_Riot_StatusBar));
                    break;
                }
                // Only this branch sizes the title at 14sp and colors it from a resource; the
                // other branches use 25sp. Size unit 2 is TypedValue.COMPLEX_UNIT_SP.
                case "RIOT_THEME": {
                    Drawable drawable4 = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
                    drawable4.setColorFilter(getResources().getColor(R.color.Riot_Toolbar_TextColor), PorterDuff.Mode.SRC_ATOP);
                    ActionBar actionBar5 = getSupportActionBar();
                    actionBar5.setHomeAsUpIndicator(drawable4);
                    Context requireContext4 = requireContext();
                    this.typeface = ResourcesCompat.getFont(requireContext4, R.font.riot);
                    toolbar.setBackgroundResource(R.color.Riot_Toolbar);
                    ((ScrollView) findCachedViewById(R.id.privacy_and_terms_scrollview)).setBackgroundColor(ThemeManager.drawerBackgroundColor);
                    ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTextColor(ContextCompat.getColor(requireContext(), R.color.Riot_Toolbar_TextColor));
                    ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTextSize(2, 14.0f);
                    Window window4 = getWindow();
                    window4.addFlags(Integer.MIN_VALUE);
                    window4.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.Riot_StatusBar));
                    break;
                }
                case "PARAMORE_THEME": {
                    Drawable drawable5 = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
                    drawable5.setColorFilter(getResources().getColor(R.color.Paramore_Toolbar_TextColor), PorterDuff.Mode.SRC_ATOP);
                    ActionBar actionBar6 = getSupportActionBar();
                    actionBar6.setHomeAsUpIndicator(drawable5);
                    Context requireContext5 = requireContext();
                    this.typeface = ResourcesCompat.getFont(requireContext5, R.font.paramore);
                    toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.Paramore_Toolbar));
                    ((ScrollView) findCachedViewById(R.id.privacy_and_terms_scrollview)).setBackgroundColor(ThemeManager.drawerBackgroundColor);
                    ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTextColor(Color.WHITE);
                    ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTextSize(2, 25.0f);
                    Window window5 = getWindow();
                    window5.addFlags(Integer.MIN_VALUE);
                    window5.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.Paramore_StatusBar));
                    break;
                }
                case "AFTERLAUGHTER_THEME": {
                    Drawable drawable6 = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
                    drawable6.setColorFilter(getResources().getColor(R.color.After_Laughter_Toolbar_TextColor), PorterDuff.Mode.SRC_ATOP);
                    ActionBar actionBar7 = getSupportActionBar();
                    actionBar7.setHomeAsUpIndicator(drawable6);
                    Context requireContext6 = requireContext();
                    this.typeface = ResourcesCompat.getFont(requireContext6, R.font.al);
                    toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.After_Laughter_Toolbar));
                    ((ScrollView) findCachedViewById(R.id.privacy_and_terms_scrollview)).setBackgroundColor(ThemeManager.drawerBackgroundColor);
                    ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTextColor(Color.BLACK);
                    ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTextSize(2, 25.0f);
                    Window window6 = getWindow();
                    window6.addFlags(Integer.MIN_VALUE);
                    window6.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.After_Laughter_StatusBar));
                    break;
                }
                case "AWKIF_THEME": {
                    Drawable drawable7 = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
                    drawable7.setColorFilter(getResources().getColor(R.color.All_We_Know_Is_Falling_Toolbar_TextColor), PorterDuff.Mode.SRC_ATOP);
                    ActionBar actionBar8 = getSupportActionBar();
                    actionBar8.setHomeAsUpIndicator(drawable7);
                    Context requireContext7 = requireContext();
                    this.typeface = ResourcesCompat.getFont(requireContext7, R.font.awkif);
                    toolbar.setBackgroundResource(R.color.All_We_Know_Is_Falling_Toolbar);
                    ((ScrollView) findCachedViewById(R.id.privacy_and_terms_scrollview)).setBackgroundColor(ThemeManager.drawerBackgroundColor);
                    ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTextColor(Color.WHITE);
                    ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTextSize(2, 25.0f);
                    Window window7 = getWindow();
                    window7.addFlags(Integer.MIN_VALUE);
                    window7.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.All_We_Know_Is_Falling_StatusBar));
                    break;
                }
                // Any other key leaves the toolbar, status bar and typeface untouched, keeping
                // whatever the applied style provides.
                default:
                    break;
            }
        }
        TextView textView = (TextView) findCachedViewById(R.id.privacyandtermstext);
        String str = this.privacyTermsText;
        // API 24 added the flags overload; flag 0 is FROM_HTML_MODE_LEGACY, and older versions use
        // the single-argument form.
        textView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(str, 0) : Html.fromHtml(str));
        ((TextView) findCachedViewById(R.id.privacyandtermstext)).setTextColor(ThemeManager.primaryColor);
        ((TextView) findCachedViewById(R.id.privacyandtermstitle)).setTypeface(this.typeface);
        // The edge-to-edge setup runs only from API 28 on and only under gesture navigation;
        // otherwise the window keeps the system's navigation bar handling.
        if (Build.VERSION.SDK_INT >= 28) {
            Window window8 = getWindow();
            LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.activity_privacyandterms_content_id);
            AppBarLayout appBarLayout = (AppBarLayout) findCachedViewById(R.id.privacyandterms_appbarlayout);
            ScrollView scrollView = (ScrollView) findCachedViewById(R.id.privacy_and_terms_scrollview);
            // Read here so the light-bar flag below matches the theme's navigation bar style.
            final boolean isLightNavigationBar = ThemeManager.isLightNavigationBar;
            ContentResolver contentResolver = getContentResolver();
            // Navigation mode 2 is gesture navigation: draw behind a transparent navigation bar
            if (Settings.Secure.getInt(contentResolver, "navigation_mode", 0) == 2) {
                // Color 0 is fully transparent, letting content show through the gesture area.
                window8.setNavigationBarColor(0);
                // 768 combines SYSTEM_UI_FLAG_LAYOUT_STABLE (256) with
                // SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION (512), so the layout extends behind the
                // navigation bar.
                int flags = 768;
                if (isLightNavigationBar) {
                    // Adds the light status bar flag
                    flags = 768 | 8192;
                }
                window8.getDecorView().setSystemUiVisibility(flags);
                // The content root hands incoming insets to this listener, which receives the app
                // bar and scroll view, because the layout now draws under the system bars.
                linearLayout.setOnApplyWindowInsetsListener(new WindowInsetsPaddingListener(appBarLayout, scrollView));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Toolbar up arrow: the activity closes with the same exit slide as a back press. The item
        // still goes to the superclass, whose result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Returns the base context stored in onCreate; calls made before that assignment get null.
     */
    public final Context requireContext() {
        return this.mcontext;
    }
}
