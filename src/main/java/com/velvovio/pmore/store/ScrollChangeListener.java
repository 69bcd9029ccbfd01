/*
 * Compares each vertical scroll position with the previous one and switches the store fragment's
 * toolbar.
 */
package com.velvovio.pmore.store;

import android.view.View;

import app.store.StoreFragment;

/**
 * Scroll listener of the store web view: the store toolbar hides while the page scrolls down and
 * shows again while it scrolls up. A purely horizontal scroll leaves it as it is.
 */
public final class ScrollChangeListener implements ObservableWebView.ScrollChangeListener {
    public final StoreFragment fragment;

    public ScrollChangeListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > oldScrollY) {
            // GONE rather than INVISIBLE, so the toolbar's space is released while hidden.
            fragment.getStoreToolbar().setVisibility(View.GONE);
        } else if (scrollY < oldScrollY) {
            fragment.getStoreToolbar().setVisibility(View.VISIBLE);
        }
    }
}
