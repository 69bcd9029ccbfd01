package app.slider;

import com.velvovio.pmore.R;

/**
 * Kept in ascending order. Code that reads these by index depends on each entry staying in its
 * current position.
 */
public final class AttrIds {
    // The slider library's page indicator attributes (res/values/slider.xml), in alphabetical order:
    // padding_*, selected_*, shape, unselected_*, visibility.
    public static final int[] sliderAttrs = R.styleable.PagerIndicator;
    /**
     * Same rule as sliderAttrs: ascending order, and entries are read by their position.
     */
    // Its slider layout's: auto_cycle, indicator_visibility, pager_animation, pager_animation_span.
    public static final int[] secondaryAttrs = R.styleable.SliderLayout;
}
