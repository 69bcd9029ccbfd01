package app.slider;

/**
 * Kept in ascending order. Code that reads these by index depends on each entry staying in its
 * current position.
 */
public final class AttrIds {
    public static final int[] sliderAttrs = {2130969371, 2130969372, 2130969373, 2130969374, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969514, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742, 2130969757};
    /**
     * Same rule as sliderAttrs: ascending order, and entries are read by their position.
     */
    public static final int[] secondaryAttrs = {2130968647, 2130969107, 2130969375, 2130969376};
}
