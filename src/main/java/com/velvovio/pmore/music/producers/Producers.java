/*
 * Shows a pop-up panel with a styled title and a horizontal list of producer items, all configured
 * from intent extras: two colors, a font resource, a font size, a text color, a title and a
 * parcelable list. onCreate reads those extras into fields, sets up the status and navigation
 * bars, parks the panel below the screen and fades in a tinted background. It then styles the
 * title and binds the list to a RecyclerView through ProducersAdapter. onWindowFocusChanged slides
 * the panel up. onBackPressed slides it back down and fades the tint out, and the activity
 * finishes only when that fade ends. Every view lookup goes through findViewCached.
 */
package com.velvovio.pmore.music.producers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.producers.animation.ProducersAdapter;
import app.producers.animation.ProducersBackgroundAnimator;

import com.velvovio.pmore.R;

import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.click.ClickHandler;

import app.music.ProducersModel;

import app.ui.SpacingItemDecoration;
import app.ui.ThemeManager;
import app.ui.WindowInsetsPaddingListener;

public final class Producers extends AppCompatActivity {

    /**
     * Memo of views keyed by resource id, filled lazily by findViewCached; only non-null views are
     * stored, so an id that is not in the layout is searched again on each call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public static final int INITIAL_VALUE = 0;
    public ProducersAdapter adapter;
    public String title = "";
    public String primaryColor = "";
    public String secondaryColor = "";
    public String textColor = "";
    public int primaryFont;
    public int primaryFontSize;
    public ArrayList<ProducersModel> items = new ArrayList();

    /**
     * Returns the cached view for the id, or asks the AppCompat delegate for it and caches the
     * result when one is found; a missing id yields null.
     */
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

        // The saved theme is applied before any view is inflated, so the layout below picks it up.
        ThemeManager.instance.applySavedTheme(this);

        // This result is not kept.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Get all the required values from the intent extras
        if (getIntent().getExtras() == null || getIntent().getExtras().getString("producers_primary_color") == null) {
            this.primaryColor = "";
        } else {
            this.primaryColor = getIntent().getExtras().getString("producers_primary_color");
        }
        if (getIntent().getExtras() == null || getIntent().getExtras().getString("producers_secondary_color") == null) {
            this.secondaryColor = "";
        } else {
            this.secondaryColor = getIntent().getExtras().getString("producers_secondary_color");
        }
        // The font extra is read as a resource id and passed to getFont when the title is styled
        // below.
        Integer fontValue = getIntent().getExtras() == null ? null : getIntent().getExtras().getInt("producers_primary_font");
        this.primaryFont = fontValue.intValue();
        this.primaryFontSize = getIntent().getExtras().getInt("producers_primary_font_size");
        this.textColor = getIntent().getExtras().getString("producers_text_color");
        this.title = getIntent().getExtras().getString("producers_title");
        ArrayList<ProducersModel> list = getIntent().getExtras().getParcelableArrayList("producers_arraylist");
        // The list read from the extras replaces the empty list the field started with, and it is
        // later handed unchanged to the adapter.
        this.items = list;

        // Pop-up theme
        this.setTheme(R.style.AppTheme_PopupTransparentWithBar);

        // LayoutResources
        this.setContentView(R.layout.activity_producers);

        int currentapiVersion = Build.VERSION.SDK_INT;

