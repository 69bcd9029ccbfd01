/*
 * Called with a container, from whose registered instances it returns the built object.
 */
package components;

/**
 * Builds a component from the instances of a container.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
