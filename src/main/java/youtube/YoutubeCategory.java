package youtube;

import java.util.List;

import kotlin.UninitializedPropertyAccessException;

/**
 * Category entry; the adapter reads only the first one's items.
 */
public final class YoutubeCategory {
    // items is never assigned, so reading it always fails
    public final List<Object> getItems() {
        throw new UninitializedPropertyAccessException("lateinit property items has not been initialized");
    }
}
