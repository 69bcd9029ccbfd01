/*
 * Pads a top view by the system window's top inset and a bottom view by its bottom inset whenever
 * insets are dispatched. It then consumes the system window insets so they are not applied again
 * further down.
 */
package app.ui;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsPaddingListener implements View.OnApplyWindowInsetsListener {

    public final View topView;

    public final View bottomView;

    @Override public final WindowInsets onApplyWindowInsets(View _v, WindowInsets windowInsets) {
        final View topView = this.topView;
        final View bottomView = this.bottomView;

        // setPadding replaces the other three sides' padding with 0, and a null view is simply
        // skipped.
        if (topView != null) topView.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
        if (bottomView != null) bottomView.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());

        return windowInsets.consumeSystemWindowInsets();
    }


    public WindowInsetsPaddingListener(View topView, View bottomView) {
        this.topView = topView;
        this.bottomView = bottomView;
    }
}
