package app.photos;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ThemeManager;

import com.velvovio.pmore.R;

import java.util.ArrayList;

/**
 * Keeps the caller's list itself, not a copy, so changes made through
 * PhotosFragment.getPhotosCells appear here.
 */
public final class PhotosAdapter extends RecyclerView.e_2<RecyclerView.a0_2> {
    public Context mcontext;
    public ArrayList<String> photoUrls;

    public PhotosAdapter(ArrayList<String> arrayList) {
        this.photoUrls = arrayList;
    }

    @Override
    public int a() {
        // The count includes any null loading entry.
        return this.photoUrls.size();
    }

    // a missing url marks the loading row at the end of the list
    @Override
    public int c(int position) {
        return this.photoUrls.get(position) == null ? 1 : 0;
    }

    @Override
    public void e(RecyclerView.a0_2 holder, int position) {
        w2.p_2.e(holder, "holder");
        if (holder.f == 0) {
            ((ProgressBar) holder.a.findViewById(R.id.photosprogressbar)).setVisibility(View.VISIBLE);
            Drawable indeterminateDrawable = ((ProgressBar) holder.a.findViewById(R.id.photosprogressbar)).getIndeterminateDrawable();
            ThemeManager themeManager = ThemeManager.instance;
            // The spinner is tinted with the theme's primary colour.
            indeterminateDrawable.setColorFilter(ThemeManager.primaryColor, PorterDuff.Mode.MULTIPLY);
            // A failed load shows image_not_found.
            m3.a_2 options = ((m3.f_2) new m3.f_2().h()).g(R.drawable.image_not_found);
            w2.p_2.d(options, "RequestOptions()\n       \u2026drawable.image_not_found)");
            m3.f_2 requestOptions = (m3.f_2) options;
            com.bumptech.glide.h_2<Drawable> requestBuilder = com.bumptech.glide.b_2.e(getContext()).n(this.photoUrls.get(position));
            w2.p_2.d(requestBuilder, "with(mcontext)\n         \u2026ad(photosCells[position])");
            // The listener hides this cell's spinner whether the load succeeds or fails.
            requestBuilder.D(new ProgressHidingListener(holder)).a(requestOptions).G(f3.c_2.b(500)).C((ImageView) holder.a.findViewById(R.id.photosimageview));
        }
    }

    @Override
    public RecyclerView.a0_2 g(ViewGroup viewGroup, int viewType) {
        w2.p_2.e(viewGroup, "parent");
        Context context = viewGroup.getContext();
        w2.p_2.d(context, "parent.context");
        w2.p_2.e(context, "<set-?>");
        // The context is stored on every create, so binding can use getContext().
        this.mcontext = context;
        View inflate;
        // View type 0 from c() gets a photo cell; any other type gets the loading row.
        if (viewType == 0) {
            inflate = LayoutInflater.from(getContext()).inflate(R.layout.photos_item, viewGroup, false);
            w2.p_2.d(inflate, "view");
            return new PhotoViewHolder(inflate);
        } else {
            inflate = LayoutInflater.from(getContext()).inflate(R.layout.progress_loading, viewGroup, false);
            w2.p_2.d(inflate, "view");
            return new ProgressViewHolder(inflate);
        }
    }

    /**
     * Throws NullPointerException if called before the first g() has stored a context.
     */
    public final Context getContext() {
        Context context = this.mcontext;
        if (context != null) {
            return context;
        }
        w2.p_2.k("mcontext");
        throw null;
    }

    public static final class PhotoViewHolder extends RecyclerView.a0_2 {
        public PhotoViewHolder(View view) {
            super(view);
        }
    }

    public static final class ProgressViewHolder extends RecyclerView.a0_2 {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }
}
