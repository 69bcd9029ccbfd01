/*
 * Full-screen activity that pages through the image strings passed in the "socialmultiimg" extra.
 * onCreate saves the list in the static multiImages field and the progress bar in the static
 * progressBar field, then puts a SocialPagerAdapter on the HackyViewPager. Because both fields are
 * static, they can be read without a reference to the activity, and they hold whatever the most
 * recent onCreate stored. With gesture navigation on, the content is laid out behind the system
 * bars and into display cutouts.
 */
package com.velvovio.pmore.social;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import app.social.SocialPagerAdapter;
import app.ui.ThemeManager;

import com.velvovio.pmore.HackyViewPager;
import com.velvovio.pmore.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.UninitializedPropertyAccessException;

/**
 * Shows the images passed in the "socialmultiimg" extra in a full screen ViewPager.
 */
final public class SocialViewPager extends AppCompatActivity {

    /**
     * Static and replaced on every onCreate, so it holds the list of the most recently created
     * instance.
     */
    public static ArrayList<String> multiImages = new ArrayList<>();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Caches only non-null lookups, so an id that is not in the layout is searched again on each
     * call.
     */
    private View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.social_viewpager);
        ((CoordinatorLayout) findCachedView(R.id.social_main_content)).setBackgroundResource(R.color.Paramore_Background);

        // Assigned before the adapter is installed. getProgressBar throws until this line has run.
        progressBar = (ProgressBar) findViewById(R.id.socialpagerprogress);
        final HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.socialviewpager);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        ArrayList<String> holderList = getIntent().getStringArrayListExtra("socialmultiimg");
        // A missing extra becomes an empty list, so the pager shows no pages instead of working on
        // null.
        multiImages = holderList == null ? new ArrayList<>() : holderList;

        // initialize the viewpager
        viewPager.setAdapter(new SocialPagerAdapter());
        viewPager.setCurrentItem(0);

        // with gesture navigation, lay the content out behind the system bars
        if (Settings.Secure.getInt(getContentResolver(), "navigation_mode", 0) == 2) {
            if (ThemeManager.isLightNavigationBar) {
                // The light status bar flag is added only when ThemeManager reports a light
                // navigation bar.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // Short-edges mode lets the window draw into display cutouts along the short screen
            // edges.
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * Every callback is empty, so page changes have no effect beyond the pager's own handling.
     */
    static final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {}
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        @Override
        public void onPageSelected(int position) {}
    }

    public static ProgressBar progressBar;

    /**
     * Throws UninitializedPropertyAccessException while progressBar is null, which is the case
     * before any instance has run onCreate.
     */
    public static ProgressBar getProgressBar() {
        if (progressBar == null) {
            throw new UninitializedPropertyAccessException("lateinit property socialpagerprog has not been initialized");
        }
        return progressBar;
    }

}
