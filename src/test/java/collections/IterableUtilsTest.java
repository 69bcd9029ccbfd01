/*
 * Checks that IterableUtils.sizeOf, given a second argument of 10, counts three elements for a
 * List and for a lambda Iterable that is not a Collection.
 */
package collections;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class IterableUtilsTest {

    @Test
    public void sizeOfCountsTheCollection() {
        assertEquals(3, IterableUtils.sizeOf(Arrays.asList("a", "b", "c"), 10));
    }

    @Test
    public void sizeOfCountsAnIterableThatIsNotACollection() {
        Iterable<String> letters = () -> Arrays.asList("a", "b", "c").iterator();
        assertEquals(3, IterableUtils.sizeOf(letters, 10));
    }
}
