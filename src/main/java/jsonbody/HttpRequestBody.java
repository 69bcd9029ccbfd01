package w7;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The body of an HTTP request, of one media type (the names are the ones its callers use). b writes
 * the body to a stream; e is the charset the media type names, UTF-8 when it names none.
 */
public abstract class a_2 {
    public final String mediaType;

    public a_2(String mediaType) {
        this.mediaType = mediaType;
    }

    /** Writes the body to the stream. */
    public abstract void b(OutputStream stream) throws IOException;

    /** The charset of the media type's "charset" parameter, or UTF-8. */
    public final Charset e() {
        if (mediaType != null) {
            for (String parameter : mediaType.split(";")) {
                String[] nameAndValue = parameter.trim().split("=", 2);
                if (nameAndValue.length == 2 && nameAndValue[0].trim().toLowerCase(Locale.ROOT).equals("charset")) {
                    return Charset.forName(nameAndValue[1].trim().replace("\"", ""));
                }
            }
        }
        return StandardCharsets.UTF_8;
    }
}
