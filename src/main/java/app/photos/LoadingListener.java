package app.photos;

/**
 * Lets a caller switch a loading flag on or off.
 */
public interface LoadingListener {
    void setLoading(boolean loading);
}
