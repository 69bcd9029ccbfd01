package heartbeat;

/**
 * Marks a component that takes part in heartbeats; HeartbeatComponentFactory collects them all.
 */
public interface HeartbeatRegistrar {
}
