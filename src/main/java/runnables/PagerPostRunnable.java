/*
 * Runs once after being posted. It passes the pager's current item to the listener as if that page
 * had just been selected.
 */
package runnables;

import androidx.viewpager.widget.ViewPager;

import com.velvovio.pmore.photos.PhotosViewPager;

/**
 * Posted to the photo pager once it is set up. ViewPager does not report the page it opens on, so
 * this hands that first page to the listener's onPageSelected (which sets the title's credit and
 * fetches more photos near the end).
 */
public final class PagerPostRunnable implements Runnable {
    public final ViewPager.OnPageChangeListener listener;
    public final PhotosViewPager activity;

    public PagerPostRunnable(ViewPager.OnPageChangeListener listener, PhotosViewPager activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The item is read when this runs, not at construction, so it reflects any item set before
        // the post ran.
        listener.onPageSelected(activity.getMViewPager().getCurrentItem());
    }
}
