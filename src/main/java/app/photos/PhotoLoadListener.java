package app.photos;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.news.ParamChecks;

import com.velvovio.pmore.photos.PhotosViewPager;

/**
 * Only a successful load hides the pager's progress bar; after a failure it stays visible. Both
 * methods return false.
 */
public final class PhotoLoadListener implements m3.e_2 {
    @Override
    public boolean a(w2.r_2 exception, Object model, n3.h_2 target, boolean isFirstResource) {
        w2.p_2.e(model, "model");
        w2.p_2.e(target, "target");
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, n3.h_2 target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
        ParamChecks.requireNonNullArguments((Drawable) resource, "resource", model, "model", target, "target", dataSource, "dataSource");

        PhotosViewPager pager = PhotosViewPager.instance;
        PhotosViewPager.getPagerProgressBar().setVisibility(View.GONE);
        return false;
    }
}
