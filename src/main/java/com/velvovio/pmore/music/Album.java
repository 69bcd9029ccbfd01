/*
 * Shows one album's detail screen, styled entirely from values passed in the launching intent's
 * extras. onCreate copies every extra into fields, sets up the transparent status bar, then
 * applies the colors, fonts, cover art, release date and title to the header, and fills a divided
 * song list. Tapping a song starts SongActivity with a bundle of this album's styling plus that
 * song's fields. The options menu shows a buy item only when a buy link was supplied. Views are
 * fetched through a per-activity cache, and entering and leaving use opposite slide animations.
 */
package com.velvovio.pmore.music;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.pmore.R;

import ipc.DateFormatter;

import app.click.ClickHandler;

import app.decoration.FixedOffsets;
import app.decoration.PaintHolder;
import app.decoration.SizedDividerDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.music.AlbumSongAdapter;
import app.music.ProducersModel;
import app.music.SongModel;

import app.ui.OnItemClickListener;
import app.ui.RecyclerTapListener;
import app.ui.ThemeManager;
import app.ui.WindowInsetsPaddingListener;

public final class Album extends AppCompatActivity {
    /**
     * Used only to decide whether the info icon in the header is shown; it is never forwarded to
     * the song screen.
     */
    public ArrayList<ProducersModel> producers;
    public ArrayList<SongModel> songs;
    /**
     * Color strings are handed to Color.parseColor, so each must be in a format it accepts, such
     * as "#RRGGBB"; anything else throws when the screen is built.
     */
    public String primaryColor;
    public String secondaryColor;
    public String textColor;
    /**
     * Font fields hold font resource ids for ResourcesCompat.getFont, and the size fields are
     * applied as sp values.
     */
    public int primaryFont;
    public int primaryFontSize;
    public int secondaryFont;
    public int secondaryFontSize;
    public int lyricsFont;
    public int lyricsFontSize;
    /**
     * The primary flag decides the title's case, the secondary flag goes to the song adapter, and
     * the lyrics flag is only passed on to the song screen.
     */
    public boolean primaryFontUppercase;
    public boolean secondaryFontUppercase;
    public boolean lyricsFontUppercase;
    public int coverArtResId;
    public String title;
    /**
     * Either empty or a date written as MM/dd/yyyy; any other text makes onCreate throw.
     */
    public String releaseDate;
    public int infoIconResId;
    /**
     * An empty link hides the buy menu item; otherwise it is opened with ACTION_VIEW.
     */
    public String buyLink;
    public AlbumSongAdapter songsAdapter;

