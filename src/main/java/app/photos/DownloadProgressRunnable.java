/*
 * Polls DownloadManager until one photo download succeeds, fails or disappears, and turns each
 * status into a message for one of two screens. kind is fixed by the constructor overload and
 * picks the target: 0 for PhotoSimpleViewer and 1 for ShareDownloadPopUpView. Each pass reruns the
 * same Query and writes a message into a field of the target. It posts a UiUpdateRunnable to the
 * UI thread only when that message differs from the last one posted, which a second field records.
 * The loop has no pause between queries, so it holds its thread until the download ends and
 * belongs off the UI thread.
 */
package app.photos;

import android.app.DownloadManager;
import android.database.Cursor;

import com.velvovio.pmore.photos.PhotoSimpleViewer;
import com.velvovio.pmore.photos.ShareDownloadPopUpView;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class DownloadProgressRunnable implements Runnable {
    public final String url;
    public final DownloadManager downloadManager;
    /**
     * Holds a PhotoSimpleViewer when kind is 0 and a ShareDownloadPopUpView when kind is 1; each
     * track method casts it to its own type.
     */
    public final Object viewer;
    /**
     * Rerun unchanged on every pass of the polling loop, so it decides which download is being
     * watched.
     */
    public final DownloadManager.Query query;
    /**
     * Folder the photo was saved into; used only to build the success message.
     */
    public final File directory;
    /**
     * 0 sends run() to trackViewerDownload, and any other value sends it to trackPopUpDownload.
     */
    public final int kind;

    /**
     * Polling loop for the pop-up screen: shareText receives the message just derived, and
     * downloadText keeps the last one posted to the UI.
     */
    private void trackPopUpDownload() {
        DownloadManager downloadManager = this.downloadManager;
        DownloadManager.Query query = this.query;
        ShareDownloadPopUpView viewer = (ShareDownloadPopUpView) this.viewer;
        String url = this.url;
        File file = this.directory;
        int i = ShareDownloadPopUpView.ZERO_VALUE;
        // These checks throw before the loop starts if any captured value is null.
        Intrinsics.checkNotNullParameter(downloadManager, "$downloadManager");
        Intrinsics.checkNotNullParameter(viewer, "this$0");
        Intrinsics.checkNotNullParameter(url, "$url");
        Intrinsics.checkNotNullParameter(file, "$directory");
        while (true) {
            // A fresh cursor is opened on each pass and closed near the end of that same pass.
            Cursor cursor = downloadManager.query(query);
            Intrinsics.checkNotNullExpressionValue(cursor, "downloadManager.query(query)");
            // A query that matches no row, as after the download is removed, reads as status 0.
            boolean found = cursor.moveToFirst();
            int status = found ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : 0;
            // Stop polling once the download has succeeded, failed or is gone.
            boolean downloading = found && status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED;
            // The cases are DownloadManager's status values: pending 1, running 2, paused 4,
            // successful 8 and failed 16. The 0 from a missing row falls to default.
            switch (status) {
                case 1:
                    viewer.shareText = "Pending";
                    break;
                case 2:
                    viewer.shareText = "Downloading...";
                    break;
                case 4:
                    viewer.shareText = "Paused";
                    break;
                case 8:
                    String directoryPath = String.valueOf(file);
                    String separator = String.valueOf(File.separator);
                    // The success text is the directory, a separator and the URL's last path
                    // segment; e.g. directory /x and a url ending in /img/cat.jpg give /x/cat.jpg.
                    // A URL with no slash is kept whole, because lastIndexOf returns -1 and the
                    // substring starts at 0.
                    String substring = url.substring(StringsKt.lastIndexOf(url, "/", StringsKt.getLastIndex(url), false) + 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                    viewer.shareText = "Photo downloaded successfully in " + directoryPath + separator + substring;
                    break;
                case 16:
                    viewer.shareText = "Download has been failed, please try again";
                    break;
                default:
                    viewer.shareText = "There's nothing to download";
                    break;
            }
            // Compares with the last posted message so an unchanged status doesn't post the toast
            // again. A null message is remembered as "".
            if (!Intrinsics.areEqual(viewer.shareText, viewer.downloadText)) {
                viewer.runOnUiThread(new UiUpdateRunnable(viewer));
                viewer.downloadText = viewer.shareText == null ? "" : viewer.shareText;
            }
            cursor.close();
            // The final message (success, failure or nothing to download) has already been posted
            // by this point, because the check comes after the update.
            if (!downloading) {
                return;
            }
        }
    }

    /**
     * Same loop as trackPopUpDownload but for PhotoSimpleViewer: pendingTitle takes the new
     * message and pendingPath the last one posted.
     */
    private void trackViewerDownload() {
        DownloadManager downloadManager = this.downloadManager;
        DownloadManager.Query query = this.query;
        PhotoSimpleViewer viewer = (PhotoSimpleViewer) this.viewer;
        String url = this.url;
        File file = this.directory;
        int i = PhotoSimpleViewer.NONE;
        Intrinsics.checkNotNullParameter(downloadManager, "$downloadManager");
        Intrinsics.checkNotNullParameter(viewer, "this$0");
        Intrinsics.checkNotNullParameter(url, "$url");
        Intrinsics.checkNotNullParameter(file, "$directory");
        while (true) {
            Cursor cursor = downloadManager.query(query);
            Intrinsics.checkNotNullExpressionValue(cursor, "downloadManager.query(query)");
            boolean found = cursor.moveToFirst();
            int status = found ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : 0;
            // Stop polling once the download has succeeded, failed or is gone.
            boolean downloading = found && status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED;
            switch (status) {
                case 1:
                    viewer.pendingTitle = "Pending";
                    break;
                case 2:
                    viewer.pendingTitle = "Downloading...";
                    break;
                case 4:
                    viewer.pendingTitle = "Paused";
                    break;
                case 8:
                    String directoryPath = String.valueOf(file);
                    String separator = String.valueOf(File.separator);
                    String substring = url.substring(StringsKt.lastIndexOf(url, "/", StringsKt.getLastIndex(url), false) + 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                    viewer.pendingTitle = "Photo downloaded successfully in " + directoryPath + separator + substring;
                    break;
                case 16:
                    viewer.pendingTitle = "Download has been failed, please try again";
                    break;
                default:
                    viewer.pendingTitle = "There's nothing to download";
                    break;
            }
            if (!Intrinsics.areEqual(viewer.pendingTitle, viewer.pendingPath)) {
                viewer.runOnUiThread(new UiUpdateRunnable(viewer));
                viewer.pendingPath = viewer.pendingTitle == null ? "" : viewer.pendingTitle;
            }
            cursor.close();
            if (!downloading) {
                return;
            }
        }
    }

    /**
     * Pop-up variant, so kind is 1.
     */
    public DownloadProgressRunnable(DownloadManager downloadManager, DownloadManager.Query query, ShareDownloadPopUpView shareDownloadPopUpView, String str, File file) {
        this.kind = 1;
        this.downloadManager = downloadManager;
        this.query = query;
        this.viewer = shareDownloadPopUpView;
        this.url = str;
        this.directory = file;
    }

    /**
     * Viewer variant, so kind is 0.
     */
    public DownloadProgressRunnable(DownloadManager downloadManager, DownloadManager.Query query, PhotoSimpleViewer photoSimpleViewer, String str, File file) {
        this.kind = 0;
        this.downloadManager = downloadManager;
        this.query = query;
        this.viewer = photoSimpleViewer;
        this.url = str;
        this.directory = file;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                trackViewerDownload();
                return;
            default:
                trackPopUpDownload();
                return;
        }
    }
}
