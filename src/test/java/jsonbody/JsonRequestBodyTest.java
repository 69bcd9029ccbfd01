/*
 * Checks how JsonRequestBody writes its root value as UTF-8 JSON: maps in insertion order, lists
 * as arrays, plain objects by their fields, and null map entries and null fields left out. Setting
 * objectName wraps the output in a one-key object under that name.
 */
package jsonbody;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import json.JsonGeneratorFactory;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestBodyTest {

    /**
     * objectName is a plain field, so the helper sets it after construction and before writeTo.
     * Null leaves the value unwrapped.
     */
    static String written(Object root, String objectName) throws Exception {
        JsonRequestBody body = new JsonRequestBody(new JsonGeneratorFactory(), root);
        body.objectName = objectName;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.writeTo(out);
        return out.toString("UTF-8");
    }

    /**
     * Its null author field does not appear in the expected output, and the check mark must
     * survive the UTF-8 decode.
     */
    static final class Comment {
        String text = "Great show ✓";
        long likes = 3;
        String author = null;
    }

    @Test
    public void rootValueIsWrittenAsJsonOptionallyWrappedInItsName() throws Exception {
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("title", "Riot!");
        root.put("tracks", Arrays.asList(1, 2.5, false));
        root.put("skipped", null);
        root.put("comment", new Comment());
        String json = "{\"title\":\"Riot!\",\"tracks\":[1,2.5,false],\"comment\":{\"text\":\"Great show ✓\",\"likes\":3}}";
        assertEquals(json, written(root, null));
        assertEquals("{\"album\":" + json + "}", written(root, "album"));
        assertEquals("\"Riot!\"", written("Riot!", null));
        assertEquals("{\"count\":7}", written(7, "count"));
    }
}
