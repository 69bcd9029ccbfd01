/*
 * Holds the item and optional header layout resource ids for a section adapter; callers set
 * ConfigBuilder's public fields, then build() hands them to the constructor for checking.
 */
package app.recycler;

public final class AdapterConfig {

    // Attributes
    public final transient Integer itemResourceId;
    public final transient Integer headerResourceId;

    // Constructor
    public AdapterConfig(ConfigBuilder config) {
        this.itemResourceId = config.itemResourceId;
        this.headerResourceId = config.headerResourceId;
        // A null header id is accepted, but a missing item id makes build() throw
        // IllegalArgumentException.
        if (this.itemResourceId == null) {
            throw new IllegalArgumentException("Either itemResourceId or itemViewWillBeProvided must be set");
        }
    }

    public static class ConfigBuilder {
        public transient Integer headerResourceId;
        public transient Integer itemResourceId;

        public ConfigBuilder() {
        }

        public AdapterConfig build() {
            return new AdapterConfig(this);
        }
    }
}
