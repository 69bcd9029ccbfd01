/*
 * Chained calls fold several nullable strings into one int; multiplying after each add makes field
 * order change the result.
 */
package hashing;

/**
 * One step of a field-by-field hash fold for nullable strings.
 */
public final class HashCodes {
    /**
     * Adds the string's hash (0 for null) to the hash so far and multiplies the sum. Example: hash
     * 62, value hash 3, multiplier 31 gives 2015.
     */
    public static int combine(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
