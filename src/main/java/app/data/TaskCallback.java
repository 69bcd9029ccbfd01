/*
 * Bundles many unrelated callbacks into one class: each constructor stores a receiver object
 * together with a fixed id. Each interface method then either switches on that id or casts the
 * receiver straight to the single type it serves. mapRows either posts a gzipped JSON batch over
 * HTTP and maps the status to a response, or groups metadata rows from a cursor into a map. The
 * other methods fill screens with parsed data, schedule uploads, clean up or delete stored files,
 * count down a latch, or open the main screen from a notification. Call only the method that
 * matches the receiver, since an id that does not match usually falls into a default branch that
 * casts the receiver to a different type.
 */
package app.data;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.photos.UiUpdateRunnable;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.pmore.PmoreApplication;
import com.velvovio.pmore.R;
import com.velvovio.pmore.music.SongActivity;
import com.velvovio.pmore.news.News;
import com.velvovio.pmore.photos.PhotosPopUpView;
import com.velvovio.pmore.store.ObservableWebView;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.parse.CountCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;

import app.news.NewsCell;
import app.news.NewsLoadCallback;

import app.photos.OnFinishListener;
import app.photos.PhotoPagerAdapter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import logs.BatchRequest;
import logs.ParsedResponse;
import logs.ResponseParser;

import youtube.YoutubeAdapter;
import youtube.YoutubeCategory;
import youtube.YoutubeCategoryAdapter;
import youtube.YoutubeCategoryFragment;
import youtube.YoutubePlaylistFragment;
import youtube.YoutubeSection;

import com.android.volley.Response;

import store.EventStorage;
import store.SqliteEventStore;

import reports.ReportUploader;
import reports.SessionReport;

import com.github.chrisbanes.photoview.OnViewTapListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.collections.CollectionsKt;

import logging.TransportLog;

import encoding.EncodeException;
import encoding.Encoder;

import json.JsonEncoder;

import transport.Destination;

import scheduling.UploadInitializer;

import sync.LockGuard;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.functions.Consumer;

import storage.ReportFileStore;
import storage.SessionFileFilter;

import app.store.StoreFragment;

import app.website.WebsiteFragment;

public final class TaskCallback implements LockGuard.Section, SqliteEventStore.RowFunction, Continuation, OneSignal.OSNotificationOpenedHandler, Consumer<Object>, OnFinishListener, CountCallback, OnViewTapListener, ObservableWebView.ScrollChangeListener, Response.Listener<String> {
    /**
     * Picks the branch each method runs; it is set once by the constructor that matches the
     * receiver type.
     */
    public final int classId;
    /**
     * Each method casts this according to classId, so its runtime type must match the id paired
     * with it in the constructors.
     */
    public final Object receiver;

    /**
     * Each constructor pairs one receiver type with one id: Intent 8, SongActivity 10, News 11,
     * photo pop-up 12, pager adapter 13, backend 0, Map 5, latch 7, store 14, playlist 15,
     * category 16, website 17, initializer 2, event storage 1, uploader 6.
     */
    public TaskCallback(Intent intent) {
        this.classId = 8;
        this.receiver = intent;
    }

    public TaskCallback(SongActivity songActivity) {
        this.classId = 10;
        this.receiver = songActivity;
    }

    public TaskCallback(News news) {
        this.classId = 11;
        this.receiver = news;
    }

    public TaskCallback(PhotosPopUpView photosPopUpView) {
        this.classId = 12;
        this.receiver = photosPopUpView;
    }

    public TaskCallback(PlayerUiController playerUiController) {
        this.classId = 9;
        this.receiver = playerUiController;
    }

    public TaskCallback(PhotoPagerAdapter photoPagerAdapter) {
        this.classId = 13;
        this.receiver = photoPagerAdapter;
    }

    public TaskCallback(CctBackend backend) {
        this.classId = 0;
        this.receiver = backend;
    }

    public TaskCallback(Map map) {
        this.classId = 5;
        this.receiver = map;
    }

