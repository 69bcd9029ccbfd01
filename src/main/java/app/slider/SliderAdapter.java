package app.slider;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

import com.glide.slider.library.SliderView;

/**
 * Each page is the view of one SliderView in sliders, and that view doubles as the page's key.
 */
public class SliderAdapter extends PagerAdapter implements SliderView.Listener {

    public ArrayList<SliderView> sliders = new ArrayList<>();

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // obj is the view returned by instantiateItem, so removing it detaches the page.
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.sliders.size();
    }

    @Override
    public int getItemPosition(Object obj) {
        // POSITION_NONE marks every page as gone. A data change therefore rebuilds all pages instead of
        // keeping them where they were.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = this.sliders.get(i).getView();
        viewGroup.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Identity check, because instantiateItem returns the page view itself as the key.
        return view == obj;
    }

    /**
     * A slide whose image failed to load is dropped when it asks for that; any other end of a
     * load leaves the pages as they are.
     */
    @Override
    public void onEnd(boolean result, SliderView target) {
        if (!result && target.isErrorDisappear() && this.sliders.remove(target)) {
            notifyDataSetChanged();
        }
    }
}
