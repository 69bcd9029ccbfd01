/*
 * Declares the three callbacks a screen forwards to objects tied to its lifecycle.
 */
package app.lifecycle;

/**
 * Receives the lifecycle calls of the screen it belongs to.
 */
public interface LifecycleListener {
    void onPause();

    void onResume();

    void onDestroy();
}
