/*
 * Parses one JSON frame object into an AutoValue_FrameModel with android's JsonReader. Fields are
 * gathered into nullable locals and checked only after the object has ended.
 */
package parsers;

import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

import app.json.JsonCodecs;
import model.AutoValue_FrameModel;

/**
 * Reads one stack frame object: "pc", "symbol", "file", "offset" and "importance". Keys may come in
 * any order and unknown keys are skipped; all but "file" are required.
 */
public final class FrameAdapter implements JsonCodecs.JsonCodec<AutoValue_FrameModel> {
    public static final FrameAdapter INSTANCE = new FrameAdapter();

    private FrameAdapter() {
    }

    @Override
    public AutoValue_FrameModel read(JsonReader reader) throws IOException {
        reader.beginObject();
        // Boxed types start as null, so a key that never appears can be told apart from a real
        // value of 0.
        Long pc = null;
        String symbol = null;
        String file = null;
        Long offset = null;
        Integer importance = null;

        while (reader.hasNext()) {
            // If a key appears twice, its last value wins.
            switch (reader.nextName()) {
                case "pc":
                    pc = reader.nextLong();
                    break;
                case "symbol":
                    symbol = Objects.requireNonNull(reader.nextString(), "Null symbol");
                    break;
                case "file":
                    file = reader.nextString();
                    break;
                case "offset":
                    offset = reader.nextLong();
                    break;
                case "importance":
                    importance = reader.nextInt();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // Lists every missing field, not just the first. Without pc and offset, the message reads
        // "Missing required properties: pc offset".
        String missing = "";
        if (pc == null) missing = missing + " pc";
        if (symbol == null) missing = missing + " symbol";
        if (offset == null) missing = missing + " offset";
        if (importance == null) missing = missing + " importance";
        if (!missing.isEmpty()) throw new IllegalStateException("Missing required properties:" + missing);
        // The checks above ensure pc, offset and importance are non-null before they unbox here;
        // only file may still be null.
        return new AutoValue_FrameModel(pc, symbol, file, offset, importance);
    }
}
