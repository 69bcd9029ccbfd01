package app.slider;

import com.glide.slider.library.SliderLayout;

import java.util.TimerTask;

public class SliderTimerTask extends TimerTask {

    public final SliderLayout sliderLayout;

    public SliderTimerTask(SliderLayout sliderLayout) {
        this.sliderLayout = sliderLayout;
    }

    /**
     * Runs on the Timer's thread and only sends message 0 through the cycle handler.
     */
    @Override
    public void run() {
        this.sliderLayout.cycleHandler.sendEmptyMessage(0);
    }
}
