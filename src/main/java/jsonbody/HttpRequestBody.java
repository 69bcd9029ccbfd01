/*
 * Holds a media type string and leaves the writing of the body to subclasses; getCharset parses
 * the type's semicolon-separated parameters to choose the encoding.
 */
package jsonbody;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The body of an HTTP request, of one media type. writeTo writes the body to a stream; getCharset
 * is the charset the media type names, UTF-8 when it names none.
 */
public abstract class HttpRequestBody {
    public final String mediaType;

    public HttpRequestBody(String mediaType) {
        this.mediaType = mediaType;
    }

    /** Writes the body to the stream. */
    public abstract void writeTo(OutputStream stream) throws IOException;

    /** The charset of the media type's "charset" parameter, or UTF-8. */
    public final Charset getCharset() {
        if (mediaType != null) {
            // Example: application/json; Charset="utf-8" splits into two parts. The second part
            // gives the name Charset, matched without regard to case, and the value utf-8 once the
            // quotes are removed.
            for (String parameter : mediaType.split(";")) {
                // Splitting only on the first = keeps any equals sign inside the value.
                String[] nameAndValue = parameter.trim().split("=", 2);
                if (nameAndValue.length == 2 && nameAndValue[0].trim().toLowerCase(Locale.ROOT).equals("charset")) {
                    return Charset.forName(nameAndValue[1].trim().replace("\"", ""));
                }
            }
        }
        return StandardCharsets.UTF_8;
    }
}
