// Stand-in for the licences screen of the open-source licences plugin
// (com.google.android.gms.oss.licenses, not served): an activity listing the libraries this app
// ships, each with the name of its licence as its published build file gives it.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists a fixed set of library and licence names from LIBRARIES, and tapping a row does nothing,
 * unlike the plugin's activity, which reads its list from resources generated at build time and
 * opens the full licence text when an entry is tapped.
 */
public class OssLicensesMenuActivity extends AppCompatActivity {

    /** Library name, then its licence. */
    public static final String[][] LIBRARIES = {
            {"AndroidX (AppCompat, Core, Fragment, Preference, RecyclerView and others)", "The Apache Software License, Version 2.0"},
            {"Material Components for Android", "The Apache Software License, Version 2.0"},
            {"Glide", "Simplified BSD License; The Apache Software License, Version 2.0"},
            {"Parse Android SDK", "BSD License"},
            {"Bolts Tasks", "BSD License"},
            {"OkHttp", "Apache 2.0"},
            {"Okio", "Apache 2.0"},
            {"OneSignal", "MIT License"},
            {"Google Play services", "Android Software Development Kit License"},
            {"android-youtube-player", "MIT License"},
            {"Volley", "The Apache License, Version 2.0"},
            {"Gson", "Apache-2.0"},
            {"RxJava", "The Apache Software License, Version 2.0"},
            {"RxAndroid", "The Apache Software License, Version 2.0"},
            {"Kotlin Standard Library", "The Apache License, Version 2.0"},
            {"kotlinx.coroutines", "The Apache Software License, Version 2.0"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licences");
        String[] rows = new String[LIBRARIES.length];
        for (int i = 0; i < LIBRARIES.length; i++) {
            rows[i] = LIBRARIES[i][0] + "\n" + LIBRARIES[i][1];
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getTitle());
        title.setTextSize(22f);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        content.addView(title);
        content.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);
    }
}
