/*
 * Three priorities whose position is stored, so reordering them changes what stored values mean.
 */
package priority;

/**
 * How urgently a destination's events are uploaded. The stored value of each is its position.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
