/*
 * Gesture listener that reports only a completed single tap as handled.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override public boolean onSingleTapUp(MotionEvent motionEvent) { return true; }

}
