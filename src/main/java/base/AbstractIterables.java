package base;

/**
 * Base of the static helpers over iterables (collections.IterableUtils).
 */
public abstract class AbstractIterables {
}
