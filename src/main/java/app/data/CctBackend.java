/*
 * Holds an encoder and a read timeout for uploads, together with two value types for one upload's
 * input and its outcome. Every field is final and set only by a constructor, so none of these
 * objects changes after it is built.
 */
package app.data;

import encoding.Encoder;

import logs.BatchRequest;

import java.net.URL;

/**
 * The HTTP backend that uploads event batches; TaskCallback's id 0 sends a Request and returns a
 * Response.
 */
public final class CctBackend {
    public final Encoder encoder;
    /**
     * Stored as given; no unit conversion or range check happens here.
     */
    public final int readTimeout;

    public CctBackend(Encoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    /**
     * One upload: the URL to post to, the batch, and the API key (null sends none).
     */
    public static final class Request {
        public final URL url;
        /**
         * The batch is kept as a BatchRequest object; nothing in this class encodes it.
         */
        public final BatchRequest body;
        public final String apiKey;

        public Request(URL url, BatchRequest body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    /**
     * The status code, the Location of a redirect (else null) and the wait before the next upload.
     */
    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
