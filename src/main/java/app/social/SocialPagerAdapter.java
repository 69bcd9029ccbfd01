/*
 * Builds each page as a new ImageView that Glide fills from the URL at the same index of the
 * shared static image list, and removes it again when the pager discards the page. The view itself
 * is the key the pager keeps for each page.
 */
package app.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.velvovio.pmore.R;
import com.velvovio.pmore.social.SocialViewPager;

/**
 * Pages of the social image pager: one full-screen image for each URL in
 * SocialViewPager.multiImages, loaded with Glide. ImageLoadListener hides the pager's progress
 * bar when an image is ready.
 */
public final class SocialPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        // Read from the static list on every call, so after that list changes the pager has to be
        // told with notifyDataSetChanged, as PagerAdapter requires.
        return SocialViewPager.multiImages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setContentDescription(container.getContext().getString(R.string.social_pager_image));
        // The page is added before loading starts, filling the container in both directions.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Glide ties the request to the container's context, and ImageLoadListener is told when
        // the load finishes.
        Glide.with(container.getContext())
                .load(SocialViewPager.multiImages.get(position))
                .listener(new ImageLoadListener())
                .into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
