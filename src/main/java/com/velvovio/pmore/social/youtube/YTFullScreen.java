/*
 * Plays the video given by the "videourl" extra in a full-screen YouTube player view. onCreate
 * reads the extra into a field, switches the player view to full screen, and registers a listener
 * that loads the video from the start once the player is ready. onDestroy releases the player.
 * getPlayerView throws until onCreate has assigned the view.
 */
package com.velvovio.pmore.social.youtube;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.velvovio.pmore.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.UninitializedPropertyAccessException;

/**
 * Plays the video from the "videourl" extra in a full screen [YouTubePlayerView].
 */
final public class YTFullScreen extends AppCompatActivity {

    public String videoUrl;
    private Map<Integer, View> viewCache = new LinkedHashMap<>();
    public YouTubePlayerView playerView;

    /**
     * Throws instead of returning null, so callers fail at once if the view was never found.
     */
    public final YouTubePlayerView getPlayerView() {
        if (playerView != null)
            return playerView;
        throw new UninitializedPropertyAccessException("lateinit property youTubePlayerView has not been initialized");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ytfull_screen);
        // get the video URL from the intent
        String holderURL = getIntent().getStringExtra("videourl");
        // A missing extra becomes "", so the field is never null after onCreate, and onReady then
        // passes the empty string to loadVideo.
        String videoUrl = holderURL == null ? "" : holderURL;
        this.videoUrl = videoUrl;
        playerView = (YouTubePlayerView) findViewById(R.id.ytfullscreen_player_view);
        getPlayerView().enterFullScreen();
        YouTubePlayerView mainView = getPlayerView();
        final AbstractYouTubePlayerListener listener = new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Reads the field when the player becomes ready, not the local captured in
                // onCreate.
                String url = YTFullScreen.this.videoUrl;
                if (url != null) {
                    // 0.0f starts playback at the very beginning of the video.
                    youTubePlayer.loadVideo(url, 0.0f);
                } else {
                    throw new UninitializedPropertyAccessException("lateinit property videourl has not been initialized");
                }
            }
        };
        mainView.addYouTubePlayerListener(listener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the activity is destroyed. This call throws if
        // onCreate never assigned playerView.
        getPlayerView().release();
    }
}
