/*
 * Resizes the photo pager's toolbar after layout. It takes the status bar height from the
 * platform's dimen resource and applies it as both extra height and top padding.
 */
package runnables;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.velvovio.pmore.photos.PhotosViewPager;

/**
 * Posted to the photo pager's toolbar when the window is laid out behind the system bars (gesture
 * navigation). Once the toolbar is laid out, it grows by the status bar's height and its content
 * moves down by as much, so the title and buttons stay below the status bar.
 */
public final class ToolbarPostRunnable implements Runnable {
    public final PhotosViewPager activity;
    public final ViewGroup.LayoutParams layoutParams;

    public ToolbarPostRunnable(PhotosViewPager activity, ViewGroup.LayoutParams layoutParams) {
        this.activity = activity;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        Resources resources = activity.getResources();
        int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists; the toolbar then gains no height.
        int statusBarHeight = statusBarHeightId == 0 ? 0 : resources.getDimensionPixelSize(statusBarHeightId);
        Toolbar toolbar = activity.getMToolBar();
        // Needs the measured height, which is why this runs after layout. For example, a 168 px
        // toolbar with a 63 px status bar becomes 231 px tall, with a top padding of 63.
        layoutParams.height = toolbar.getHeight() + statusBarHeight;
        toolbar.setPadding(toolbar.getPaddingLeft(), statusBarHeight, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setLayoutParams(layoutParams);
    }
}