        // Navigation Bar and Status Bar settings
        final int flags2 = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // setSystemUiVisibility replaces the whole flag set, so on a light theme the branch below
        // overwrites these flags rather than adding to them.
        this.getWindow().getDecorView().setSystemUiVisibility(flags2);

        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (ThemeManager.isLightNavigationBar) {
                final int flags3 = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                this.getWindow().getDecorView().setSystemUiVisibility(flags3);
            }
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
            // FLAG_TRANSLUCENT_STATUS is cleared so that the transparent status bar color set just
            // above is actually used.
            this.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        }

        if (currentapiVersion >= Build.VERSION_CODES.P) {
            final Window window = this.getWindow();
            RelativeLayout backgroundview = (RelativeLayout) this.findViewCached(R.id.producers_background_view);
            RelativeLayout rootview = (RelativeLayout) this.findViewCached(R.id.producers_background_view);
            LinearLayout optionsview = (LinearLayout) this.findViewCached(R.id.producers_background_layout);
            final boolean isLightNavBar = ThemeManager.isLightNavigationBar;
            ContentResolver contentResolver = this.getContentResolver();
            // Gesture navigation
            final boolean navBarStyle = Settings.Secure.getInt(contentResolver, "navigation_mode", 0) == 2;
            if (navBarStyle) {
                // Transparent navigation bar
                window.setNavigationBarColor(Color.TRANSPARENT);
                // Navigation Bar and Status Bar settings
                final int flags4 = isLightNavBar
                        ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        : View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.getDecorView().setSystemUiVisibility(flags4);
                // In gesture mode the window insets are handed to WindowInsetsPaddingListener
                // together with the two layouts it adjusts.
                backgroundview.setOnApplyWindowInsetsListener(new WindowInsetsPaddingListener(rootview, optionsview));
            }
        }

        // Set the layout off the screen
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The panel's Y is set to the full display height so that it starts just below the visible
        // area; on a display 2000 px tall it sits at y = 2000 until slideUp animates translationY
        // back to 0.
        int height = size.y;
        ((LinearLayout) this.findViewCached(R.id.producers_background_layout)).setY((float) height);


        // Background animation
        ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), INITIAL_VALUE, ColorUtils.setAlphaComponent(Color.parseColor(this.primaryColor), 85));
        // The animator built above fades from 0 (transparent) to primaryColor with its alpha
        // forced to 85 of 255; ArgbEvaluator interpolates each channel over these 500 ms. The
        // color extras must be strings that Color.parseColor accepts, such as "#RRGGBB".
        colorAnimation2.setDuration(500L);
        // The update listener receives 0 here and 1 in onBackPressed.
        colorAnimation2.addUpdateListener(new ProducersBackgroundAnimator(this, 0));
        colorAnimation2.start();

        // Change TextView value to the title
        ((TextView) this.findViewCached(R.id.producers_title)).setText(this.title);

        // Set font to Producers Title
        Typeface typeface = ResourcesCompat.getFont(this, primaryFont);
        ((TextView) this.findViewCached(R.id.producers_title)).setTypeface(typeface);

        // Set TitleTextSize
        ((TextView) this.findViewCached(R.id.producers_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) primaryFontSize);

        // Set TitleTextColor
        ((TextView) this.findViewCached(R.id.producers_title)).setTextColor(Color.parseColor(this.textColor));

        // Set Producers Background Color
        ((LinearLayout) this.findViewCached(R.id.producers_background_layout)).setBackgroundColor(Color.parseColor(this.secondaryColor));

        // RecyclerView
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.producers_rv);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }

        // The repeated lookups are served from viewCache after the first one, so re-fetching the
        // RecyclerView costs a map read.
        recyclerView = (RecyclerView) this.findViewCached(R.id.producers_rv);
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new SpacingItemDecoration(16, 0));
        }

        // The adapter receives the same primary color, font and text color as the title, plus the
        // item list from the extras.
        this.adapter = new ProducersAdapter(this, this.primaryColor, this.primaryFont, this.textColor, this.items);

        recyclerView = (RecyclerView) this.findViewCached(R.id.producers_rv);
        if (recyclerView != null) {
            recyclerView.setAdapter((adapter));
        }

        ((RelativeLayout) this.findViewCached(R.id.producers_background_view)).setOnClickListener((new ClickHandler(this)));

    }

    /**
     * Sets the flag bits in the window's layout attributes when on is true and clears them
     * otherwise, then writes them back; the change only applies once setAttributes is called. For
     * example, flags 0b1010 with flag 0b0010 and on=false become 0b1000.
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
        // The exit reverses the entrance: it fades from the alpha-85 tint back to 0, and super is
        // not called, so back does not close the activity until the fade's end listener runs.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), ColorUtils.setAlphaComponent(Color.parseColor(this.primaryColor), 85), INITIAL_VALUE);
        colorAnimation.setDuration(500L);
        colorAnimation.addUpdateListener(new ProducersBackgroundAnimator(this, 1));
        LinearLayout optionsview = (LinearLayout) this.findViewCached(R.id.producers_background_layout);
        // The slide (600 ms) starts together with the 500 ms fade, so finish is called about 100
        // ms before the slide would end.
        this.slideDown(optionsview);
        colorAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Producers.this.finish();
                // Passing zero animations suppresses the system exit transition after finish.
                Producers.this.overridePendingTransition(0, 0);
            }
        });
        colorAnimation.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LinearLayout optionsview = (LinearLayout) this.findViewCached(R.id.producers_background_layout);
        this.slideUp(optionsview);
    }

    public final void slideDown(View view) {
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The target translationY is the display height, which matches the off-screen start
        // position used in onCreate.
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) size.y});
        animation.setDuration(600L);
        animation.start();
    }

    public final void slideUp(View view) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F});
        animation.setDuration(600L);
        animation.start();
    }
}
