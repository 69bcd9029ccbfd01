/*
 * Defines the abstract view of an upload destination and its builder. builder() is the entry point
 * and hands out DefaultDestination's builder.
 */
package transport;

import priority.Priority;

/**
 * Where events are uploaded to: a backend name, its extras and a priority.
 */
public abstract class Destination {

    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public abstract Priority getPriority();

    /**
     * A builder for the default implementation, with Priority.DEFAULT preset.
     */
    public static Builder builder() {
        // So Destination.builder().setBackendName("b").build() gets priority DEFAULT unless
        // setPriority is called again.
        return new DefaultDestination.Builder().setPriority(Priority.DEFAULT);
    }

    public abstract static class Builder {
        public abstract Builder setBackendName(String backendName);

        public abstract Builder setPriority(Priority priority);

        public abstract Destination build();
    }
}
