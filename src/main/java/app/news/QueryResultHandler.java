/*
 * Takes Parse query results and routes them to one of two screens, chosen by which constructor was
 * used: mode 0 fills a news slider fragment and mode 1 fills the photos pager. For the slider, it
 * rebuilds the fragment's four parallel lists of image URL, title, date and text. It then creates
 * one text slider view per row with a bundle holding those values, adds each view to the slider
 * adapter and sets the transitions. For the pager, it appends each row's photo URL and credit to
 * PhotosViewPager's static lists and refreshes the pager adapter. Failures become a toast in mode
 * 0 and a debug log in mode 1.
 */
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
     * Holds either a NewsSliderFragment or a PhotosViewPager; handleResult casts it according to
     * mode, and each constructor sets the matching pair.
     */
    public final Object owner;
    /**
     * 0 means slider, 1 means photos; any other value makes handleResult do nothing.
     */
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
     * Results are read only when ex is null. In mode 0, a successful query with no rows clears the
     * slider lists and adds no views.
     */
    public final void handleResult(@Nullable List<? extends ParseObject> results, @Nullable ParseException ex) {

        switch (mode) {
            case 0: {
                final NewsSliderFragment fragment = (NewsSliderFragment) owner;


                if (ex == null) {
                    // The lists outlive the view, so a new result replaces the rows of an earlier one.
                    fragment.imageUrls.clear();
                    fragment.titles.clear();
                    fragment.dates.clear();
                    fragment.texts.clear();
                    for (int i = 0, size = results.size(); i < size; i++) {
                        // A row missing one of these columns adds null, so the four lists still
                        // grow together and stay index-aligned.
                        String photoUrl = (String) results.get(i).getString("NewsPhotoURL");
                        fragment.imageUrls.add(photoUrl);
                        String title = (String) results.get(i).getString("NewsTitle");
                        fragment.titles.add(title);
                        Date date = (Date) results.get(i).getDate("Date");
                        fragment.dates.add(date);
                        String text = (String) results.get(i).getString("NewsText");
                        fragment.texts.add(text);
                    }

                    // Builds one slider view per entry in imageUrls, so it relies on the other three
                    // lists having the same length. Disk caching is turned off for these image
                    // requests.
                    for (int i = 0, size = fragment.imageUrls.size(); i < size; i++) {
                        RequestOptions requestOptions = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE);
                        // TextSliderView is an inner class, so each view is created through the
                        // fragment instance.
                        NewsSliderFragment.TextSliderView textSliderView = fragment.new TextSliderView(fragment.getContext());
                        textSliderView.image(fragment.imageUrls.get(i));
                        textSliderView.description(fragment.titles.get(i));
                        textSliderView.setRequestOption(requestOptions);
                        textSliderView.setErrorDisappear(false);
                        textSliderView.setOnSliderClickListener(fragment);

                        // The bundle carries the row's values under newsimg, newstitle, newsdate
                        // and newstext; the date is stored with putSerializable because Date
                        // implements Serializable.
                        Bundle bundle = new Bundle();

                        textSliderView.bundle(bundle);
                        bundle.putString("newsimg", fragment.imageUrls.get(i));
                        textSliderView.getBundle().putString("newstitle", fragment.titles.get(i));
                        textSliderView.getBundle().putSerializable("newsdate", fragment.dates.get(i));
                        textSliderView.getBundle().putString("newstext", fragment.texts.get(i));
                        // requireNonNull throws before any view is added if the slider has no
                        // adapter.
                        SliderAdapter sliderAdapter = fragment.getNewsSlider().getSliderAdapter();
                        Objects.requireNonNull(sliderAdapter);
                        textSliderView.setOnImageLoadListener(sliderAdapter);
                        sliderAdapter.sliders.add(textSliderView);
                        // The adapter is notified once per added view, so n rows give n refreshes.
                        sliderAdapter.notifyDataSetChanged();
                    }

                    // Applied once, after all views are added; slides change every 4000 ms.
                    fragment.getNewsSlider().setPresetTransformer(SliderLayout.Transformer.Default);
                    fragment.getNewsSlider().setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    fragment.getNewsSlider().setCustomAnimation(null);
                    fragment.getNewsSlider().setDuration(4000L);
                } else {
                    // Clearing happens only on success, so lists filled by an earlier successful
                    // load are kept when a later load fails.
                    Toast.makeText(fragment.getContext(), "Error: Slideshow doesn't load. Check your internet connection", Toast.LENGTH_LONG).show();
                }
                break;
            }

            case 1: {
                // Get all photos and their credits
                final PhotosViewPager viewPager = (PhotosViewPager) owner;

                if (ex == null) {
                    for (int i = 0, size = results.size(); i < size; i++) {
                        // The column name comes from viewPager.getClassName(). photos and
                        // photoscredits are static, so every result is appended to the shared
                        // lists rather than replacing them.
                        PhotosViewPager.photos.add(results.get(i).getString(viewPager.getClassName()));
                        // A row without a credit gets "N/A" so photoscredits stays index-aligned
                        // with photos.
                        if (((ParseObject) results.get(i)).has("credit")) {
                            ArrayList<String> credits = PhotosViewPager.photoscredits;
                            String credit = (String) ((ParseObject) results.get(i)).getString("credit");
                            credits.add(credit);
                        } else {
                            PhotosViewPager.photoscredits.add("N/A");
                        }

                        // Refreshed after each appended row, so the pager can show photos as they
                        // are added.
                        PagerAdapter adapter = viewPager.mViewPager.getAdapter();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Mode 1 shows the user nothing on failure and only writes a debug log under
                    // the tag "score".
                    Log.d("score", "Error: " + ex.getMessage());
                }

                break;
            }
        }
    }


    @Override
    public void done(List<ParseObject> o, ParseException throwable) {
        // Every mode reaches the default branch, so done forwards every callback to handleResult
        // unchanged.
        int currentMode = this.mode;
        switch (currentMode) {

            default:
            this.handleResult((List)o, (ParseException)throwable);
        }
    }

}
