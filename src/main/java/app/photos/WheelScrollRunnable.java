/*
 * Deferred step that settles a WheelView by scrolling it to an item boundary and updating the
 * selection. Action 0 moves forward to the following item, and any other value returns to the
 * current one. In both cases notifySelected runs after selectedIndex is set.
 */
package app.photos;

import com.velvovio.pmore.photos.WheelView;

import kotlin.jvm.internal.Intrinsics;

public final class WheelScrollRunnable implements Runnable {
    public final int action;
    public final WheelView wheel;
    public final int offset;
    public final int position;

    public WheelScrollRunnable(WheelView wheel, int offset, int position, int action) {
        this.action = action;
        this.wheel = wheel;
        this.offset = offset;
        this.position = position;
    }

    @Override
    public final void run() {
        // Example: with baseY 300, offset 20, itemHeight 50, position 4 and itemOffset 2, action 0
        // scrolls to y 330 and selects index 7, while any other action scrolls to 280 and selects
        // 6.
        switch (this.action) {
            case 0: {
                int ignored = WheelView.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(this.wheel, "this$0");

                // snap forward to the next item
                this.wheel.smoothScrollTo(0, this.wheel.baseY - offset + wheel.itemHeight);

                // set value directly without animation
                wheel.selectedIndex = position + this.wheel.itemOffset + 1;
                // Listeners learn the new index only after it has been stored.
                wheel.notifySelected();
                return;
            }
            default: {
                int ignored = WheelView.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(this.wheel, "this$0");


                // snap back to the current item
                this.wheel.smoothScrollTo(0, this.wheel.baseY - offset);

                // set value directly without animation
                wheel.selectedIndex = position + this.wheel.itemOffset;
                // Same order as the forward case: the scroll starts, the index is stored, then
                // listeners are told.
                wheel.notifySelected();
                return;
            }
        }
    }
}
