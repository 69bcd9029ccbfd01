package youtube;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.UninitializedPropertyAccessException;

/**
 * Category entry; the adapter reads only the first one's items.
 */
public final class YoutubeCategory {
    // Gson fills items from the "items" array of the API's playlist list.
    public List<Playlist> items;

    public final List<Playlist> getItems() {
        if (items != null) {
            return items;
        }
        throw new UninitializedPropertyAccessException("lateinit property items has not been initialized");
    }

    /**
     * One playlist of the channel: its id and its snippet.
     */
    public static final class Playlist {
        public String id;
        public Snippet snippet;
    }

    /**
     * A playlist's title and thumbnails.
     */
    public static final class Snippet {
        public String title;
        public Thumbnails thumbnails;
    }

    /**
     * The API's thumbnail sizes: default 120x90, medium 320x180, high 480x360.
     */
    public static final class Thumbnails {
        @SerializedName("default")
        public Thumbnail small;
        public Thumbnail medium;
        public Thumbnail high;
    }

    public static final class Thumbnail {
        public String url;
    }
}
