package app.callbacks;

/**
 * A callback that a source hands out for results of type T.
 */
public interface PhotosCallback<T> {
}
