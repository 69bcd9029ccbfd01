package target;

import app.lifecycle.LifecycleListener;

/**
 * Something that shows a loaded resource of type R and follows its screen's lifecycle, pausing,
 * resuming and releasing its load with it.
 */
public interface ImageTarget<R> extends LifecycleListener {
}
