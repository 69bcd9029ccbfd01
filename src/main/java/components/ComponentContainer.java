package components;

import java.util.Set;

/**
 * Hands out the instances registered for a type.
 */
public interface ComponentContainer {

    /** The first instance registered for the type, or null. */
    <T> T get(Class<T> type);

    /** Every instance registered for the type; empty when there is none. */
    <T> Set<T> setOf(Class<T> type);
}
