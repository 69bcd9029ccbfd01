// Stand-in for the headline slider library's slide (com.glide.slider.library, not served): one
// page of a SliderLayout with an image URL, a description, a bundle and a click listener. Only the
// members this app calls; subclasses build the page view in createView() and call bindAndShow().
package com.glide.slider.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public abstract class SliderView {

    /** Told when a slide is tapped. */
    public interface OnSliderClickListener {
        void onSliderClick(SliderView slider);
    }

    /** Told when a slide's image load ends, with whether it succeeded. */
    public interface Listener {
        void onEnd(boolean result, SliderView target);
    }

    protected final Context context;
    private Bundle bundle;
    private String imageUrl;
    private String descriptionText;
    private RequestOptions requestOptions = new RequestOptions();
    private boolean errorDisappear;
    private OnSliderClickListener onSliderClickListener;
    private Listener onImageLoadListener;

    public SliderView(Context context) {
        this.context = context;
    }

    /** Builds the page view; implementations end by calling bindAndShow. */
    public abstract View createView();

    /** The page view the slider shows for this slide. */
    public View getView() {
        return createView();
    }

    public SliderView image(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public SliderView description(String descriptionText) {
        this.descriptionText = descriptionText;
        return this;
    }

    public String getDescriptionText() {
        return this.descriptionText;
    }

    public SliderView setRequestOption(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
        return this;
    }

    /** With true, a slide whose image fails to load is removed from the slider. */
    public SliderView setErrorDisappear(boolean errorDisappear) {
        this.errorDisappear = errorDisappear;
        return this;
    }

    public boolean isErrorDisappear() {
        return this.errorDisappear;
    }

    public SliderView setOnSliderClickListener(OnSliderClickListener onSliderClickListener) {
        this.onSliderClickListener = onSliderClickListener;
        return this;
    }

    public void setOnImageLoadListener(Listener onImageLoadListener) {
        this.onImageLoadListener = onImageLoadListener;
    }

    public SliderView bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    /**
     * Makes the whole page tappable and loads the image into target with the slide's request
     * options, reporting the end of the load to the image load listener.
     */
    protected void bindAndShow(View view, ImageView target) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (onSliderClickListener != null) {
                    onSliderClickListener.onSliderClick(SliderView.this);
                }
            }
        });
        Glide.with(this.context).load(this.imageUrl).apply(this.requestOptions).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> loadTarget, boolean isFirstResource) {
                if (onImageLoadListener != null) {
                    onImageLoadListener.onEnd(false, SliderView.this);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> loadTarget, DataSource dataSource, boolean isFirstResource) {
                if (onImageLoadListener != null) {
                    onImageLoadListener.onEnd(true, SliderView.this);
                }
                return false;
            }
        }).into(target);
    }
}
