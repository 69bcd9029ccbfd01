/*
 * Wraps a list in AbstractList, which supplies the equals, hashCode, toString and iteration that
 * AutoValue_ThreadModel relies on.
 */
package model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list that cannot be changed after it is made. Lists with equal elements in the same order are
 * equal.
 */
public final class FrameList<E> extends AbstractList<E> {
    private final List<E> elements;

    public FrameList(List<E> elements) {
        // Copies the elements, so later changes to the passed list don't show here.
        this.elements = new ArrayList<>(elements);
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
