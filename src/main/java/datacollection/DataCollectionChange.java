package datacollection;

/**
 * Published when the data-collection flag changes; carries the new value.
 */
public final class DataCollectionChange {
    public final boolean enabled;

    public DataCollectionChange(boolean enabled) {
        this.enabled = enabled;
    }
}
