// Stand-in for the headline slider library's layout (com.glide.slider.library, not served): a
// ViewPager fed by app.slider.SliderAdapter, a row of indicator dots, and auto-cycling driven by a
// Timer running app.slider.SliderTimerTask; app.slider.SliderTouchListener restarts the cycle
// after the user lets go. Only the members this app calls.
package com.glide.slider.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.Timer;

import app.slider.SliderAdapter;
import app.slider.SliderTimerTask;
import app.slider.SliderTouchListener;

public class SliderLayout extends RelativeLayout {

    /** Page transitions. Default is the pager's plain slide. */
    public enum Transformer {
        Default
    }

    /** Where the indicator dots sit. */
    public enum PresetIndicators {
        Center_Bottom
    }

    /** Shown on the page that has just come into view. */
    public interface DescriptionAnimation {
        void onSlideShown(View page);
    }

    /** Moves to the next slide on each message; SliderTimerTask sends them from the Timer. */
    public final Handler cycleHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            moveNextPosition();
        }
    };

    private final ViewPager viewPager;
    private final SliderAdapter sliderAdapter;
    private final LinearLayout indicator;
    private DescriptionAnimation customAnimation;
    private Timer cycleTimer;
    private long duration = 4000L;
    private boolean autoCycle;
    private boolean paused;
    private final boolean autoRecover = true;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewPager = new ViewPager(context);
        this.viewPager.setId(View.generateViewId());
        this.sliderAdapter = new SliderAdapter();
        this.viewPager.setAdapter(this.sliderAdapter);
        this.viewPager.setOnTouchListener(new SliderTouchListener(this));
        addView(this.viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        this.indicator = new LinearLayout(context);
        this.indicator.setOrientation(LinearLayout.HORIZONTAL);
        this.indicator.setGravity(Gravity.CENTER);
        addView(this.indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        this.sliderAdapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                updateIndicator();
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                if (customAnimation != null) {
                    View page = viewPager.getFocusedChild();
                    if (page != null) {
                        customAnimation.onSlideShown(page);
                    }
                }
            }
        });
        startAutoCycle();
    }

    public SliderAdapter getSliderAdapter() {
        return this.sliderAdapter;
    }

    public void setPresetTransformer(Transformer transformer) {
        // Default keeps the pager's own slide between pages.
        this.viewPager.setPageTransformer(false, null);
    }

    public void setPresetIndicator(PresetIndicators presetIndicators) {
        // The preset argument is ignored, so the dots always sit at the bottom centre. The real
        // SliderLayout places the indicator where the chosen preset says.
        LayoutParams params = (LayoutParams) this.indicator.getLayoutParams();
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        int margin = Math.round(8 * getResources().getDisplayMetrics().density);
        params.bottomMargin = margin;
        this.indicator.setLayoutParams(params);
    }

    public void setCustomAnimation(DescriptionAnimation customAnimation) {
        this.customAnimation = customAnimation;
    }

    /** Time each slide stays before the next; a running cycle restarts with it. */
    public void setDuration(long duration) {
        this.duration = duration;
        if (this.autoCycle) {
            startAutoCycle();
        }
    }

    public void startAutoCycle() {
        cancelTimer();
        this.autoCycle = true;
        this.paused = false;
        this.cycleTimer = new Timer(true);
        this.cycleTimer.schedule(new SliderTimerTask(this), this.duration, this.duration);
    }

    public void stopAutoCycle() {
        cancelTimer();
        this.autoCycle = false;
        this.paused = false;
    }

    public boolean isAutoRecover() {
        return this.autoRecover;
    }

    /** After the user lets go of a slide, a paused cycle starts again from a full period. */
    public void recoverCycling() {
        if (this.autoCycle && this.paused) {
            startAutoCycle();
        }
    }

    public void moveNextPosition() {
        int count = this.sliderAdapter.getCount();
        if (count > 0) {
            this.viewPager.setCurrentItem((this.viewPager.getCurrentItem() + 1) % count, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A finger on the slider holds the cycle. The pager's SliderTouchListener resumes it when a
        // swipe ends; a tap, or a gesture taken over by a scrolling parent, resumes it here.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && this.autoCycle) {
            cancelTimer();
            this.paused = true;
        }
        boolean handled = super.dispatchTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isAutoRecover()) {
            recoverCycling();
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }

    private void cancelTimer() {
        if (this.cycleTimer != null) {
            this.cycleTimer.cancel();
            this.cycleTimer = null;
        }
        this.cycleHandler.removeMessages(0);
    }

    private void updateIndicator() {
        int count = this.sliderAdapter.getCount();
        int current = this.viewPager.getCurrentItem();
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        this.indicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? Color.WHITE : Color.argb(128, 255, 255, 255));
            dot.setBackground(shape);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
            dotParams.setMargins(size / 2, 0, size / 2, 0);
            this.indicator.addView(dot, dotParams);
        }
    }
}
