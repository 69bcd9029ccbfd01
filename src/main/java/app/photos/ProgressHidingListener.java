package app.photos;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.news.ParamChecks;

import com.velvovio.pmore.R;

/**
 * Hides the bound cell's spinner on both failure and success, so it stops once a load ends. Both
 * methods return false.
 */
public final class ProgressHidingListener implements m3.e_2 {
    public final RecyclerView.a0_2 holder;

    public ProgressHidingListener(RecyclerView.a0_2 holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(w2.r_2 exception, Object model, n3.h_2 target, boolean isFirstResource) {
        w2.p_2.e(model, "model");
        w2.p_2.e(target, "target");
        ((ProgressBar) this.holder.a.findViewById(R.id.photosprogressbar)).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, n3.h_2 target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
        ParamChecks.requireNonNullArguments((Drawable) resource, "resource", model, "model", target, "target", dataSource, "dataSource");
        ((ProgressBar) ((ProgressBar) this.holder.a.findViewById(R.id.photosprogressbar)).findViewById(R.id.photosprogressbar)).setVisibility(View.GONE);
        return false;
    }
}
