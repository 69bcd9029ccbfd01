/*
 * Checks the JSON codecs against inline strings. Each test wraps a string in an Android JsonReader
 * and passes it to a codec's read method. It then compares the decoded model, or, for incomplete
 * input, the exact IllegalStateException message that lists every missing required property in
 * declaration order. The class runs under Robolectric because android.util.JsonReader is a
 * framework class that needs a runtime behind it.
 */
package app.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.JsonReader;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.AutoValue_FileModel;
import model.AutoValue_FrameModel;
import model.AutoValue_ThreadModel;

@RunWith(RobolectricTestRunner.class)
public class JsonReadersTest {

    /**
     * The codec is wildcard-typed, so the result comes back as Object and each caller casts it to
     * the model type it expects.
     */
    static Object read(JsonCodecs.JsonCodec<?> codec, String json) throws Exception {
        return codec.read(new JsonReader(new StringReader(json)));
    }

    /**
     * Passes only when read throws IllegalStateException with exactly this message. The
     * AssertionError from fail is not an IllegalStateException, so it escapes the catch and a read
     * that succeeds fails the test.
     */
    static void assertMissing(JsonCodecs.JsonCodec<?> codec, String json, String message) throws Exception {
        try {
            read(codec, json);
            fail("read " + json);
        } catch (IllegalStateException expected) {
            assertEquals(message, expected.getMessage());
        }
    }

    @Test
    public void fileEntryDecodesItsBase64Contents() throws Exception {
        // The unknown "extra" key holds a nested array and object and comes before the required
        // keys. The adapter must therefore skip whole unknown values and accept the keys in any
        // order.
        AutoValue_FileModel file = (AutoValue_FileModel) read(FileEntryAdapter.INSTANCE,
                "{\"extra\":[1,{\"a\":2}],\"contents\":\"aGVsbG8gd29ybGQ=\",\"filename\":\"notes.txt\"}");
        assertEquals("notes.txt", file.getFilename());
        assertArrayEquals("hello world".getBytes(StandardCharsets.UTF_8), file.getContents());
        // An empty object names both properties, filename before contents; once filename is
        // present only contents is left in the message.
        assertMissing(FileEntryAdapter.INSTANCE, "{}", "Missing required properties: filename contents");
        assertMissing(FileEntryAdapter.INSTANCE, "{\"filename\":\"a\"}", "Missing required properties: contents");
    }

    @Test
    public void threadIsReadWithItsFrames() throws Exception {
        AutoValue_ThreadModel thread = (AutoValue_ThreadModel) read(ThreadInfoAdapter.INSTANCE,
                "{\"name\":\"main\",\"importance\":4,\"frames\":[{\"pc\":4096,\"symbol\":\"run\",\"file\":\"A.java\","
                        + "\"offset\":12,\"importance\":4},{\"symbol\":\"loop\",\"pc\":8192,\"offset\":0,\"importance\":0}]}");
        assertEquals("main", thread.getName());
        assertEquals(4, thread.getImportance());
        assertEquals(Arrays.asList(new AutoValue_FrameModel(4096, "run", "A.java", 12, 4),
                new AutoValue_FrameModel(8192, "loop", null, 0, 0)), thread.getFrames());
        assertMissing(ThreadInfoAdapter.INSTANCE, "{\"importance\":1}", "Missing required properties: name frames");
        // The thread's own fields are all present here, so the message comes from the single
        // frame, which has only pc and so lacks symbol, offset and importance.
        assertMissing(ThreadInfoAdapter.INSTANCE, "{\"name\":\"x\",\"importance\":1,\"frames\":[{\"pc\":1}]}",
                "Missing required properties: symbol offset importance");
    }

    @Test
    public void rawValueIsReadAsPlainJava() throws Exception {
        Map<String, Object> expected = new LinkedHashMap<>();
        // An integral JSON number must come back as Long, not Integer, or the map comparison
        // fails; 0.5 comes back as Double.
        expected.put("id", 42L);
        expected.put("ratio", 0.5);
        expected.put("tags", Arrays.asList("a", true, null));
        // An empty JSON object becomes an empty map, and the JSON null inside the array becomes a
        // null list element.
        expected.put("nested", new LinkedHashMap<>());
        assertEquals(expected, read(RawValueAdapter.INSTANCE,
                "{\"id\":42,\"ratio\":0.5,\"tags\":[\"a\",true,null],\"nested\":{}}"));
    }
}
