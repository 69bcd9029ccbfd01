/*
 * Shows one song's page: colours, fonts, sizes, title, lyrics, video id, info icon and songwriters
 * come from the launching intent's extras, and a theme name comes from the default shared
 * preferences. onCreate applies the theme, inflates the layout and styles the header, title and
 * lyrics views through a per-id view cache. It also starts the YouTube player with its IFrame
 * controls off. When the player reports ready, it loads the video, installs a default UI
 * controller and runs a video link task off the main thread; the success and error results go to
 * two TaskCallback instances on the main thread. onDestroy releases the player and disposes that
 * task's subscription.
 */
package com.velvovio.pmore.music;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;

import app.data.TaskCallback;
import app.click.ClickHandler;
import app.music.ProducersModel;
import tasks.VideoLinkTask;
import app.ui.WindowInsetsPaddingListener;

import com.velvovio.pmore.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class SongActivity extends AppCompatActivity {
    /**
     * Views found by findCachedViewById, keyed by resource id, so each id goes through
     * findViewById once even though onCreate casts the same view many times.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    public SharedPreferences sharedPreferences;

    /**
     * Colour strings go straight to Color.parseColor, so they must be in a form it accepts, such
     * as "#RRGGBB".
     */
    public String primaryColor = "";
    /**
     * Font fields hold font resource ids for ResourcesCompat.getFont; size fields are applied in
     * scale-independent pixels, because unit 2 in setTextSize is TypedValue.COMPLEX_UNIT_SP.
     */
    public int primaryFont;
    public int primaryFontSize;
    public String secondaryColor = "";
    public int secondaryFont;
    public int secondaryFontSize;
    /**
     * When true the title is shown upper-cased; when false it is lower-cased, so the title never
     * keeps the case it arrived in.
     */
    public boolean secondaryFontUppercase;
    public String textColor = "";
    public String title = "";
    /**
     * Used as the video id passed to loadVideo and to VideoLinkTask.
     */
    public String videoLink = "";

    public int infoIconRes;
    public String lyrics = "";
    public int lyricsFont;
    public int lyricsFontSize;
    /**
     * When true the lyrics are upper-cased; when false they keep their given case, unlike the
     * title.
     */
    public boolean lyricsFontUppercase;
    public YouTubePlayerView youTubePlayerView;
    /**
     * The video link task's subscription, disposed with the activity so its result never reaches a
     * released player.
     */
    private Disposable videoLinkSubscription;
    public ArrayList<ProducersModel> songwriters = new ArrayList<>();
    /**
     * Zero means no theme was matched; onCreate then skips setTheme, so the activity keeps the
     * theme it already has.
     */
    public static final int DEFAULT_INT = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.sharedPreferences = defaultSharedPreferences;
        // The intent must carry extras; otherwise getExtras returns null and the first getString
        // call throws.
        Bundle extras = getIntent().getExtras();
        String string = extras.getString("song_primary_color");
        this.primaryColor = string;
        Bundle extras2 = getIntent().getExtras();
        String string2 = extras2.getString("song_secondary_color");
        this.secondaryColor = string2;
        Bundle extras3 = getIntent().getExtras();
        String string3 = extras3.getString("song_text_color");
        this.textColor = string3;
        Bundle extras4 = getIntent().getExtras();
        this.primaryFont = extras4.getInt("song_primary_font");
        Bundle extras5 = getIntent().getExtras();
        this.primaryFontSize = extras5.getInt("song_primary_font_size");
        Bundle extras6 = getIntent().getExtras();
        extras6.getBoolean("song_primary_font_uppercase");
        Bundle extras7 = getIntent().getExtras();
        this.secondaryFont = extras7.getInt("song_secondary_font");
        Bundle extras8 = getIntent().getExtras();
        this.secondaryFontSize = extras8.getInt("song_secondary_font_size");
        Bundle extras9 = getIntent().getExtras();
        this.secondaryFontUppercase = extras9.getBoolean("song_secondary_font_uppercase");
        Bundle extras10 = getIntent().getExtras();
        String string4 = extras10.getString("song_videolink");
        this.videoLink = string4;
        Bundle extras11 = getIntent().getExtras();
        String string5 = extras11.getString("song_title");
        this.title = string5;
        Bundle extras12 = getIntent().getExtras();
        this.infoIconRes = extras12.getInt("song_info_icon");
        Bundle extras13 = getIntent().getExtras();
        String string6 = extras13.getString("song_lyrics");
        this.lyrics = string6;
        Bundle extras14 = getIntent().getExtras();
        this.lyricsFont = extras14.getInt("song_lyrics_font");
        Bundle extras15 = getIntent().getExtras();
        this.lyricsFontSize = extras15.getInt("song_lyrics_font_size");
        Bundle extras16 = getIntent().getExtras();
        this.lyricsFontUppercase = extras16.getBoolean("song_lyrics_font_uppercase");
        Bundle extras17 = getIntent().getExtras();
        ArrayList<ProducersModel> parcelableArrayList = extras17.getParcelableArrayList("song_songwriters");
        this.songwriters = parcelableArrayList;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        // Falls back to AFTERLAUGHTER_THEME when the preference has never been written.
        String theme = sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME");
        if (theme != null) {
            int overlayResId = DEFAULT_INT;
            // Maps the stored theme name to its drawer-arrow style; an unrecognised name leaves
            // overlayResId at 0.
            switch (theme) {
                case "AFTERLAUGHTER_THEME": {
                    overlayResId = R.style.AppTheme_NoActionBar_AfterLaughterDrawerArrow;
                    break;
                }
                case "PARAMORE_THEME": {
                    overlayResId = R.style.AppTheme_NoActionBar_ParamoreDrawerArrow;
                    break;
                }
                case "BNE_THEME": {
                    overlayResId = R.style.AppTheme_NoActionBar_BNEDrawerArrow;
                    break;
                }
                case "SINGLESCLUB_THEME": {
                    overlayResId = R.style.AppTheme_NoActionBar_SinglesClubDrawerArrow;
                    break;
                }
                case "THEFINALRIOT_THEME": {
                    overlayResId = R.style.AppTheme_NoActionBar_TFRDrawerArrow;
                    break;
                }
                case "RIOT_THEME": {
                    overlayResId = R.style.AppTheme_NoActionBar_RiotDrawerArrow;
                    break;
                }
                case "AWKIF_THEME": {
                    overlayResId = R.style.AppTheme_NoActionBar_AWKIFDrawerArrow;
                    break;
                }
            }
            if (overlayResId != 0) {
                // This must run before setContentView so that the inflated views resolve their
                // style attributes against the chosen theme.
                setTheme(overlayResId);
            }
        }
        setContentView(R.layout.activity_song);

        // Initialize the YouTube player view.
        this.youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        // Captured as a final local for the anonymous listener; the player loads the value the
        // field holds at this moment.
        final String videoID = this.videoLink;

        // onReady runs once the player can take commands, so everything that needs the
        // YouTubePlayer object waits until then.
        final AbstractYouTubePlayerListener abstractYouTubePlayerListener = new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // We are now able to play the videos on ready
                youTubePlayer.loadVideo(videoID, 0.0f);

                // Supplies the on-screen player controls, since the IFrame controls are turned off
                // with controls(0) at initialization; the same controller is handed to the success
                // callback of the video link task.
                final DefaultPlayerUiController defaultPlayerUiController = new DefaultPlayerUiController(getYoutubePlayerView(), youTubePlayer);
                getYoutubePlayerView().setCustomPlayerUi(defaultPlayerUiController.getRootView());

                // Run the video link task on the IO scheduler and deliver its result on the main thread
                videoLinkSubscription = Single.fromCallable(new VideoLinkTask(videoID, 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TaskCallback(defaultPlayerUiController), new TaskCallback(SongActivity.this));
            }
        };

        // Hook up the Player (youtubePlayerView) onReady phase to get notified as soon the video can be played
        this.getYoutubePlayerView().initialize(abstractYouTubePlayerListener, new IFramePlayerOptions.Builder().controls(0).build());

        ((LinearLayout) findCachedViewById(R.id.song_headerview)).setBackgroundColor(Color.parseColor(this.secondaryColor));
        ((ImageView) findCachedViewById(R.id.song_moreinfo_img)).setImageResource(this.infoIconRes);
        ((ImageView) findCachedViewById(R.id.song_moreinfo_img)).setOnClickListener(new ClickHandler(this));
        // Locale.ROOT keeps the case mapping the same in every device language. For example, "Hard
        // Times" becomes "HARD TIMES" when the flag is true and "hard times" when it is false.
        if (this.secondaryFontUppercase) {
            ((TextView) findCachedViewById(R.id.song_title_txt)).setText(this.title.toUpperCase(Locale.ROOT));
        } else {
            ((TextView) findCachedViewById(R.id.song_title_txt)).setText(this.title.toLowerCase(Locale.ROOT));
        }
        ((TextView) findCachedViewById(R.id.song_title_txt)).setSelected(true);
        ((TextView) findCachedViewById(R.id.song_title_txt)).setTextColor(Color.parseColor(this.textColor));
        ((TextView) findCachedViewById(R.id.song_title_txt)).setTypeface(ResourcesCompat.getFont(this, this.secondaryFont));
        ((TextView) findCachedViewById(R.id.song_title_txt)).setTextSize(2, (float) this.secondaryFontSize);
        ((FrameLayout) findCachedViewById(R.id.song_vertical_divider)).setBackgroundColor(Color.parseColor(this.textColor));
        ((FrameLayout) findCachedViewById(R.id.song_horizontal_divider)).setBackgroundColor(Color.parseColor(this.textColor));
        // Lyrics are only ever upper-cased; with the flag off, the text is set exactly as
        // received.
        if (this.lyricsFontUppercase) {
            ((TextView) findCachedViewById(R.id.song_lyrics_txt)).setText(this.lyrics.toUpperCase(Locale.ROOT));
        } else {
            ((TextView) findCachedViewById(R.id.song_lyrics_txt)).setText(this.lyrics);
        }
        ((TextView) findCachedViewById(R.id.song_lyrics_txt)).setTextColor(Color.parseColor(this.textColor));
        ((TextView) findCachedViewById(R.id.song_lyrics_txt)).setBackgroundColor(Color.parseColor(this.primaryColor));
        ((ScrollView) findCachedViewById(R.id.song_lyrics_scollview)).setBackgroundColor(Color.parseColor(this.primaryColor));
        ((TextView) findCachedViewById(R.id.song_lyrics_txt)).setTypeface(ResourcesCompat.getFont(this, this.lyricsFont));
        ((TextView) findCachedViewById(R.id.song_lyrics_txt)).setTextSize(2, (float) this.lyricsFontSize);
        // The navigation mode is checked only on API level 28 and up; on older versions the window
        // keeps its default layout around the navigation bar.
        if (Build.VERSION.SDK_INT >= 28) {
            Window window = getWindow();
            // The root content layout, which receives the insets listener when gesture navigation
            // is on.
            View rootView = (LinearLayout) findCachedViewById(R.id.activity_song_content_id);

            // The lyrics scroll view is passed, together with null, to the insets listener.
            ScrollView scrollView = (ScrollView) findCachedViewById(R.id.song_lyrics_scollview);

            ContentResolver contentResolver2 = getContentResolver();
            // navigation_mode 2 is gesture navigation
            boolean isGestureNavigation = false;
            // A missing setting reads as 0, so devices that lack it are treated as not using
            // gestures.
            if (Settings.Secure.getInt(contentResolver2, "navigation_mode", 0) == 2) {
                isGestureNavigation = true;
            }
            if (isGestureNavigation) {
                // next 2 lines tell the activity to draw under the navbar
                window.setNavigationBarColor(Color.TRANSPARENT);
                // LAYOUT_STABLE with LAYOUT_HIDE_NAVIGATION lays the content out as if the
                // navigation bar were hidden, while the bar itself stays on screen.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

                // Because the content now extends under the navigation bar, the window insets
                // dispatched to the root view are routed to WindowInsetsPaddingListener.
                rootView.setOnApplyWindowInsetsListener(new WindowInsetsPaddingListener(null, scrollView));
            }
        }
    }

    /**
     * The subscription is still null if the player never became ready, hence the null check before
     * disposing it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the player here frees its resources along with the activity. A later onReady
        // therefore cannot start a new task.
        getYoutubePlayerView().release();
        if (videoLinkSubscription != null) {
            videoLinkSubscription.dispose();
        }
    }

    /**
     * Used by the player listener to reach the view; it returns null until onCreate assigns the
     * field.
     */
    public final YouTubePlayerView getYoutubePlayerView() {
        return this.youTubePlayerView;
    }

    /**
     * Returns the cached view for the id if there is one; otherwise it looks the view up with
     * findViewById and caches it. A failed lookup returns null and is not cached, so the next call
     * searches again. Cached views are kept for the activity's lifetime, so the cache is only
     * valid while the same content view stays set.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.cachedViews;
        Integer valueOf = Integer.valueOf(i);
        View view = map.get(valueOf);
        if (view != null) {
            return view;
        }
        View e = findViewById(i);
        if (e == null) {
            return null;
        }
        map.put(valueOf, e);
        return e;
    }
}
