/*
 * Builds a videos request from settings read at construction and sends it with HttpURLConnection.
 * It then reads the whole body and returns the title of the first item in the JSON.
 */
package tasks;

import com.velvovio.pmore.PmoreApplication;
import com.velvovio.pmore.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Fetches a video's title from the YouTube Data API (videos resource, snippet part) at the
 * youtube_base_url of the settings. call() blocks on the network, so it must run off the main
 * thread; a failed request or an unknown id throws.
 */
public final class VideoLinkTask implements Callable<String> {
    public final String videoId;
    public final String baseUrl;
    public final String apiKey;

    /**
     * The settings are read here, through the application's context. The int argument is not used.
     */
    public VideoLinkTask(String videoId, int kind) {
        this.videoId = videoId;
        // The application-wide context must already be set when this constructor runs, since both
        // settings are read from it.
        this.baseUrl = PmoreApplication.appContext.getString(R.string.youtube_base_url);
        this.apiKey = PmoreApplication.appContext.getString(R.string.youtube_api_key);
    }

    @Override
    public String call() throws Exception {
        String charset = StandardCharsets.UTF_8.name();
        // The id and key are URL-encoded, so characters such as & or spaces can't break the query.
        // baseUrl is joined as is.
        URL url = new URL(baseUrl + "videos?part=snippet&id=" + URLEncoder.encode(videoId, charset) + "&key=" + URLEncoder.encode(apiKey, charset));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("GET");
            // Both limits are 15000 ms, so a stalled connect or read throws after 15 s instead of
            // blocking the caller.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int responseCode = connection.getResponseCode();
            // Any status other than 200 throws here, before the body is read.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("Video title request failed with HTTP " + responseCode);
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            }
            JSONArray items = new JSONObject(body.toString()).getJSONArray("items");
            // A 200 response with an empty items array is turned into an IOException rather than a
            // null title.
            if (items.length() == 0) {
                throw new IOException("No video with id " + videoId);
            }
            return items.getJSONObject(0).getJSONObject("snippet").getString("title");
        } finally {
            // Runs on every path, including the throws above, so the connection is always
            // released.
            connection.disconnect();
        }
    }
}
