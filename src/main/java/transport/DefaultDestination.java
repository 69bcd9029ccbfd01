/*
 * Implements Destination with three stored values. It is built only through its nested Builder,
 * since the constructor is private; Destination.builder() returns that builder with DEFAULT
 * priority already set.
 */
package transport;

import priority.Priority;

/**
 * The Destination that Destination.builder() builds.
 */
public final class DefaultDestination extends Destination {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    private DefaultDestination(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    /**
     * Each setter overwrites its field and returns the builder for chaining. build can be called
     * more than once, each time making a new Destination from the current values.
     */
    public static final class Builder extends Destination.Builder {
        private String backendName;
        public byte[] extras;
        private Priority priority;

        @Override
        public Destination.Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        @Override
        public Destination.Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public Destination build() {
            return new DefaultDestination(backendName, extras, priority);
        }
    }
}