    // Looks a view up once by id and keeps it for later calls.
    public View findCachedView(int id) {
        // Lookups go through the AppCompat delegate, so they search the activity's current content
        // view.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.getDelegate().findViewById(id);
            // Ids that are not found are not stored, so a later call with the same id searches the
            // view tree again and can still return null.
            if (view == null) {
                view = null;
            } else {
                cache.put(Integer.valueOf(id), view);
            }
        }
        return view;
    }

    /**
     * The cached views belong to the layout set in onCreate and stay valid only while that content
     * view is in place.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Defaults keep every reference field non-null before onCreate, which replaces each one with
     * the value from the intent.
     */
    public Album() {
        this.primaryColor = "";
        this.secondaryColor = "";
        this.textColor = "";
        this.title = "";
        this.releaseDate = "";
        this.buyLink = "";
        this.producers = new ArrayList();
        this.songs = new ArrayList();
    }

    @Override
    public void onBackPressed() {
        // The transition override comes after super, which finishes the activity, so the reverse
        // slide replaces the default exit animation.
        super.onBackPressed();
        this.overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entry slide is set here, and the saved theme is applied before any views are
        // inflated.
        this.overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
        ThemeManager.instance.applySavedTheme(this);
        PreferenceManager.getDefaultSharedPreferences(this);
        // Every extra is required in practice: checkNotNull throws a NullPointerException if the
        // intent has no extras or a string or list key is missing. The int and boolean reads are
        // not enforced, since a missing key gives 0 or false.
        Bundle extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        String buyLink = extras.getString("album_buylink");
        Intrinsics.checkNotNull(buyLink);
        this.buyLink = buyLink;
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        this.coverArtResId = extras.getInt("album_coverart");
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        String title = extras.getString("album_title");
        Intrinsics.checkNotNull(title);
        this.title = title;
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        String releaseDate = extras.getString("album_releasedate");
        Intrinsics.checkNotNull(releaseDate);
        this.releaseDate = releaseDate;
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        this.infoIconResId = extras.getInt("album_info_icon");
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        String primaryColor = extras.getString("album_primary_color");
        Intrinsics.checkNotNull(primaryColor);
        this.primaryColor = primaryColor;
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        String secondaryColor = extras.getString("album_secondary_color");
        Intrinsics.checkNotNull(secondaryColor);
        this.secondaryColor = secondaryColor;
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        String textColor = extras.getString("album_text_color");
        Intrinsics.checkNotNull(textColor);
        this.textColor = textColor;
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        this.primaryFont = extras.getInt("album_primary_font");
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        this.primaryFontSize = extras.getInt("album_primary_font_size");
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        this.secondaryFont = extras.getInt("album_secondary_font");
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        this.secondaryFontSize = extras.getInt("album_secondary_font_size");
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        this.lyricsFont = extras.getInt("album_lyrics_font");
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        this.lyricsFontSize = extras.getInt("album_lyrics_font_size");
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        this.primaryFontUppercase = extras.getBoolean("album_primary_font_uppercase");
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        this.secondaryFontUppercase = extras.getBoolean("album_secondary_font_uppercase");
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        this.lyricsFontUppercase = extras.getBoolean("album_lyrics_font_uppercase");
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        ArrayList producers = extras.getParcelableArrayList("album_producers");
        Intrinsics.checkNotNull(producers);
        this.producers = producers;
        extras = this.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);
        ArrayList songs = extras.getParcelableArrayList("album_songs");
        Intrinsics.checkNotNull(songs);
        this.songs = songs;
        // Content is laid out under a fully transparent status bar. On M and later, the second
        // setSystemUiVisibility call replaces the first value and adds the light status bar flag,
        // so the status bar icons are drawn dark.
        int sdkVersion = Build.VERSION.SDK_INT;
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.getWindow().setStatusBarColor(0);
        if (sdkVersion >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // The theme is set before setContentView so that the inflated layout picks up
        // ThemeManager's style.
        this.setTheme(ThemeManager.themeStyleRes);
        this.setContentView(R.layout.activity_album);
        Toolbar toolbar = (Toolbar) this.findCachedView(R.id.album_toolbar);
        this.setSupportActionBar(toolbar);
        // Raising the app bar keeps the toolbar drawn above the scrolling content that shares its
        // parent.
        this.findViewById(R.id.album_appbarlayout).bringToFront();
        // The home button acts as Up, and the built-in title is hidden because the album title is
        // shown in the header text instead.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }

        ActionBar actionBar1 = this.getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar actionBar2 = this.getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayShowTitleEnabled(false);
        }

        // The navigation icon exists only once the Up button is enabled above; checkNotNull fails
        // if it is missing, and the icon is tinted with the text color.
        Drawable navigationIcon = ((Toolbar) this.findCachedView(R.id.album_toolbar)).getNavigationIcon();
        Intrinsics.checkNotNull(navigationIcon);
        navigationIcon.setColorFilter(Color.parseColor(this.textColor), PorterDuff.Mode.SRC_ATOP);
        // For example, "03/15/2020" is parsed with Locale.ROOT as 15 March 2020 and then formatted
        // for display by DateFormatter. Malformed text raises a ParseException, which sneakyThrow
        // rethrows unchecked, so onCreate fails.
        if (!Intrinsics.areEqual(this.releaseDate, "")) {
            Date parsedReleaseDate;
            try {
                parsedReleaseDate = new SimpleDateFormat("MM/dd/yyyy", Locale.ROOT).parse(this.releaseDate);
            } catch (ParseException e) {
                throw sneakyThrow(e);
            }
            if (parsedReleaseDate == null) {
                parsedReleaseDate = new Date();
            }

            ((TextView) this.findCachedView(R.id.album_releasedate_txt)).setText(new DateFormatter(2).formatDate(this, parsedReleaseDate));
        } else {
            ((TextView) this.findCachedView(R.id.album_releasedate_txt)).setText("");
        }

        ((ImageView) this.findCachedView(R.id.album_coverart_img)).setImageResource(this.coverArtResId);
        TextView titleView;
        String titleText;
        // A true flag gives upper case and a false flag gives lower case: "Night Drive" becomes
        // "NIGHT DRIVE" or "night drive". Locale.ROOT keeps the mapping the same on every device
        // language.
        if (this.primaryFontUppercase) {
            titleView = (TextView) this.findCachedView(R.id.album_title_txt);
            titleText = this.title.toUpperCase(Locale.ROOT);
        } else {
            titleView = (TextView) this.findCachedView(R.id.album_title_txt);
            titleText = this.title.toLowerCase(Locale.ROOT);
        }

        titleView.setText(titleText);
        // Converts 10dp to pixels for the title's start margin; at a display density of 2.0 this
        // is 20px.
        int titleMarginStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, this.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params;
        // The width is 0, so the title's width comes only from its weight. With producers the info
        // icon is shown and the title gets weight 3.8. Without them the icon is removed and the
        // title widens to weight 4.3.
        if (this.producers.isEmpty()) {
            ((ImageView) this.findCachedView(R.id.album_moreinfo_img)).setVisibility(View.GONE);
            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 4.3F);
        } else {
            ((ImageView) this.findCachedView(R.id.album_moreinfo_img)).setVisibility(View.VISIBLE);
            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 3.8F);
        }

        // The margin goes on the newly built params, which then replace the title's layout params
        // entirely.
        params.setMarginStart(titleMarginStart);
        ((TextView) this.findCachedView(R.id.album_title_txt)).setLayoutParams(params);
        ((ImageView) this.findCachedView(R.id.album_moreinfo_img)).setImageResource(this.infoIconResId);
        ((ImageView) this.findCachedView(R.id.album_moreinfo_img)).setOnClickListener(new ClickHandler(this));
        ((LinearLayout) this.findCachedView(R.id.album_headerview)).setBackgroundColor(Color.parseColor(this.secondaryColor));
        ((FrameLayout) this.findCachedView(R.id.album_headerview_divider)).setBackgroundColor(Color.parseColor(this.textColor));
        ((NestedScrollView) this.findCachedView(R.id.album_background_layout)).setBackgroundColor(Color.parseColor(this.primaryColor));
        ((TextView) this.findCachedView(R.id.album_title_txt)).setTextColor(Color.parseColor(this.textColor));
        ((TextView) this.findCachedView(R.id.album_title_txt)).setSelected(true);
        ((TextView) this.findCachedView(R.id.album_title_txt)).setTypeface(ResourcesCompat.getFont(this, this.primaryFont));
        ((TextView) this.findCachedView(R.id.album_title_txt)).setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) this.primaryFontSize);
        ((TextView) this.findCachedView(R.id.album_releasedate_txt)).setTextColor(Color.parseColor(this.textColor));
        ((RecyclerView) this.findCachedView(R.id.album_songs_rv)).setBackgroundColor(Color.parseColor(this.primaryColor));
        ((RecyclerView) this.findCachedView(R.id.album_songs_rv)).setHasFixedSize(true);
        ((RecyclerView) this.findCachedView(R.id.album_songs_rv)).setFocusable(false);
        ((NestedScrollView) this.findCachedView(R.id.album_background_layout)).requestFocus();
        ((RecyclerView) this.findCachedView(R.id.album_songs_rv)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Dividers are drawn as 0.6px anti-aliased lines in the text color.
        Paint dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(0.6F);
        dividerPaint.setColor(Color.parseColor(this.textColor));
        dividerPaint.setAntiAlias(true);
        RecyclerView dividedRecyclerView = (RecyclerView) this.findCachedView(R.id.album_songs_rv);
        // The builder must be fully configured before the decoration is constructed from it:
        // paint, left and right insets from dimension resources in pixels, and includeEdge.
        SizedDividerDecoration.SizedBuilder dividerBuilder = new SizedDividerDecoration.SizedBuilder(this);
        dividerBuilder.paintProvider = new PaintHolder(dividerBuilder, dividerPaint);
        int dividerLeftMargin = dividerBuilder.resources.getDimensionPixelSize(R.dimen.divider_left_margin);
        int dividerRightMargin = dividerBuilder.resources.getDimensionPixelSize(R.dimen.divider_right_margin);
        dividerBuilder.offsets = new FixedOffsets(dividerBuilder, dividerLeftMargin, dividerRightMargin);
        dividerBuilder.includeEdge = true;

        dividedRecyclerView.addItemDecoration(new SizedDividerDecoration(dividerBuilder));
        // The adapter gets the secondary font settings and the same songs list the tap listener
        // indexes, so an adapter position selects the matching song.
        AlbumSongAdapter adapter = new AlbumSongAdapter(this, this.textColor, this.secondaryFontSize, this.secondaryFont, this.secondaryFontUppercase, this.songs);
        this.songsAdapter = adapter;
        RecyclerView songsRecyclerView = ((RecyclerView) this.findCachedView(R.id.album_songs_rv));
        // Builds the song screen's bundle from this album's colors, fonts and info icon, together
        // with the tapped song's video link, name, lyrics and songwriters. Every key uses the
        // "song_" prefix that SongActivity reads.
        OnItemClickListener songsTapListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent openSongAcctivity = new Intent(Album.this, SongActivity.class);
                Bundle songBundle = new Bundle();
                songBundle.putString("song_primary_color", Album.this.primaryColor);
                songBundle.putString("song_secondary_color", Album.this.secondaryColor);
                songBundle.putString("song_text_color", Album.this.textColor);
                songBundle.putInt("song_primary_font", Album.this.primaryFont);
                songBundle.putInt("song_primary_font_size", Album.this.primaryFontSize);
                songBundle.putBoolean("song_primary_font_uppercase", Album.this.primaryFontUppercase);
                songBundle.putInt("song_secondary_font", Album.this.secondaryFont);
                songBundle.putInt("song_secondary_font_size", Album.this.secondaryFontSize);
                songBundle.putBoolean("song_secondary_font_uppercase", Album.this.secondaryFontUppercase);
                songBundle.putString("song_videolink", Album.this.songs.get(position).songVideoUrl);
                songBundle.putString("song_title", Album.this.songs.get(position).songName);
                songBundle.putInt("song_info_icon", Album.this.infoIconResId);
                songBundle.putString("song_lyrics", Album.this.songs.get(position).songLyrics);
                songBundle.putInt("song_lyrics_font", Album.this.lyricsFont);
                songBundle.putInt("song_lyrics_font_size", Album.this.lyricsFontSize);
                songBundle.putBoolean("song_lyrics_font_uppercase", Album.this.lyricsFontUppercase);
                songBundle.putParcelableArrayList("song_songwriters", Album.this.songs.get(position).songSongwriters);
                openSongAcctivity.putExtras(songBundle);
                Album.this.startActivity(openSongAcctivity);
            }
        };
        // Taps are detected by a touch listener on the RecyclerView, not by click listeners on
        // individual rows, and the listener reports the tapped position.
        songsRecyclerView.addOnItemTouchListener(new RecyclerTapListener(this, songsTapListener));
        ((RecyclerView) this.findCachedView(R.id.album_songs_rv)).setAdapter(this.songsAdapter);

        // Applies only on P and later. When the secure setting is missing the default of 0 is
        // used, so the gesture-navigation branch is skipped.
        if (sdkVersion >= Build.VERSION_CODES.P) {
            Window window = this.getWindow();
            View view = ((CoordinatorLayout) this.findCachedView(R.id.activity_album_content_id));
            RecyclerView activityWithNavbar = ((RecyclerView) this.findCachedView(R.id.album_songs_rv));
            boolean isLightNavigationBar = ThemeManager.isLightNavigationBar;
            ContentResolver contentResolver = this.getContentResolver();

            // Navigation mode 2 is gesture navigation.
            boolean gestureNavigation = Settings.Secure.getInt(contentResolver, "navigation_mode", 0) == 2;
            // Under gesture navigation the navigation bar becomes transparent and content is laid
            // out behind it. The light status bar flag is kept only when ThemeManager reports a
            // light navigation bar. The insets listener then pads the song list so its last rows
            // stay reachable.
            if (gestureNavigation) {
                window.setNavigationBarColor(0);
                window.getDecorView().setSystemUiVisibility(isLightNavigationBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                view.setOnApplyWindowInsetsListener(new WindowInsetsPaddingListener(null, activityWithNavbar));
            }
        }

    }

    /**
     * Menu item 0 is taken to be the buy item. It is hidden when there is no link; otherwise its
     * icon is mutated before tinting so the color filter does not affect other users of the same
     * drawable. Returning true keeps the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.album_details_menu, menu);
        boolean noBuyLink = Intrinsics.areEqual(buyLink, "");
        Intrinsics.checkNotNull(menu);
        if (noBuyLink) {
            menu.getItem(0).setVisible(false);
        } else {
            menu.getItem(0).setVisible(true);
            PreferenceManager.getDefaultSharedPreferences(this);
            Drawable drawableWithColor = menu.getItem(0).getIcon();
            if (drawableWithColor != null) {
                drawableWithColor.mutate();
                drawableWithColor.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.SRC_ATOP);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes with the same reverse slide as Back. The buy item opens the link in whatever
        // app handles ACTION_VIEW, and startActivity throws ActivityNotFoundException if none
        // does. Every item still goes on to super.
        int itemId = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            this.overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out);
        } else if (itemId == R.id.buyit) {
            this.startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(buyLink))));
        }

        return super.onOptionsItemSelected(item);
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
