/*
 * Shared click listener whose handler does nothing, so assigning it takes a view's clicks without
 * any effect.
 */
package app.photos;

import android.view.View;

import com.velvovio.pmore.photos.PhotosPopUpView;

public final class NoOpClickListener implements android.view.View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        int ignored = PhotosPopUpView.INITIAL_VALUE;
    }
}
