/*
 * Holds the one router that every served transaction acts on, together with the callbacks clients
 * registered.
 */
package cast.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import mediarouter.MediaRouter;
import mediarouter.MediaRouteSelector;

/**
 * Serves the media router interface with one router. The callbacks that clients register (code 1)
 * are kept per selector, so later codes can start discovery for them or remove them.
 */
public final class MediaRouterClient extends MediaRouterStub {
    public final MediaRouter router;
    /**
     * Selectors that are equal share one set of callbacks, so the same callback is stored at most
     * once under each selector.
     */
    public final Map<MediaRouteSelector, Set<MediaRouter.Callback>> callbacks = new HashMap<>();

    public MediaRouterClient(MediaRouter router) {
        this.router = router;
    }
}
