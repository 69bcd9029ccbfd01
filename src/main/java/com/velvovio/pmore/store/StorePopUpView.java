/*
 * Shows a store chooser as a translucent popup activity over the previous screen. onCreate fades
 * the window background in, reads the saved theme name and store choice from the default shared
 * preferences, and restyles the card, title, save button, store icons and radio buttons for that
 * theme. It then gives every store row, radio button and the save button its own
 * StoreOptionClickListener code and replays a click on the saved store's radio button. Finally it
 * sets system bar flags according to API level. Every view lookup goes through a per-activity id
 * cache, and onBackPressed reverses the fade before finishing.
 */
package com.velvovio.pmore.store;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.velvovio.pmore.R;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.UninitializedPropertyAccessException;

import app.store.StoreOptionClickListener;
import app.ui.ThemeManager;
import app.ui.WindowInsetsPaddingListener;

public final class StorePopUpView extends AppCompatActivity {
    /**
     * Zero, the same value used as the default when onCreate reads the saved store choice.
     */
    public static final int NO_SELECTION = 0;

    /**
     * The constructor gives this a fixed default title; the field is public and non-final, so any
     * code holding the activity can replace it.
     */
    public String storeTitle;
    public String storeUrl;
    public int storeIndex;
    /**
     * Keyed by layout resource id and filled lazily by findViewCached; it is never cleared, so
     * entries last as long as the activity.
     */
    public final Map<Integer, View> viewCache;
    /**
     * Assigned in onCreate before any read; until then requirePreferences throws instead of
     * handing out null.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Runs before onCreate, so only the cache and the two strings are set here; the preferences
     * field stays null until onCreate.
     */
    public StorePopUpView() {
        this.viewCache = new LinkedHashMap<>();
        this.storeTitle = "PARAMORE STORE";
        this.storeUrl = "http://smarturl.it/paramore.store";
    }

    /**
     * Returns the preferences stored by onCreate, or throws Kotlin's
     * UninitializedPropertyAccessException naming the field if it is still null, so a call made
     * too early fails at once rather than later with a NullPointerException.
     */
    public final SharedPreferences requirePreferences() {
        SharedPreferences prefs = this.sharedPreferences;
        if (prefs != null) {
            return prefs;
        }
        throw new UninitializedPropertyAccessException("sharedPreferences");
    }

