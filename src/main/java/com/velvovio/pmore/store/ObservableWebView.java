package com.velvovio.pmore.store;

import android.content.Context;
import android.util.AttributeSet;

import app.web.ContentWebView;

/**
 * WebView that reports its scroll changes to a listener, so that the
 * screens using it can show or hide their toolbar while scrolling.
 */
public class ObservableWebView extends ContentWebView {

    /**
     * Callback with the same arguments as View.onScrollChanged, positions in pixels.
     */
    public interface ScrollChangeListener {
        public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public ScrollChangeListener getOnScrollChangeListener() {
        return scrollListener;
    }

    public void setOnScrollChangeListener(ScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Holds one listener; setting a new one replaces the old, and null stops the reports.
     */
    public ScrollChangeListener scrollListener;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Super runs first so the view's own scroll handling completes before the listener is
        // told.
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }
}
