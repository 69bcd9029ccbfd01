/*
 * Passes page lifecycle events on to every registered image target. Each event loops over a copy
 * of the set, so targets can register or leave during a callback.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import target.ImageTarget;

import com.bumptech.glide.util.Util;

public final class LifecycleDispatcher implements LifecycleListener {

    /**
     * Weak keys mean a target is dropped once nothing else holds it, so registering a target does
     * not keep it alive.
     */
    public final Set<ImageTarget<?>> listeners =
            Collections.newSetFromMap(new WeakHashMap<ImageTarget<?>, Boolean>());

    @Override
    public void onPause() {
        // getSnapshot copies the set before iterating, which avoids concurrent modification if a
        // listener changes it.
        for (ImageTarget<?> listener : Util.getSnapshot(listeners)) {
            listener.onPause();
        }
    }

    @Override
    public void onResume() {
        for (ImageTarget<?> listener : Util.getSnapshot(listeners)) {
            listener.onResume();
        }
    }

    @Override
    public void onDestroy() {
        for (ImageTarget<?> listener : Util.getSnapshot(listeners)) {
            listener.onDestroy();
        }
    }
}
