/*
 * Sends CctBackend uploads through TaskCallback to an HttpServer on a local ephemeral port, and
 * checks both what went out and how the replies are mapped. The server handler records every
 * request's headers and gunzipped body, then answers according to the request path, so each test
 * picks its reply by the path it asks for. The server is started before and stopped after every
 * test.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import json.JsonEncoder;
import logs.BatchRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** TaskCallback id 0: a CctBackend upload to a local server. Paths: /<status>[gzip|nolocation]. */
@RunWith(RobolectricTestRunner.class)
public class CctUploadTest {
    private final List<Headers> headers = new CopyOnWriteArrayList<>();
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private final TaskCallback upload = new TaskCallback(new CctBackend(new JsonEncoder(), 5000));
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which request reads back through
        // server.getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            headers.add(exchange.getRequestHeaders());
            // Request bodies are always read as gzip, so the handler depends on the backend
            // compressing every upload.
            bodies.add(new String(readAll(new GZIPInputStream(exchange.getRequestBody())), StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            // The three characters after the slash are the status code; for example,
            // /302nolocation answers 302.
            int code = Integer.parseInt(path.substring(1, 4));
            byte[] reply = null;
            // Paths ending in gzip get a gzipped reply whose wait time is a JSON string. A plain
            // 200 gets a numeric wait, a 3xx gets a Location header unless the path ends in
            // nolocation, and everything else has no body.
            if (path.endsWith("gzip")) {
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                    out.write("{\"nextRequestWaitMillis\":\"3600000\"}".getBytes(StandardCharsets.UTF_8));
                }
                reply = zipped.toByteArray();
            } else if (code == 200) {
                reply = "{\"nextRequestWaitMillis\":250}".getBytes(StandardCharsets.UTF_8);
            } else if (code / 100 == 3 && !path.endsWith("nolocation")) {
                exchange.getResponseHeaders().add("Location", "http://127.0.0.1:1/moved");
            }
            // A length of -1 tells HttpServer the response has no body.
            exchange.sendResponseHeaders(code, reply == null ? -1 : reply.length);
            if (reply != null) exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Stops at end of stream, where read returns -1.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /**
     * Builds a batch of one log entry mapping source to value, so a test can make encoding fail by
     * passing a value the encoder cannot handle.
     */
    private CctBackend.Request request(String path, Object value, String apiKey) throws IOException {
        Map<String, Object> log = Collections.singletonMap("source", value);
        return new CctBackend.Request(new URL("http://127.0.0.1:" + server.getAddress().getPort() + path),
                new BatchRequest(Collections.singletonList(log)), apiKey);
    }

    private CctBackend.Response send(CctBackend.Request request) {
        // TaskCallback's id 0 role runs the upload, and its result is a CctBackend.Response.
        return (CctBackend.Response) upload.mapRows(request);
    }

    @Test
    public void postsTheGzippedJsonBatchAndMapsA200ToItsWaitTime() throws IOException {
        // A gzipped reply is decompressed and its string wait time parsed. The request itself
        // carries a gzipped JSON batch, the api key header and a fixed agent string.
        CctBackend.Response response = send(request("/200gzip", "pmore", "key-1"));
        assertEquals(200, response.code);
        assertNull(response.redirectUrl);
        assertEquals(3600000L, response.nextRequestMillis);
        assertEquals("{\"logRequest\":[{\"source\":\"pmore\"}]}", bodies.get(0));
        Headers sent = headers.get(0);
        assertEquals("gzip", sent.getFirst("Content-Encoding"));
        assertEquals("application/json", sent.getFirst("Content-Type"));
        assertEquals("gzip", sent.getFirst("Accept-Encoding"));
        assertEquals("datatransport/3.0.0 android/", sent.getFirst("User-Agent"));
        assertEquals("key-1", sent.getFirst("X-Goog-Api-Key"));

        response = send(request("/200", "pmore", null)); // a reply without gzip is read raw
        assertEquals(250L, response.nextRequestMillis);
        // With a null api key, the header is left out entirely.
        assertNull(headers.get(1).getFirst("X-Goog-Api-Key"));
    }

    @Test
    public void mapsRedirectsErrorsAndFailedConnections() throws IOException {
        // A redirect maps to its code and the Location URL with a zero wait. Without a Location
        // header, building the URL fails and the exception escapes send.
        CctBackend.Response moved = send(request("/302", "pmore", null));
        assertEquals(302, moved.code);
        assertEquals(new URL("http://127.0.0.1:1/moved"), moved.redirectUrl);
        assertEquals(0L, moved.nextRequestMillis);
        assertThrows(MalformedURLException.class, () -> send(request("/302nolocation", "pmore", null)));
        assertEquals(400, send(request("/400", "pmore", null)).code);
        assertEquals(500, send(request("/500", "pmore", null)).code);

        int closedPort;
        // The socket is bound and then closed, so nothing listens on that port and the connection
        // fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        CctBackend.Response refused = send(new CctBackend.Request(new URL("http://127.0.0.1:" + closedPort + "/"),
                new BatchRequest(Collections.emptyList()), null));
        assertEquals(500, refused.code); // no connection
        // Values the encoder rejects map to 400 before any request goes out, which the unchanged
        // body count shows.
        int requestsSoFar = bodies.size();
        assertEquals(400, send(request("/200", new File("unencodable"), null)).code);
        assertEquals(400, send(request("/200", Double.NaN, null)).code); // Gson refuses NaN
        assertEquals(requestsSoFar, bodies.size()); // nothing was sent
    }
}
