package collections;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class IterableUtilsTest {

    @Test
    public void sizeOfCountsTheCollection() {
        assertEquals(3, IterableUtils.sizeOf(Arrays.asList("a", "b", "c"), 10));
        assertEquals(2, IterableUtils.sizeOf(new HashSet<>(Arrays.asList(1, 2, 2)), 10));
        assertEquals(0, IterableUtils.sizeOf(Collections.emptyList(), 10));
    }
}