    public TaskCallback(CountDownLatch latch) {
        this.classId = 7;
        this.receiver = latch;
    }

    public TaskCallback(StoreFragment listingScreen) {
        this.classId = 14;
        this.receiver = listingScreen;
    }

    public TaskCallback(YoutubePlaylistFragment playlistFragment) {
        this.classId = 15;
        this.receiver = playlistFragment;
    }

    public TaskCallback(YoutubeCategoryFragment categoryFragment) {
        this.classId = 16;
        this.receiver = categoryFragment;
    }

    public TaskCallback(WebsiteFragment webScreen) {
        this.classId = 17;
        this.receiver = webScreen;
    }

    public TaskCallback(UploadInitializer initializer) {
        this.classId = 2;
        this.receiver = initializer;
    }

    public TaskCallback(EventStorage eventStorage) {
        this.classId = 1;
        this.receiver = eventStorage;
    }

    public TaskCallback(ReportUploader reportUploader) {
        this.classId = 6;
        this.receiver = reportUploader;
    }

    /**
     * Id 0 performs one upload and returns a response object; any other id treats the receiver as
     * a map and fills it from the cursor. Checked exceptions escape through sneakyThrow without
     * being wrapped.
     */
    @Override
    public Object mapRows(final Object obj) {
        try {
            switch (this.classId) {
                case 0:
                    final CctBackend backend = (CctBackend) this.receiver;
                    CctBackend.Request request = (CctBackend.Request) obj;
                    TransportLog.debug("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here, so a 301, 302 or 307 reaches the code below
                    // and is returned with its Location.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    // The body is sent as gzip-compressed JSON, and the server may also reply with
                    // gzip.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.apiKey;
                    // The API key header is only added when the request carries a key.
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                final Encoder encoder = backend.encoder;
                                final BatchRequest body = request.body;
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                ((JsonEncoder) encoder).encode(body, bufferedWriter);
                            } catch (Throwable th3) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                                throw th3;
                            }
                            // Closing the gzip stream writes its trailer; it must happen before
                            // the connection's output stream is closed, or the body is cut short.
                            gZIPOutputStream.close();
                        } catch (Throwable th5) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th6) {
                                    th5.addSuppressed(th6);
                                }
                            }
                            throw th5;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e6) {
                        TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e6);
                        return new CctBackend.Response(500, null, 0L);
                    } catch (EncodeException | IOException e7) {
                        TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e7);
                        return new CctBackend.Response(400, null, 0L);
                    }
                    // Errors after the body is sent, for example while reading the status, are not
                    // caught here and leave through the outer catch.
                    int responseCode = httpURLConnection.getResponseCode();
                    TransportLog.info("CctTransportBackend", "Status Code: " + responseCode);
                    TransportLog.info("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    TransportLog.info("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    // Any status other than a redirect or 200, for example 503, gives a response
                    // with that code and a wait of 0.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new CctBackend.Response(responseCode, null, 0L);
                        }
                        CctBackend.Response response;
                        try (InputStream inputStream = httpURLConnection.getInputStream()) {
                            InputStream stream;
                            String contentEncoding = httpURLConnection.getHeaderField("Content-Encoding");
                            // The reply is only decompressed when the server labels it gzip;
                            // otherwise the raw stream is parsed.
                            if ("gzip".equals(contentEncoding)) {
                                stream = new GZIPInputStream(inputStream);
                            } else {
                                stream = inputStream;
                            }
                            try {
                                // Only the wait time is taken from the parsed body; a 200 reply
                                // carries it, while every other path uses 0.
                                long waitMillis = ((ParsedResponse) ResponseParser.parse(new BufferedReader(new InputStreamReader(stream)))).waitMillis;
                                response = new CctBackend.Response(responseCode, null, waitMillis);
                            } catch (Throwable th) {
                                if (stream != null) {
                                    try {
                                        stream.close();
                                    } catch (Throwable th2) {
                                        th.addSuppressed(th2);
                                    }
                                }
                                throw th;
                            }
                            if (stream != null) {
                                stream.close();
                            }
                        }
                        return response;
                    } else {
                        String headerField = httpURLConnection.getHeaderField("Location");
                        // The redirect target comes from the Location header and is returned to
                        // the caller without being fetched.
                        return new CctBackend.Response(responseCode, new URL(headerField), 0L);
                    }
                default:
                    // Groups metadata by row id: each cursor row adds a (column 1, column 2) entry
                    // to the set for its column 0 id. The map is filled in place, and null is
                    // returned.
                    Map map = (Map) this.receiver;
                    Cursor cursor = (Cursor) obj;
                    while (cursor.moveToNext()) {
                        // The id is autoboxed to Long, so later lookups must use Long keys.
                        long rowId = cursor.getLong(0);
                        Set set = (Set) map.get(rowId);
                        if (set == null) {
                            set = new HashSet();
                            map.put(rowId, set);
                        }
                        set.add(new SqliteEventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void accept(Object obj) {
        // Only id 9 uses the value; any other id, including the song screen's 10, just logs an
        // error and ignores the argument.
        switch (this.classId) {
            case 9:
                PlayerUiController playerUiController = (PlayerUiController) this.receiver;
                String videoTitle = (String) obj;
                playerUiController.setVideoTitle(videoTitle);
                break;
            default:
                Log.e("SongActivity", "Can't retrieve video title, are you connected to the internet?");
                break;
        }
    }

    @Override
    public void onResponse(String obj) {
        // Id 15 parses the JSON as one playlist section, and every other id parses it as one
        // category. In each case the result is wrapped in a one-item list and becomes both the
        // screen's items and the source for a new adapter on its RecyclerView.
        switch (this.classId) {
            case 15:
                YoutubePlaylistFragment playlistFragment = (YoutubePlaylistFragment) this.receiver;
                String json = (String) obj;
                Gson parser = new GsonBuilder().create();
                playlistFragment.items = new ArrayList();
                List sections = CollectionsKt.listOf(parser.fromJson(json, YoutubeSection.class));
                playlistFragment.items = sections;
                playlistFragment.adapter = new YoutubeAdapter(sections);
                RecyclerView recyclerView = playlistFragment.getRecyclerView();
                YoutubeAdapter youtubeAdapter = playlistFragment.adapter;
                recyclerView.setAdapter(youtubeAdapter);
                break;
            default:
                YoutubeCategoryFragment categoryFragment = (YoutubeCategoryFragment) this.receiver;
                String categoryJson = (String) obj;
                Gson categoryParser = new GsonBuilder().create();
                categoryFragment.categories = new ArrayList();
                List categories = CollectionsKt.listOf(categoryParser.fromJson(categoryJson, YoutubeCategory.class));
                categoryFragment.categories = categories;
                categoryFragment.categoryAdapter = new YoutubeCategoryAdapter(categories);
                RecyclerView recyclerView2 = categoryFragment.getRecyclerView();
                YoutubeCategoryAdapter youtubeCategoryAdapter = categoryFragment.categoryAdapter;
                recyclerView2.setAdapter(youtubeCategoryAdapter);
                break;
        }
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.classId) {
            // Id 17: the website screen hides its toolbar while the page scrolls down and shows it
            // again while the page scrolls up.
            case 17:
                WebsiteFragment websiteFragment = (WebsiteFragment) this.receiver;
                if (scrollY > oldScrollY) {
                    websiteFragment.toolbar.setVisibility(View.GONE);
                } else if (scrollY < oldScrollY) {
                    websiteFragment.toolbar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public Object fetchData() {
        switch (this.classId) {
            case 1:
                return ((EventStorage) this.receiver).cleanUp();
            default:
                UploadInitializer initializer = (UploadInitializer) this.receiver;
                for (Destination destination : initializer.eventStore.loadActiveDestinations()) {
                    initializer.scheduler.schedule(destination, 1);
                }
                return null;
        }
    }

    @Override
    public void done(int count, ParseException parseException) {
        PhotosPopUpView popUpView = (PhotosPopUpView) this.receiver;
        String valueOf = String.valueOf(count);
        // The German number format groups thousands with dots, so 1234 shows as "1.234 photos" and
        // 1 shows as "1 photo".
        String str = NumberFormat.getNumberInstance(Locale.GERMAN).format(Integer.valueOf(valueOf));
        String suffix = Objects.equals(str, "1") ? " photo" : " photos";
        ((TextView) popUpView.findViewCached(R.id.countnumber)).setText(str + suffix);
    }

    /**
     * Id 13: a tap on a pager photo flips the pager between immersive (toolbar hidden, black
     * backdrop) and normal.
     */
    @Override
    public void onViewTap(View view, float x, float y) {
        PhotoPagerAdapter adapter = (PhotoPagerAdapter) this.receiver;
        adapter.setImmersive(!adapter.getImmersive());
        // The state is read back after the toggle, so the activity gets the new value.
        adapter.getActivityCallback().setImmersive(adapter.getImmersive());
    }

    @Override
    public void onFinish() {
        News news = (News) this.receiver;
        // A Handler made with no arguments binds to the calling thread's Looper, so this must run
        // on a thread that has one.
        new Handler().post(new UiUpdateRunnable(news.getAdapter()));
        ArrayList<NewsCell> arrayList = new ArrayList<>();
        news.filteredNewsCells = arrayList;
        int itemCount = news.getAdapter().getItemCount();
        ParseQuery parseQuery = new ParseQuery("News");
        // Skips the cells the adapter already shows and sets the limit to that count plus 10; for
        // example, with 20 shown it skips 20 and sets a limit of 30.
        parseQuery.setSkip(itemCount);
        parseQuery.setLimit(itemCount + 10);
        // Visible news is ordered newest first by Date. The network is tried before the cache, and
        // the results go to NewsLoadCallback.
        parseQuery.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
        parseQuery.whereEqualTo("Visible", Boolean.TRUE);
        parseQuery.orderByDescending("Date");
        parseQuery.findInBackground(new NewsLoadCallback(news, 0));
    }

    @Override
    public Object then(Task task) {
        switch (this.classId) {
            case 6:
                ReportUploader uploader = (ReportUploader) this.receiver;
                if (task.isSuccessful()) {
                    SessionReport report = (SessionReport) task.getResult();
                    StringBuilder sb = new StringBuilder();
                    sb.append("Crashlytics report successfully enqueued to DataTransport: ");
                    sb.append(report.getSessionId());
                    String message = sb.toString();
                    // The message is logged only when debug logging is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    ReportFileStore fileStore = uploader.fileStore;
                    String sessionId = report.getSessionId();
                    SessionFileFilter filter = new SessionFileFilter(sessionId);
                    // Once a report is enqueued, every file for that session is deleted from the
                    // normal, priority and native report folders. A failed enqueue keeps the files
                    // and returns FALSE.
                    for (File file : ReportFileStore.combine(ReportFileStore.listFiles(fileStore.reportsDir, filter),
                            ReportFileStore.listFiles(fileStore.priorityReportsDir, filter),
                            ReportFileStore.listFiles(fileStore.nativeReportsDir, filter))) {
                        file.delete();
                    }
                    return Boolean.TRUE;
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return Boolean.FALSE;
            default:
                CountDownLatch latch = (CountDownLatch) this.receiver;
                latch.countDown();
                return null;
        }
    }

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        // Id 8 starts MainActivity from the receiver Intent; a deep link in the notification's
        // additional data (key "deeplink") goes with it as newsdetailtoMainActivity, and
        // MainActivity then opens that news item.
        Intent intent = new Intent((Intent) this.receiver);
        JSONObject additionalData = result.getNotification().getAdditionalData();
        if (additionalData != null && additionalData.has("deeplink")) {
            intent.putExtra("newsdetailtoMainActivity", additionalData.optString("deeplink"));
        }
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PmoreApplication.appContext.startActivity(intent);
    }

    // Rethrows checked exceptions from mapRows, whose signature declares none.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is erased at runtime, so this throws the original exception
        // unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
