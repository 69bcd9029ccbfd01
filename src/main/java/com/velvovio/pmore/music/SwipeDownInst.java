/*
 * Displays the static swipe_down_inst layout and has no logic of its own.
 */
package com.velvovio.pmore.music;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velvovio.pmore.R;

import java.util.LinkedHashMap;

public final class SwipeDownInst extends AppCompatActivity {
    public SwipeDownInst() {
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated again each time the activity is created.
        setContentView(R.layout.swipe_down_inst);
    }
}
