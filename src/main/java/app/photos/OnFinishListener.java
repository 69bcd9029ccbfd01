/*
 * Single-method callback interface for signalling that something has finished.
 */
package app.photos;

public interface OnFinishListener {
    void onFinish();
}
