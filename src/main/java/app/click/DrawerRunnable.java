/*
 * Runnable bound to the main activity that does one of two small UI actions, chosen by an integer
 * id fixed at construction, so the same class can be posted for either action.
 */
package app.click;

import android.view.Gravity;

import com.velvovio.pmore.menu.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerRunnable implements Runnable {

    public final int actionId;

    public final MainActivity activity;

    public DrawerRunnable(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    /**
     * Id 0 clears backPressedOnce. Every other id closes the drawer at the start gravity.
     */
    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                MainActivity mainActivity = this.activity;
                // The constructor does not check for null, so a null activity fails here when the
                // runnable runs, not when it is built.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.setBackPressedOnce(false);
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                mainActivity2.getDrawerLayout().closeDrawer(Gravity.START);
                return;
        }
    }
}
