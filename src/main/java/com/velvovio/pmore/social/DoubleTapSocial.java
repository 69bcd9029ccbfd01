/*
 * Shows the double-tap social layout and sets up its close button, tinting it white and passing
 * its clicks to a ClickHandler built with this activity. View lookups go through a per-activity
 * id-to-view cache.
 */
package com.velvovio.pmore.social;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.click.ClickHandler;

import com.velvovio.pmore.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Double-tap screen of social mode, with a close button.
 */
public final class DoubleTapSocial extends AppCompatActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view for this id, or else looks it up through the AppCompat delegate.
     * Only non-null results are cached, so an id that is not in the layout is searched again on
     * every call and keeps returning null.
     */
    @Nullable
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            View findViewById = getDelegate().findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(i, findViewById);
            view = findViewById;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the lookups below, otherwise findCachedView returns null
        // and the calls on the cast button throw a NullPointerException.
        setContentView(R.layout.activity_double_tap_social);

        ((ImageButton) findCachedView(R.id.doubletapclosebtn)).setColorFilter(Color.WHITE);
        ((ImageButton) findCachedView(R.id.doubletapclosebtn)).setOnClickListener(new ClickHandler(this));
    }

}
