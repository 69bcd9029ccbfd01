package app.shows;

import java.util.List;

/**
 * Type token for a list of shows.
 */
public final class ShowListToken extends com.google.gson.reflect.TypeToken<List<? extends Show>> {
}
