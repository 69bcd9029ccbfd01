package app.shows;

import java.util.List;

/**
 * Type token for a list of shows.
 */
public final class ShowListToken extends z9.a_2<List<? extends Show>> {
}
