/*
 * Provides a Runnable whose run method returns at once and does nothing.
 */
package app.context;

public class ContextRunnable implements Runnable {
    @Override
    public void run() {
    }
}
