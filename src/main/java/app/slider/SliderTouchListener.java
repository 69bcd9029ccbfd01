package app.slider;

import android.view.MotionEvent;
import android.view.View;

import com.glide.slider.library.SliderLayout;

public class SliderTouchListener implements View.OnTouchListener {

    public final SliderLayout sliderLayout;

    public SliderTouchListener(SliderLayout sliderLayout) {
        this.sliderLayout = sliderLayout;
    }

    /**
     * Always returns false, so the touch still reaches the view's own handling. Only a release
     * while auto-recover is set calls recoverCycling().
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        SliderLayout sliderLayout = this.sliderLayout;
        if (!sliderLayout.isAutoRecover()) {
            return false;
        }
        sliderLayout.recoverCycling();
        return false;
    }
}
