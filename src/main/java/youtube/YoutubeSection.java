package youtube;

import java.util.List;

import kotlin.UninitializedPropertyAccessException;

/**
 * Section entry; YoutubeAdapter reads only the first one's items.
 */
public final class YoutubeSection {
    // items is never assigned, so reading it always fails
    public final List<Object> getItems() {
        throw new UninitializedPropertyAccessException("lateinit property items has not been initialized");
    }
}
