/*
 * Shows a pop-up for choosing the year that filters photos, and shows how many approved photos
 * match it. onCreate fades in a tinted background and a border card, wires click listeners on the
 * year field, the save button and the background, applies a font and sizes chosen by the "THEME"
 * preference, and reads the saved year from default preferences into selectedYear. loadPhotos
 * turns selectedYear into a Parse count query on "PhotosURL" and hands the asynchronous result to
 * TaskCallback. When request 1 returns RESULT_OK, the year is read again from preferences and the
 * count is rerun. onBackPressed reverses both fades and finishes when the background fade ends.
 */
package com.velvovio.pmore.photos;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;

import app.data.TaskCallback;

import com.velvovio.pmore.R;

import com.parse.ParseQuery;

import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.graphics.ColorUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import app.photos.NoOpClickListener;
import app.photos.PhotosPopUpClickListener;
import app.photos.PopUpBackgroundUpdater;

import app.ui.ThemeManager;
import app.ui.WindowInsetsPaddingListener;

import kotlin.jvm.internal.Intrinsics;

public final class PhotosPopUpView extends AppCompatActivity {

    /**
     * Memo of views keyed by resource id, filled by findViewCached; only views that were found are
     * stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public static final int INITIAL_VALUE = 0;
    /**
     * Assigned once in onCreate; reads go through getPreferences, which throws if it is still
     * unset.
     */
    public SharedPreferences preferences;
    /**
     * Holds "All", "<2004" or a year string, and loadPhotos turns each form into a different query
     * filter.
     */
    public String selectedYear = "All";

    public View findViewCached(int id) {
        Map<Integer, View> curViews = this.viewCache;
        View view = curViews.get(id);
        if (view == null) {
            view = this.getDelegate().findViewById(id);
            if (view != null) {
                curViews.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Zero animations suppress the system opening transition, so only the fades below are
        // seen.
        overridePendingTransition(0, 0);

        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Kotlin's check throws, naming the expression, if the preferences object is null.
        Intrinsics.checkNotNullExpressionValue(defaultPreferences, "getDefaultSharedPreferences(this)");
        this.preferences = defaultPreferences;
        this.setContentView(R.layout.photos_pop_up_view);
        final int currentapiVersion = Build.VERSION.SDK_INT;

        // Navigation Bar and Status Bar settings
        final int flags2 = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        this.getWindow().getDecorView().setSystemUiVisibility(flags2);

        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (ThemeManager.isLightNavigationBar) {
                final int flags3 = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                this.getWindow().getDecorView().setSystemUiVisibility(flags3);
            }
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
            this.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        }

        if (currentapiVersion >= Build.VERSION_CODES.P) {
            final Window window = this.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            RelativeLayout backgroundview = (RelativeLayout) this.findViewCached(R.id.photospopupbg);
            Intrinsics.checkNotNullExpressionValue(backgroundview, "photospopupbg");
            RelativeLayout rootview = (RelativeLayout) this.findViewCached(R.id.photospopupbg);
            RelativeLayout optionsview = (RelativeLayout) this.findViewCached(R.id.photospopupbg);
            final boolean isLightNavBar = ThemeManager.isLightNavigationBar;
            ContentResolver contentResolver = this.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "context.contentResolver");
            // Gesture navigation
            final boolean isGestureNavigation = Settings.Secure.getInt(contentResolver, "navigation_mode", 0) == 2;
            if (isGestureNavigation) {
                // Transparent navigation bar
                window.setNavigationBarColor(Color.TRANSPARENT);
                // Navigation Bar and Status Bar settings
                final int flags4 = isLightNavBar
                        ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        : View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.getDecorView().setSystemUiVisibility(flags4);
                backgroundview.setOnApplyWindowInsetsListener(new WindowInsetsPaddingListener(rootview, optionsview));
            }
        } else {
            // Below API 28, the same layout flags as flags2 are added again to the flags already
            // set, so the light status bar flag set above stays.
            final int flags2_2 = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            this.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility() | flags2_2);
        }

