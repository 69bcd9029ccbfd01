/*
 * Single-method publishing contract; delivery order and threading rest with implementations.
 */
package events;

/**
 * Hands an event to its subscribers.
 */
public interface EventPublisher {
    void publish(Object event);
}
