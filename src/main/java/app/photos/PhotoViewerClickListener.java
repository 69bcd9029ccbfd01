/*
 * Click handler for two buttons of PhotoSimpleViewer, chosen by kind. With 0 it shares the launch
 * intent's imageurl extra as plain text, and with any other value it saves the photo. Saving calls
 * the viewer's startDownload at once on API levels where no runtime permission is asked. Otherwise
 * it first checks WRITE_EXTERNAL_STORAGE and either shows a rationale dialog wired to
 * PermissionDialogClickListener and CancelDialogClickListener or asks the system directly.
 */
package app.photos;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velvovio.pmore.photos.PhotoSimpleViewer;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoViewerClickListener implements View.OnClickListener {
    public final PhotoSimpleViewer viewer;

    public final int kind;

    /**
     * Ends in startDownload or a permission request; a missing imageurl extra is passed to
     * startDownload as an empty string.
     */
    private void savePhoto(View view) {
        PhotoSimpleViewer photoSimpleViewer = this.viewer;
        int i = PhotoSimpleViewer.NONE;
        Intrinsics.checkNotNullParameter(photoSimpleViewer, "this$0");
        // Storage permission is only requested on API 23 to 28.
        if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT >= 29) {
            String stringExtra = photoSimpleViewer.getLaunchIntent().getStringExtra("imageurl");
            photoSimpleViewer.startDownload(stringExtra != null ? stringExtra : "");
        } else if (ContextCompat.checkSelfPermission(photoSimpleViewer, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // When the system says a rationale is due, the dialog explains first and its Allow
            // button makes the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(photoSimpleViewer, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(photoSimpleViewer);
                builder.setTitle("Permission required");
                builder.setMessage("Permission required to save photos from the Web.");
                PermissionDialogClickListener permissionDialogClickListener = new PermissionDialogClickListener(photoSimpleViewer);
                builder.setPositiveButton("Allow", permissionDialogClickListener);
                CancelDialogClickListener cancelDialogClickListener = CancelDialogClickListener.INSTANCE;
                builder.setNegativeButton("Deny", cancelDialogClickListener);
                builder.create().show();
                return;
            }
            // No rationale is needed, so the system is asked straight away; no download is started
            // in this method on this path.
            ActivityCompat.requestPermissions(photoSimpleViewer, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        } else {
            // The permission is already held, so the download starts at once.
            String imageUrl = photoSimpleViewer.getLaunchIntent().getStringExtra("imageurl");
            photoSimpleViewer.startDownload(imageUrl != null ? imageUrl : "");
        }
    }

    private void sharePhoto(View view) {
        PhotoSimpleViewer photoSimpleViewer = this.viewer;
        int i = PhotoSimpleViewer.NONE;
        Intrinsics.checkNotNullParameter(photoSimpleViewer, "this$0");
        // Any exception from building or starting the chooser is caught and dropped, so a failed
        // share shows nothing.
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            // A missing extra puts null in as the shared text here, not an empty string.
            Intent launchIntent = photoSimpleViewer.getIntent();
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "P-MORE");
            intent.putExtra("android.intent.extra.TEXT", launchIntent.getStringExtra("imageurl"));
            photoSimpleViewer.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
        }
    }

    /**
     * i becomes kind: 0 selects share, and anything else selects save.
     */
    public PhotoViewerClickListener(PhotoSimpleViewer photoSimpleViewer, int i) {
        this.kind = i;
        this.viewer = photoSimpleViewer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                sharePhoto(view);
                return;
            default:
                savePhoto(view);
                return;
        }
    }
}
