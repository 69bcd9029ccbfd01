package youtube;

import java.util.List;

import kotlin.UninitializedPropertyAccessException;

/**
 * Section entry; YoutubeAdapter reads only the first one's items.
 */
public final class YoutubeSection {
    // Gson fills items from the "items" array of the API's playlist item list.
    public List<Video> items;

    public final List<Video> getItems() {
        if (items != null) {
            return items;
        }
        throw new UninitializedPropertyAccessException("lateinit property items has not been initialized");
    }

    /**
     * One video of the playlist.
     */
    public static final class Video {
        public Snippet snippet;
    }

    /**
     * A video's title, thumbnails and the id of the video itself.
     */
    public static final class Snippet {
        public String title;
        public YoutubeCategory.Thumbnails thumbnails;
        public ResourceId resourceId;
    }

    public static final class ResourceId {
        public String videoId;
    }
}
