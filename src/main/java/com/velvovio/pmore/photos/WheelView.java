/*
 * Items are fixed-height TextViews in a vertical LinearLayout. On finger up, a check polls the
 * scroll position until it stops changing; an exact row position then selects and reports it,
 * otherwise the snap is posted to WheelScrollRunnable. The fade of non-middle rows is refreshed on
 * every scroll change. setOffset must come before setItems, since padding and measured height both
 * read itemOffset.
 */
package com.velvovio.pmore.photos;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.photos.WheelScrollRunnable;
import app.ui.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel of text items (the year picker's). It shows the selected item with itemOffset
 * items above and below it, snaps to the nearest item once a scroll comes to rest and then tells
 * its OnWheelViewListener which item is selected.
 */
public class WheelView extends ScrollView {
    public static final int ZERO_VALUE = 0;
    /**
     * Converted to pixels once per view: at density 2.75 this gives 110 px.
     */
    private static final int ITEM_HEIGHT_DP = 40;
    /**
     * Polling interval in milliseconds while waiting for a fling to stop.
     */
    private static final long SCROLL_CHECK_DELAY = 50L;

    public final LinearLayout itemsLayout;
    /**
     * The items as shown: itemOffset empty items, the caller's items, itemOffset empty items.
     */
    public final List<String> items = new ArrayList<>();
    /**
     * Number of padding rows above and below; the view is 2 * itemOffset + 1 rows tall.
     */
    public int itemOffset = 1;
    public final int itemHeight;
    /**
     * Index into items of the selected item.
     */
    public int selectedIndex = 1;
    /**
     * Scroll position at the last check while waiting for a scroll to come to rest.
     */
    public int baseY;
    public OnWheelViewListener onWheelViewListener;

    private final Runnable scrollEndCheck = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            // Still moving, so the position is saved and the check runs again later.
            if (scrollY != baseY) {
                baseY = scrollY;
                postDelayed(this, SCROLL_CHECK_DELAY);
                return;
            }
            // Example with itemHeight 100: baseY 300 gives offset 0 and position 3, so the row is
            // exact. baseY 270 gives offset 70, more than half, and takes the 0 branch. baseY 250
            // gives offset 50, not more than 50, and takes the 1 branch.
            int offset = baseY % itemHeight;
            int position = baseY / itemHeight;
            if (offset == 0) {
                // Being position rows from the top, the middle row is the padding count further
                // on.
                selectedIndex = position + itemOffset;
                notifySelected();
            } else if (offset > itemHeight / 2) {
                post(new WheelScrollRunnable(WheelView.this, offset, position, 0));
            } else {
                post(new WheelScrollRunnable(WheelView.this, offset, position, 1));
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Truncated to whole pixels, so every row and the scroll arithmetic use the same integer
        // height.
        itemHeight = (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout);
    }

    public void setOffset(int offset) {
        this.itemOffset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        // Padding lets the first and last real items reach the middle row. With offset 1, the list
        // [2019, 2020] becomes ["", 2019, 2020, ""].
        for (int i = 0; i < itemOffset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < itemOffset; i++) {
            items.add("");
        }
        // Views are rebuilt on each call, so child index i always matches items index i.
        itemsLayout.removeAllViews();
        for (String item : items) {
            TextView itemView = new TextView(getContext());
            itemView.setText(item);
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            // The colour is read when the views are built; a later theme change needs setItems
            // again.
            itemView.setTextColor(ThemeManager.primaryColor);
            itemsLayout.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        requestLayout();
        // Refreshes the fade for the current scroll, since no scroll change may follow.
        showSelected(getScrollY());
    }

    /**
     * Selects the item at position among the caller's items (clamped to them) once the wheel is
     * laid out, and reports it.
     */
    public void setSelection(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                // items.size() - 2 * itemOffset - 1 is the last caller index. With 4 items and
                // offset 1 that is 1, so position 5 becomes 1. An empty list gives -1, clamped to
                // 0, which selects a padding row reporting "".
                int shown = Math.max(0, Math.min(position, items.size() - 2 * itemOffset - 1));
                selectedIndex = shown + itemOffset;
                scrollTo(0, shown * itemHeight);
                notifySelected();
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    public void notifySelected() {
        if (onWheelViewListener != null) {
            // selectedIndex must index items; it counts padding rows, so the first real item has
            // index itemOffset.
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the selected item and itemOffset items on each side.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (itemOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            baseY = getScrollY();
            // The check starts on finger up, so a fling is followed until it stops.
            postDelayed(scrollEndCheck, SCROLL_CHECK_DELAY);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        showSelected(top);
    }

    /**
     * The item in the middle of the wheel is drawn solid, the others faded.
     */
    private void showSelected(int scrollY) {
        // Adding half a row rounds to the nearest row. With itemHeight 100, offset 1 and scrollY
        // 160: (160 + 50) / 100 = 2, plus 1 gives child 3.
        int middle = (scrollY + itemHeight / 2) / itemHeight + itemOffset;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View itemView = itemsLayout.getChildAt(i);
            itemView.setAlpha(i == middle ? 1f : 0.35f);
        }
    }

    public abstract static class OnWheelViewListener {
        public abstract void onSelected(int selectedIndex, String item);
    }
}
