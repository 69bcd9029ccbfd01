/*
 * Adds a non-null list's hash to a running hash, then multiplies.
 */
package app.music;

import java.util.ArrayList;

public final class HashUtil {
    public static int combineHash(ArrayList list, int hash, int multiplier) {
        return (hash + list.hashCode()) * multiplier;
    }
}
