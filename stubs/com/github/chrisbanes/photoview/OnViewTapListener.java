// Stand-in for the zoomable image library (com.github.chrisbanes.photoview, not served): the
// listener a PhotoView tells of a single tap on it, with the tap's position in the view.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
