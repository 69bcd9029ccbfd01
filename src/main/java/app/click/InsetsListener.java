/*
 * Applies the system window insets to the main activity's views. The top inset becomes top padding
 * on the app bar and the navigation layout, and the bottom inset becomes bottom padding on the
 * navigation list. The insets are then consumed.
 */
package app.click;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.velvovio.pmore.R;
import com.velvovio.pmore.menu.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {

    public final MainActivity activity;

    public InsetsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        ((AppBarLayout) mainActivity.findViewById(R.id.activity_main_appbarlayout)).setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
        LinearLayout linearLayout = mainActivity.navigationLayout;
        // navigationLayout and navigationRv must be set before insets arrive. If either is still
        // null, the listener throws an uninitialized-property exception, and the app bar padding
        // already applied stays in place.
        if (linearLayout != null) {
            linearLayout.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
            ViewGroup viewGroup = mainActivity.navigationRv;
            if (viewGroup != null) {
                viewGroup.setPadding(0, 0, 0, windowInsets.getSystemWindowInsetBottom());
                // Consuming the insets keeps them from reaching further views, which would pad
                // them a second time.
                return windowInsets.consumeSystemWindowInsets();
            }
            Intrinsics.throwUninitializedPropertyAccessException("navigationRv");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigationLayout");
        throw null;
    }
}
