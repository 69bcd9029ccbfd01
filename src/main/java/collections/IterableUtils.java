package collections;

import java.util.Collection;

import base.AbstractIterables;

public class IterableUtils extends AbstractIterables {
  /**
   * Size of the given iterable, which is always treated as a collection.
   */
  public static final <T>int sizeOf(final Iterable<? extends T> iterables, final int index) {
    // An Iterable that is not a Collection throws ClassCastException here.
    return ((Collection) iterables).size();
  }

}
