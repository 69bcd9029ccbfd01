/*
 * Checks that CharBuffers.charBuffer gives each thread its own 1024-char array and returns the
 * same array on every call from that thread.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class CharBuffersTest {

    @Test
    public void eachThreadReusesItsOwn1024CharBuffer() throws Exception {
        char[] mine = CharBuffers.charBuffer.get();
        assertEquals(1024, mine.length);
        assertSame(mine, CharBuffers.charBuffer.get());
        AtomicReference<char[]> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(CharBuffers.charBuffer.get()));
        thread.start();
        // join makes the other thread's write to the AtomicReference visible here before it is
        // read.
        thread.join();
        assertNotSame(mine, other.get());
        assertEquals(1024, other.get().length);
    }
}
