package app.news;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.SliderLayout;
import com.velvovio.pmore.photos.PhotosViewPager;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A wrapper around a [FindCallback] with pre-defined logic for handling
 * [ParseQuery] results.
 */

public final class QueryResultHandler implements FindCallback {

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
                        RequestOptions requestOptions = (RequestOptions) ((RequestOptions) (new RequestOptions()).s(d3.k_2.c, new d3.h_2())).diskCacheStrategy(DiskCacheStrategy.NONE);
                        f4.a_2 textSliderView = _this.new SliderView(_this.getContext());
                        textSliderView.c = (String) _this.titles.get(i);
                        textSliderView.f = (String) _this.imageUrls.get(i);
                        textSliderView.g = requestOptions;
                        textSliderView.h = false;
                        textSliderView.d = _this;

                        Bundle bundle = new Bundle();

                        textSliderView.b = bundle;
                        bundle.putString("newsimg", (String) _this.titles.get(i));
                        textSliderView.b.putString("newstitle", (String) _this.imageUrls.get(i));
                        textSliderView.b.putSerializable("newsdate", (Date) _this.dates.get(i));
                        textSliderView.b.putString("newstext", (String) _this.texts.get(i));
                        d4.b_2 sliderAdapter = _this.getNewsSlider().n;
                        // Throws NullPointerException before the view is added if the slider has
                        // no adapter yet.
                        Objects.requireNonNull(sliderAdapter);
                        textSliderView.e = sliderAdapter;
                        sliderAdapter.c.add(textSliderView);
                        sliderAdapter.h();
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
                        PhotosViewPager.photoUrls.add((String) ((ParseObject) results.get(i)).getString(_this.className));
                        // A row without a credit gets "N/A" so photoCredits stays index-aligned
                        // with photoUrls.
                        if (((ParseObject) results.get(i)).has("credit")) {
                            ArrayList<String> credits = PhotosViewPager.photoCredits;
                            String credit = (String) ((ParseObject) results.get(i)).getString("credit");
                            credits.add(credit);
                        } else {
                            PhotosViewPager.photoCredits.add("N/A");
                        }

                        a2.a_2 adapter = _this.getViewPager().getAdapter();
                        adapter.h();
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
    public void done(Object o, Throwable throwable) {
        int currentMode = this.mode;
        switch (currentMode) {

            default:
            this.handleResult((List)o, (ParseException)throwable);
        }
    }

}