    // Looks up a view by id once and keeps it in the cache for later calls.
    public View findViewCached(final int id) {
        final Map<Integer, View> map = this.viewCache;
        // A null here means either the id was never looked up or an earlier lookup found nothing,
        // because misses are never stored.
        View view = map.get(id);
        if (view == null) {
            // The lookup goes through the AppCompat delegate, so it searches the content view that
            // setContentView installed in onCreate; calling this earlier finds nothing.
            view = this.getDelegate().findViewById(id);
            // A missing id returns null without caching, so each later call searches again;
            // callers cast and use the result at once, so a missing view surfaces as a
            // NullPointerException at the first method call on it.
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    /**
     * Replaces the default back behaviour without calling super. The card fades to fully
     * transparent while the window background and status bar fade from the translucent ripple
     * colour to clear, and the activity finishes only when the colour fade ends, so both 500 ms
     * animations play out first.
     */
    @Override
    public void onBackPressed() {
        // Same start colour as the fade-in in onCreate: the theme's ripple colour with its alpha
        // forced to 150 out of 255.
        final int startColor = ColorUtils.setAlphaComponent(ThemeManager.rippleColor, 150);
        // ArgbEvaluator interpolates the channels between the two ints, so the end value 0
        // (transparent black) takes alpha from 150 down to 0; at fraction 0.5 the alpha is 75.
        final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, 0);
        ((CardView)this.findViewCached(R.id.storeselectorpopupview)).animate().alpha(0.0f).setDuration(500L).setInterpolator(new DecelerateInterpolator()).start();
        colorAnimation.setDuration(500L);
        // Each frame writes the interpolated colour to the decor view; the status bar write is
        // guarded because Window.setStatusBarColor exists only from API 21.
        colorAnimation.addUpdateListener(animator -> {
            this.getWindow().getDecorView().setBackgroundColor((int)animator.getAnimatedValue());
            if (Build.VERSION.SDK_INT >= 21) {
                this.getWindow().setStatusBarColor((int)animator.getAnimatedValue());
            }
        });
        colorAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // Finishing here instead of at the top of the method keeps the activity visible
                // until the fade completes.
                StorePopUpView.this.finish();
                // Passing 0 for both animations suppresses the system exit transition, which would
                // otherwise play over the custom fade.
                StorePopUpView.this.overridePendingTransition(0, 0);
            }
        });
        colorAnimation.start();
    }

    /**
     * Order matters here: preferences are stored before any requirePreferences call, the theme is
     * set before setContentView, the layout is inflated before the first findViewCached, and click
     * listeners are attached before the saved choice is replayed through performClick.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancels the system enter animation so the popup appears only through the colour fade
        // below.
        this.overridePendingTransition(0, 0);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences = prefs;
        // The style must be applied before setContentView, because views already inflated do not
        // pick up a later theme.
        this.setTheme(R.style.AppTheme_PopupTransparentWithBar);
        this.setContentView(R.layout.store_selector_pop_up_view);
        // Runs from transparent to the ripple colour with alpha 150, the reverse of the fade in
        // onBackPressed.
        final int startColor = ColorUtils.setAlphaComponent(ThemeManager.rippleColor, 150);
        // The two Integer values go in as an Object array for ofObject's varargs; no interpolator
        // is set, so ValueAnimator's default accelerate-decelerate timing applies.
        final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[] { 0, startColor });
        colorAnimation.setDuration(500L);
        colorAnimation.addUpdateListener(animator -> {
            this.getWindow().getDecorView().setBackgroundColor((int)animator.getAnimatedValue());
            if (Build.VERSION.SDK_INT >= 21) {
                this.getWindow().setStatusBarColor((int)animator.getAnimatedValue());
            }
        });
        colorAnimation.start();
        // Falls back to a fixed theme key when none is saved, and that key matches one of the
        // cases below, so a fresh install is still styled.
        final String theme = this.requirePreferences().getString("THEME", "AFTERLAUGHTER_THEME");
        // The saved store index, 0 when nothing is saved; the switch further down maps 0 to 4 onto
        // the five radio buttons.
        final int storeSelection = this.requirePreferences().getInt("STORESELECTOR", 0);
        // Guards the switch, which would throw a NullPointerException on a null string; a name
        // that matches no case leaves the layout's own colours, fonts and tints in place.
        if (theme != null) {
            switch (theme) {
                // Every case follows one pattern: load the theme font, colour the card, give the
                // title and save button the card's colour as text on the paired resource colour,
                // apply the font to both, set sizes in unit 2 (TypedValue.COMPLEX_UNIT_SP, scaled
                // pixels), then tint the icons and radio buttons.
                case "AWKIF_THEME": {
                    final Typeface typefaceAwkif = ResourcesCompat.getFont(this, R.font.awkif);
                    ((CardView)this.findViewCached(R.id.storeselectorpopupview)).setCardBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.All_We_Know_Is_Falling_Toolbar));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.All_We_Know_Is_Falling_Toolbar));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.All_We_Know_Is_Falling_Toolbar_TextColor));
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.All_We_Know_Is_Falling_Toolbar));
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.All_We_Know_Is_Falling_Toolbar_TextColor));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTypeface(typefaceAwkif);
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTypeface(typefaceAwkif);
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTextSize(2, 27.0f);
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTextSize(2, 20.0f);
                    // tintIcons takes a colour resource id rather than a resolved colour and
                    // resolves it itself.
                    this.tintIcons(R.color.All_We_Know_Is_Falling);
                    break;
                }
                case "BNE_THEME": {
                    final Typeface typeface = ResourcesCompat.getFont(this, R.font.bne);
                    ((CardView)this.findViewCached(R.id.storeselectorpopupview)).setCardBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Brand_New_Eyes_Toolbar));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Brand_New_Eyes_Toolbar));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Brand_New_Eyes_Toolbar_TextColor));
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Brand_New_Eyes_Toolbar));
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Brand_New_Eyes_Toolbar_TextColor));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTypeface(typeface);
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTypeface(typeface);
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTextSize(2, 27.0f);
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTextSize(2, 20.0f);
                    this.tintIcons(R.color.Brand_New_Eyes);
                    break;
                }
                // Unlike the other cases, this one colours the card with the TextColor resource
                // and puts the toolbar resource behind the title and button, and it uses smaller
                // text: 12 sp for the title and 8 sp for the button instead of 27 and 20.
                case "RIOT_THEME": {
                    final Typeface typeface = ResourcesCompat.getFont(this, R.font.riot);
                    ((CardView)this.findViewCached(R.id.storeselectorpopupview)).setCardBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Riot_Toolbar_TextColor));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Riot_Toolbar_TextColor));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Riot_Toolbar));
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Riot_Toolbar_TextColor));
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Riot_Toolbar));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTypeface(typeface);
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTypeface(typeface);
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTextSize(2, 12.0f);
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTextSize(2, 8.0f);
                    this.tintIcons(R.color.Riot_Toolbar);
                    break;
                }
                case "THEFINALRIOT_THEME": {
                    final Typeface typeface = ResourcesCompat.getFont(this, R.font.thefinalriot);
                    ((CardView)this.findViewCached(R.id.storeselectorpopupview)).setCardBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.The_Final_Riot_Toolbar));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.The_Final_Riot_Toolbar));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.The_Final_Riot_Toolbar_TextColor));
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.The_Final_Riot_Toolbar));
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.The_Final_Riot_Toolbar_TextColor));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTypeface(typeface);
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTypeface(typeface);
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTextSize(2, 27.0f);
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTextSize(2, 20.0f);
                    this.tintIcons(R.color.The_Final_Riot);
                    break;
                }
                case "PARAMORE_THEME": {
                    final Typeface typeface = ResourcesCompat.getFont(this, R.font.pmoremedium);
                    ((CardView)this.findViewCached(R.id.storeselectorpopupview)).setCardBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Paramore_Toolbar));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Paramore_Toolbar));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Paramore_Toolbar_TextColor));
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Paramore_Toolbar));
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Paramore_Toolbar_TextColor));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTypeface(typeface);
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTypeface(typeface);
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTextSize(2, 27.0f);
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTextSize(2, 20.0f);
                    this.tintIcons(R.color.Paramore);
                    break;
                }
                case "SINGLESCLUB_THEME": {
                    final Typeface typeface = ResourcesCompat.getFont(this, R.font.timesnewroman);
                    ((CardView)this.findViewCached(R.id.storeselectorpopupview)).setCardBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Singles_Club_Toolbar));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Singles_Club_Toolbar));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Singles_Club_Toolbar_TextColor));
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Singles_Club_Toolbar));
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.Singles_Club_Toolbar_TextColor));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTypeface(typeface);
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTypeface(typeface);
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTextSize(2, 27.0f);
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTextSize(2, 20.0f);
                    this.tintIcons(R.color.Singles_Club);
                    break;
                }
                case "AFTERLAUGHTER_THEME": {
                    final Typeface typeface = ResourcesCompat.getFont(this, R.font.al);
                    ((CardView)this.findViewCached(R.id.storeselectorpopupview)).setCardBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.After_Laughter_Toolbar));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.After_Laughter_Toolbar));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.After_Laughter_Toolbar_TextColor));
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTextColor(ContextCompat.getColor(this.getApplicationContext(), R.color.After_Laughter_Toolbar));
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.After_Laughter_Toolbar_TextColor));
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTypeface(typeface);
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTypeface(typeface);
                    ((AppCompatTextView)this.findViewCached(R.id.storeselectortitle)).setTextSize(2, 27.0f);
                    ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setTextSize(2, 20.0f);
                    this.tintIcons(R.color.After_Laughter);
                    break;
                }
            }
        }
        ((AppCompatRadioButton)this.findViewCached(R.id.paramorestoreradio)).setOnClickListener(new StoreOptionClickListener(this, 2));
        ((LinearLayout)this.findViewCached(R.id.paramorestorelayout)).setOnClickListener(new StoreOptionClickListener(this, 3));
        ((AppCompatRadioButton)this.findViewCached(R.id.urbanoutfittersradio)).setOnClickListener(new StoreOptionClickListener(this, 4));
        ((LinearLayout)this.findViewCached(R.id.urbanoutfitterslayout)).setOnClickListener(new StoreOptionClickListener(this, 5));
        ((AppCompatRadioButton)this.findViewCached(R.id.hottopicradio)).setOnClickListener(new StoreOptionClickListener(this, 6));
        ((LinearLayout)this.findViewCached(R.id.hottopiclayout)).setOnClickListener(new StoreOptionClickListener(this, 7));
        ((AppCompatRadioButton)this.findViewCached(R.id.grindstoreradio)).setOnClickListener(new StoreOptionClickListener(this, 8));
        ((LinearLayout)this.findViewCached(R.id.grindstorelayout)).setOnClickListener(new StoreOptionClickListener(this, 9));
        ((AppCompatRadioButton)this.findViewCached(R.id.impericonradio)).setOnClickListener(new StoreOptionClickListener(this, 10));
        ((LinearLayout)this.findViewCached(R.id.impericonlayout)).setOnClickListener(new StoreOptionClickListener(this, 0));
        ((Button)this.findViewCached(R.id.storeselectorsavebtn)).setOnClickListener(new StoreOptionClickListener(this, 1));
        // Restore the previously chosen store.
        switch (storeSelection) {
            // The eleven listeners above have distinct codes 0 to 10: radios get even codes 2 to
            // 10, each row gets the next odd code except the last row, which gets 0, and the save
            // button gets 1. Stored values 0 to 4 pick the radios in wiring order, and
            // performClick runs the listener just attached, as a tap would. For example, a stored
            // 2 clicks the third radio, whose code is 6. Any other value clicks nothing.
            default: {
                break;
            }
            case 4: {
                ((AppCompatRadioButton)this.findViewCached(R.id.impericonradio)).performClick();
                break;
            }
            case 3: {
                ((AppCompatRadioButton)this.findViewCached(R.id.grindstoreradio)).performClick();
                break;
            }
            case 2: {
                ((AppCompatRadioButton)this.findViewCached(R.id.hottopicradio)).performClick();
                break;
            }
            case 1: {
                ((AppCompatRadioButton)this.findViewCached(R.id.urbanoutfittersradio)).performClick();
                break;
            }
            case 0: {
                ((AppCompatRadioButton)this.findViewCached(R.id.paramorestoreradio)).performClick();
                break;
            }
        }
        // Read once and reused for both API checks below.
        final int android_sdk = Build.VERSION.SDK_INT;
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content extend under the status bar while
        // keeping the reported insets steady as bars show or hide.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (android_sdk >= 23) {
            // This call replaces the whole flag set, so LAYOUT_STABLE from the line above is
            // dropped; only the light status bar flag and LAYOUT_FULLSCREEN remain.
            if (ThemeManager.isLightNavigationBar) {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Colour 0 is fully transparent, but the fade started earlier keeps writing the status
            // bar colour on each frame until it ends at the ripple colour with alpha 150.
            this.getWindow().setStatusBarColor(0);
            // Clears the translucent-status flag through setWindowFlag, since a window with that
            // flag set does not use the colour passed to setStatusBarColor.
            this.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        }
        // The navigation-mode check runs only from API 28 on; lower levels take the else branch.
        if (android_sdk >= 28) {
            final Window window = this.getWindow();
            // All three lookups use the same id, so after the first the cache returns the same
            // RelativeLayout, and the insets listener receives that one layout twice.
            final View view = this.findViewCached(R.id.storeselectorpopupbg);
            final RelativeLayout relativeLayout = (RelativeLayout)this.findViewCached(R.id.storeselectorpopupbg);
            final RelativeLayout relativeLayout2 = (RelativeLayout)this.findViewCached(R.id.storeselectorpopupbg);
            final boolean isLightNavigationBar = ThemeManager.isLightNavigationBar;
            // Settings.Secure.getInt with a default of 0 returns 0 when the setting is missing,
            // which keeps the branch below off.
            final ContentResolver contentResolver = this.getContentResolver();
            // navigation_mode 2 means gesture navigation: draw behind a transparent navigation bar.
            if (Settings.Secure.getInt(contentResolver, "navigation_mode", 0) == 2) {
                // A transparent navigation bar plus LAYOUT_HIDE_NAVIGATION lets the popup
                // background draw under the navigation area; this flag set again replaces, rather
                // than adds to, the earlier flags.
                window.setNavigationBarColor(0);
                window.getDecorView().setSystemUiVisibility(isLightNavigationBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                // Setting an OnApplyWindowInsetsListener on the background replaces that view's
                // own inset handling, so the insets it receives go to WindowInsetsPaddingListener.
                view.setOnApplyWindowInsetsListener(new WindowInsetsPaddingListener(relativeLayout, relativeLayout2));
            }
        }
        else {
            // Below API 28 this adds the value set before the API 23 block to the flags already
            // set, so on API 23 to 27 the light-bar flags set there stay.
            this.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    // Sets or clears the given window flag bits.
    public final void setWindowFlag(final Activity activity, final int bits, final boolean on) {
        // Works on whatever activity is passed in, not only this one: it reads that window's
        // current LayoutParams, edits only the given bits and writes them back.
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Setting ORs the bits in and clearing ANDs with their complement, leaving all other flags
        // alone: flags 0b0110 with bits 0b0100 and on false gives 0b0010.
        attributes.flags = on ? bits | attributes.flags : ~bits & attributes.flags;
        // Changing the attributes object alone does not update the window; setAttributes applies
        // the edit.
        window.setAttributes(attributes);
    }

    /**
     * Takes a colour resource id and resolves it again for each view: getColor gives a single
     * colour for the five store images' colour filters, and getColorStateList gives the tint list
     * for the five radio buttons. It relies on findViewCached, so it must run after
     * setContentView.
     */
    public final void tintIcons(final int color) {
        ((ImageView)this.findViewCached(R.id.paramorestoreimg)).setColorFilter(ContextCompat.getColor(this, color));
        ((ImageView)this.findViewCached(R.id.urbanoutfittersimg)).setColorFilter(ContextCompat.getColor(this, color));
        ((ImageView)this.findViewCached(R.id.hottopicimg)).setColorFilter(ContextCompat.getColor(this, color));
        ((ImageView)this.findViewCached(R.id.grindstoreimg)).setColorFilter(ContextCompat.getColor(this, color));
        ((ImageView)this.findViewCached(R.id.impericonimg)).setColorFilter(ContextCompat.getColor(this, color));
        ((AppCompatRadioButton)this.findViewCached(R.id.paramorestoreradio)).setSupportButtonTintList(ContextCompat.getColorStateList(this, color));
        ((AppCompatRadioButton)this.findViewCached(R.id.urbanoutfittersradio)).setSupportButtonTintList(ContextCompat.getColorStateList(this, color));
        ((AppCompatRadioButton)this.findViewCached(R.id.hottopicradio)).setSupportButtonTintList(ContextCompat.getColorStateList(this, color));
        ((AppCompatRadioButton)this.findViewCached(R.id.grindstoreradio)).setSupportButtonTintList(ContextCompat.getColorStateList(this, color));
        ((AppCompatRadioButton)this.findViewCached(R.id.impericonradio)).setSupportButtonTintList(ContextCompat.getColorStateList(this, color));
    }
}
