/*
 * Checks that put and putTyped return the builder itself so calls chain, and that copy and clone
 * each give a separate builder whose later puts leave the source and each other unchanged.
 */
package app.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ParamsBuilderTest {

    @Test
    public void putChainsAndCopiesAndClonesAreIndependentBuilders() {
        ParamsBuilder params = new ParamsBuilder();
        assertSame(params, params.put("part", "snippet").putTyped("maxResults", 50));
        params.put("part", "contentDetails");
        ParamsBuilder copy = params.copy();
        ParamsBuilder clone = (ParamsBuilder) params.clone();
        copy.put("pageToken", "CAUQAA");
        clone.put("maxResults", 10);
        assertNotSame(params, clone);
        // part keeps its first position although its value was replaced after maxResults was
        // added.
        assertEquals("ParamsBuilder{part=contentDetails, maxResults=50}", params.toString());
        assertEquals("ParamsBuilder{part=contentDetails, maxResults=50, pageToken=CAUQAA}", copy.toString());
        assertEquals("ParamsBuilder{part=contentDetails, maxResults=10}", clone.toString());
    }
}
