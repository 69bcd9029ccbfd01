/*
 * Groups, in a class that cannot be instantiated, the row-mapping callback and the key-value
 * metadata row used when reading the event database.
 */
package store;

/**
 * Names shared by the code that reads the event database.
 */
public final class SqliteEventStore {

    private SqliteEventStore() {
    }

    /**
     * Maps the rows of a query's Cursor to a result.
     */
    public interface RowFunction {
        /**
         * The cursor arrives typed as Object, so an implementation must cast it before reading
         * rows.
         */
        Object mapRows(Object cursor);
    }

    /**
     * One metadata row of an event: a key and its value.
     */
    public static final class MetadataEntry {
        public final String key;
        public final String value;

        public MetadataEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
