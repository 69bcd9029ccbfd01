package app.news;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.SliderLayout;
import com.velvovio.pmore.photos.PhotosViewPager;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import app.slider.SliderAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A wrapper around a [FindCallback] with pre-defined logic for handling
 * [ParseQuery] results.
 */

public final class QueryResultHandler implements FindCallback<ParseObject> {

    /**
     * Either a NewsSliderFragment (mode 0) or a PhotosViewPager (mode 1). handleResult casts owner
     * by mode, so the two must always be set together, as the constructors do.
     */
    public final Object owner;
    public final int mode;

    public QueryResultHandler(NewsSliderFragment sliderFragment) {
        this.mode = 0;
        this.owner = sliderFragment;

    }

    public QueryResultHandler(PhotosViewPager viewPager) {
        this.mode = 1;
        this.owner = viewPager;

    }




    /**
     * Dispatches on mode. A null ex counts as success, and results is then read with no null
     * check.
     */
    public final void handleResult(@Nullable List<? extends ParseObject> results, @Nullable ParseException ex) {

        switch (mode) {
            case 0: {
                final NewsSliderFragment _this = (NewsSliderFragment) owner;
                final int DEFAULT_INDEX = NewsSliderFragment.DEFAULT_INDEX;


                if (ex == null) {
                    // The lists outlive the view, so a new result replaces the rows of an earlier one.
                    _this.titles.clear();
                    _this.imageUrls.clear();
                    _this.dates.clear();
                    _this.texts.clear();
                    // Each row adds exactly one entry to each of the four lists, so index i points
                    // to the same row in all of them.
                    for (int i = 0, size = results.size(); i < size; i++) {
                        String photoUrl = (String) results.get(i).getString("NewsPhotoURL");
                        _this.titles.add(photoUrl);
                        String title = (String) results.get(i).getString("NewsTitle");
                        _this.imageUrls.add(title);
                        Date date = (Date) results.get(i).getDate("Date");
                        _this.dates.add(date);
                        String text = (String) results.get(i).getString("NewsText");
                        _this.texts.add(text);
                    }

                    // Builds one slider view per entry in titles, so it relies on the other three
                    // lists having the same length. Disk caching is turned off for these image
                    // requests.
                    for (int i = 0, size = _this.titles.size(); i < size; i++) {
                        RequestOptions requestOptions = (RequestOptions) ((RequestOptions) (new RequestOptions()).fitCenter()).diskCacheStrategy(DiskCacheStrategy.NONE);
                        NewsSliderFragment.TextSliderView textSliderView = _this.new TextSliderView(_this.getContext());
                        textSliderView.image((String) _this.titles.get(i));
                        textSliderView.description((String) _this.imageUrls.get(i));
                        textSliderView.setRequestOption(requestOptions);
                        textSliderView.setErrorDisappear(false);
                        textSliderView.setOnSliderClickListener(_this);

                        Bundle bundle = new Bundle();

                        textSliderView.bundle(bundle);
                        bundle.putString("newsimg", (String) _this.titles.get(i));
                        textSliderView.getBundle().putString("newstitle", (String) _this.imageUrls.get(i));
                        textSliderView.getBundle().putSerializable("newsdate", (Date) _this.dates.get(i));
                        textSliderView.getBundle().putString("newstext", (String) _this.texts.get(i));
                        SliderAdapter sliderAdapter = _this.getNewsSlider().getSliderAdapter();
                        // Throws NullPointerException before the view is added if the slider has
                        // no adapter yet.
                        Objects.requireNonNull(sliderAdapter);
                        textSliderView.setOnImageLoadListener(sliderAdapter);
                        sliderAdapter.sliders.add(textSliderView);
                        sliderAdapter.notifyDataSetChanged();
                    }

                    // Slider presentation is set once, after all views have been added.
                    _this.getNewsSlider().setPresetTransformer(SliderLayout.Transformer.Default);
                    _this.getNewsSlider().setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    _this.getNewsSlider().setCustomAnimation(null);
                    _this.getNewsSlider().setDuration(4000L);
                } else {
                    Toast.makeText(_this.getContext(), "Error: Slideshow doesn't load. Check your internet connection", Toast.LENGTH_LONG).show();
                }
                break;
            }

            case 1: {
                // Get all photos and their credits
                final PhotosViewPager _this = (PhotosViewPager) owner;
                final PhotosViewPager pager = PhotosViewPager.instance;

                if (ex == null) {
                    for (int i = 0, size = results.size(); i < size; i++) {
                        PhotosViewPager.photos.add((String) ((ParseObject) results.get(i)).getString(_this.getClassName()));
                        // A row without a credit gets "N/A" so photoscredits stays index-aligned
                        // with photos.
                        if (((ParseObject) results.get(i)).has("credit")) {
                            ArrayList<String> credits = PhotosViewPager.photoscredits;
                            String credit = (String) ((ParseObject) results.get(i)).getString("credit");
                            credits.add(credit);
                        } else {
                            PhotosViewPager.photoscredits.add("N/A");
                        }

                        PagerAdapter adapter = _this.mViewPager.getAdapter();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // This path only logs the failure and shows the user nothing, unlike the
                    // slider path's toast.
                    Log.d("score", "Error: " + ex.getMessage());
                }

                break;
            }
        }
    }


    /**
     * Every mode goes through handleResult. throwable must be null or a ParseException, or the
     * cast throws ClassCastException.
     */
    @Override
    public void done(List<ParseObject> o, ParseException throwable) {
        int currentMode = this.mode;
        switch (currentMode) {

            default:
            this.handleResult((List)o, (ParseException)throwable);
        }
    }

}