        // Animation to change the background color of pop-up
        ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), INITIAL_VALUE, ColorUtils.setAlphaComponent(ThemeManager.rippleColor, 150));
        // The animator built above fades the background from 0 to ThemeManager.rippleColor with
        // alpha 150 of 255 over 500 ms.
        colorAnimation2.setDuration(500);
        // The updater receives 0 here and 1 when the pop-up closes.
        colorAnimation2.addUpdateListener(new PopUpBackgroundUpdater(this, 0));
        colorAnimation2.start();

        // Pop-up's View
        ((CardView) this.findViewCached(R.id.photospopupview)).setCardBackgroundColor(ThemeManager.drawerBackgroundColor);
        ((CardView) this.findViewCached(R.id.photospopupbordercolor)).setCardBackgroundColor(ThemeManager.primaryColor);
        ((CardView) this.findViewCached(R.id.photospopupbordercolor)).setAlpha(0.0F);
        ((CardView) this.findViewCached(R.id.photospopupbordercolor)).animate().alpha(1.0F).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();

        ((TextView) this.findViewCached(R.id.yeartextview)).setOnClickListener(new PhotosPopUpClickListener(this, 0)); // On YearTextView Click
        ((Button) this.findViewCached(R.id.savebtn)).setOnClickListener(new PhotosPopUpClickListener(this, 1)); // On SaveButton Click
        ((RelativeLayout) this.findViewCached(R.id.photospopupbg)).setOnClickListener(new PhotosPopUpClickListener(this, 2)); // On Background Click
        ((CardView) this.findViewCached(R.id.photospopupview)).setClickable(false);
        ((CardView) this.findViewCached(R.id.photospopupview)).setOnClickListener(NoOpClickListener.INSTANCE);

        // Set theme fonts
        if (this.getPreferences().getString("THEME", "AFTERLAUGHTER_THEME") != null) {
            // A switch on a null String would throw, hence the check above; a theme name that
            // matches no case leaves the layout's default fonts and sizes.
            switch (this.getPreferences().getString("THEME", "AFTERLAUGHTER_THEME")) {
                case "AFTERLAUGHTER_THEME":
                    applyTheme(R.font.al, 30.0F, 30.0F, 25.0F, 30.0F, 25.0F);
                    break;
                case "AWKIF_THEME":
                    applyTheme(R.font.awkif, 30.0F, 30.0F, 25.0F, 30.0F, 25.0F);
                    break;
                case "PARAMORE_THEME":
                    applyTheme(R.font.pmoremedium, 30.0F, 30.0F, 25.0F, 30.0F, 25.0F);
                    break;
                case "SINGLESCLUB_THEME":
                    applyTheme(R.font.timesnewroman, 30.0F, 30.0F, 25.0F, 30.0F, 25.0F);
                    break;
                case "THEFINALRIOT_THEME":
                    applyTheme(R.font.thefinalriot, 30.0F, 30.0F, 25.0F, 30.0F, 25.0F);
                    break;
                case "RIOT_THEME":
                    // This theme's font gets much smaller sizes than the others: 10, 10, 8, 10 and
                    // 10 sp.
                    applyTheme(R.font.riot, 10.0F, 10.0F, 8.0F, 10.0F, 10.0F);
                    break;
                case "BNE_THEME":
                    applyTheme(R.font.bne, 30.0F, 30.0F, 25.0F, 30.0F, 25.0F);
                    break;
            }
        }

        ((TextView) this.findViewCached(R.id.yeartextview)).setShowSoftInputOnFocus(false);
        ((TextView) this.findViewCached(R.id.yeartextview)).setText(this.getPreferences().getString("photosoptionsyear", "All"));
        // The field and the year field are read from the same "photosoptionsyear" key, so the
        // query matches what is shown.
        this.selectedYear = this.getPreferences().getString("photosoptionsyear", "All");

        this.loadPhotos();
    }

    /**
     * Counts photo rows whose Accept is true, with the cache policy trying the network first and
     * falling back to cached results; the count arrives later through TaskCallback.
     */
    public final void loadPhotos() {
        ParseQuery query = new ParseQuery("PhotosURL");
        query.setLimit(10000);
        query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("Accept", true);
        query.orderByDescending("createdAt");

        // Any other value is parsed with Integer.valueOf, so "2015" filters on Year == 2015, and
        // text that is not a number throws NumberFormatException.
        if (!Intrinsics.areEqual(this.selectedYear, "All") && !Intrinsics.areEqual(this.selectedYear, "<2004")) {
            query.whereEqualTo("Year", Integer.valueOf(this.selectedYear));
        }

        // "<2004" becomes Year < 2004, and "All" adds no year filter at all.
        if (Intrinsics.areEqual(this.selectedYear, "<2004")) {
            query.whereLessThan("Year", 2004);
        }

        query.countInBackground(new TaskCallback(this));
    }

    /**
     * Gives the same font to the title, the year label, the year field, the count and the save
     * button; the five floats are their sizes in sp, in that order. Colors come from
     * ThemeManager's navigation and primary colors.
     */
    public final void applyTheme(int typefaceRes, float title, float yearTitle, float yearVal, float count, float save) {
        Typeface faceyear = ResourcesCompat.getFont(this, typefaceRes);
        ((AppCompatTextView) this.findViewCached(R.id.optionstitle)).setTypeface(faceyear);
        ((AppCompatTextView) this.findViewCached(R.id.yeartxt)).setTypeface(faceyear);
        ((TextView) this.findViewCached(R.id.yeartextview)).setTypeface(faceyear);
        ((TextView) this.findViewCached(R.id.countnumber)).setTypeface(faceyear);
        ((Button) this.findViewCached(R.id.savebtn)).setTypeface(faceyear);
        ((AppCompatTextView) this.findViewCached(R.id.optionstitle)).setTextSize(TypedValue.COMPLEX_UNIT_SP, title);
        ((AppCompatTextView) this.findViewCached(R.id.yeartxt)).setTextSize(TypedValue.COMPLEX_UNIT_SP, yearTitle);
        ((TextView) this.findViewCached(R.id.yeartextview)).setTextSize(TypedValue.COMPLEX_UNIT_SP, yearVal);
        ((TextView) this.findViewCached(R.id.countnumber)).setTextSize(TypedValue.COMPLEX_UNIT_SP, count);
        ((Button) this.findViewCached(R.id.savebtn)).setTextSize(TypedValue.COMPLEX_UNIT_SP, save);
        ((TextView) this.findViewCached(R.id.yeartextview)).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ((CardView) this.findViewCached(R.id.yeartextviewbg)).setCardBackgroundColor(ThemeManager.navigationColor);
        ((AppCompatTextView) this.findViewCached(R.id.optionstitle)).setTextColor(ThemeManager.primaryColor);
        ((AppCompatTextView) this.findViewCached(R.id.yeartxt)).setTextColor(ThemeManager.primaryColor);
        ((TextView) this.findViewCached(R.id.yeartextview)).setTextColor(ThemeManager.primaryColor);
        ((TextView) this.findViewCached(R.id.countnumber)).setTextColor(ThemeManager.primaryColor);
        ((Button) this.findViewCached(R.id.savebtn)).setBackgroundColor(ThemeManager.navigationColor);
        ((Button) this.findViewCached(R.id.savebtn)).setTextColor(ThemeManager.primaryColor);
    }

    /**
     * Returns the preferences set in onCreate; before that it throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final SharedPreferences getPreferences() {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        }

        return sharedPreferences;
    }

    /**
     * Sets or clears the given bits in the window's layout flags, then calls setAttributes so the
     * change is applied; for example, flags 0b0110 with flag 0b0100 and on=false become 0b0010.
     */
    public final void setWindowFlag(Activity activity, int flag, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (on) {
            attributes.flags |= flag;
        } else {
            attributes.flags &= ~flag;
        }

        window.setAttributes(attributes);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only starts this reverse fade, from alpha 150 down to 0;
        // the border alpha fades to 0 alongside it over the same 500 ms.
        ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), ColorUtils.setAlphaComponent(ThemeManager.rippleColor, 150), INITIAL_VALUE);
        ((CardView) this.findViewCached(R.id.photospopupbordercolor)).animate().alpha(0.0F).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
        colorAnimation2.setDuration(500);
        colorAnimation2.addUpdateListener(new PopUpBackgroundUpdater(this, 1));
        colorAnimation2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                PhotosPopUpView.this.finish();
                // Suppresses the system exit transition so the fade is the last thing seen.
                PhotosPopUpView.this.overridePendingTransition(0, 0);
            }
        });
        colorAnimation2.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK refreshes the view; any other result leaves the year
        // and count as they are.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String value = this.getPreferences().getString("photosoptionsyear", "All");
            if (value == null) {
                // This year is used only when the preference read returns null.
                value = "2020";
            }

            ((TextView) findViewCached(R.id.yeartextview)).setText(value);
            selectedYear = value;
            // Reruns the count with the new year, so the shown number follows the year field.
            loadPhotos();
        }
    }
}
