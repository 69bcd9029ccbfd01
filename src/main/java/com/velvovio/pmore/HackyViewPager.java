/*
 * Wraps both touch entry points of ViewPager in the same catch.
 */
package com.velvovio.pmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for pages that zoom with a pinch. ViewPager can throw IllegalArgumentException
 * ("pointerIndex out of range") when a pinch on a page ends; this pager drops that one event
 * instead of crashing.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // Both overrides are needed because the exception can come from the intercept path or
            // from the pager's own handling.
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException pointerOutOfRange) {
            // Returning false means the event is neither intercepted nor consumed, so it is
            // dropped and the gesture carries on.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException pointerOutOfRange) {
            return false;
        }
    }
}
