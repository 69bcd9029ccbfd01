/*
 * Moves time forward in 20 ms slices that both sleep the test thread, giving real background
 * threads wall-clock time, and advance Robolectric's main looper by the same amount, so posted
 * callbacks run. idleFor and idleUntil repeat that slice. tapRow forces a layout so the wanted row
 * exists, sends a touch pair and runs one slice so the click is handled.
 */
package com.velvovio.pmore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waiting for the app's background work under Robolectric, and tapping list rows as a user does. */
public final class TestSupport {

    private TestSupport() {}

    /** Lets real time pass for network threads while the main looper runs its due tasks. */
    public static void idleFor(long millis) {
        // Rounds up to whole slices: 30 ms runs two slices, 40 ms in total, and zero or less runs
        // none.
        for (long waited = 0; waited < millis; waited += 20) step();
    }

    /** Runs as idleFor until the condition holds; fails after the time-out. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) {
        // The condition is checked before each slice, so one already true returns at once; with a
        // 100 ms time-out, up to five slices run before it fails.
        for (long waited = 0; !condition.getAsBoolean(); waited += 20) {
            if (waited >= timeoutMillis) throw new AssertionError("not reached within " + timeoutMillis + " ms");
            step();
        }
    }

    /** Scrolls the row at that adapter position into view, then touches down and up in its middle. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Measuring and laying out at the list's current size makes the scroll take effect now, so
        // findViewByPosition below finds the row instead of returning null.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.getLayoutManager().findViewByPosition(position);
        // A row's position is relative to the list, the same frame the list's own touch events
        // use.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share down time t, so they form one gesture, with the up 50 ms after the
        // down.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        step();
    }

    /** Taps that row of MainActivity's drawer. */
    public static void drawerRow(Activity mainActivity, int position) {
        tapRow(mainActivity.findViewById(R.id.navigation_rv), position);
    }

    private static void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Interrupt status is restored rather than swallowed, and the looper still advances even
        // if the sleep was cut short.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
