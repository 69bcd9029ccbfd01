package collections;

import java.util.Collection;

import base.AbstractIterables;

public class IterableUtils extends AbstractIterables {
  /**
   * Size of the given iterable: a collection's own size, or else the count of its elements.
   */
  public static final <T>int sizeOf(final Iterable<? extends T> iterables, final int index) {
    if (iterables instanceof Collection) {
      return ((Collection) iterables).size();
    }
    int size = 0;
    for (T ignored : iterables) {
      size++;
    }
    return size;
  }

}
