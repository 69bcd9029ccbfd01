/*
 * Reports single taps on RecyclerView rows as item clicks without taking the touches away from the
 * list. The RecyclerView passes each touch event to onInterceptTouchEvent. That method finds the
 * child under the pointer and feeds the event to a GestureDetector driven by TapGestureListener.
 * The click listener is called only when the detector answers true.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTapListener implements RecyclerView.OnItemTouchListener {

    public final OnItemClickListener listener;
    public final GestureDetector gestureDetector;

    @Override public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        final View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        // TapGestureListener returns true only from onSingleTapUp, so only the up event that ends
        // a tap fires a click, and scrolls do not.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent))
            listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));

        // Returning false means the list never claims the gesture, so scrolling and the children's
        // own touch handling keep working.
        return false;
    }

    @Override public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) { }

    @Override public void onRequestDisallowInterceptTouchEvent(boolean b) { }


    public RecyclerTapListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new TapGestureListener());
    }
}
