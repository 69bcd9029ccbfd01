/*
 * Click handler for the share-or-download pop-up; action chooses what a click does. Action 0
 * closes the pop-up. Action 1 opens the system share sheet with the shareurl extra as plain text
 * and then closes. Any other value downloads from the shareurl extra through the pop-up's
 * startDownload. On API 23 to 28 a download first needs the storage permission: if it is granted
 * the download starts at once, otherwise the user sees a rationale dialog or the system prompt and
 * this click starts no download.
 */
package app.photos;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velvovio.pmore.photos.ShareDownloadPopUpView;

import kotlin.jvm.internal.Intrinsics;

public final class ShareDownloadClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final ShareDownloadPopUpView popup;

    public ShareDownloadClickListener(ShareDownloadPopUpView shareDownloadPopUpView, int action) {
        this.action = action;
        this.popup = shareDownloadPopUpView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int ignored = ShareDownloadPopUpView.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(this.popup, "this$0");

                this.popup.onBackPressed();
                return;
            }
            case 1: {
                int ignored = ShareDownloadPopUpView.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(this.popup, "this$0");
                // ACTION_SEND with text/plain shares the URL string itself, and the chooser lets
                // the user pick an app each time.
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", "P-MORE");
                shareIntent.putExtra("android.intent.extra.TEXT", this.popup.getIntent().getStringExtra("shareurl"));

                this.popup.startActivity(Intent.createChooser(shareIntent, "Share"));

                // The pop-up closes right after the chooser is launched.
                this.popup.onBackPressed();
                return;
            }
            default: {
                int ignored = ShareDownloadPopUpView.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(this.popup, "this$0");
                // runtime storage permission is only needed on API 23 to 28
                if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT >= 29) {
                    ShareDownloadPopUpView shareDownloadPopUpView = this.popup;
                    String stringExtra = this.popup.getIntent().getStringExtra("shareurl");

                    // A missing shareurl extra is passed on as an empty string rather than null.
                    shareDownloadPopUpView.startDownload(stringExtra != null ? stringExtra : "");
                } else if (ContextCompat.checkSelfPermission(this.popup, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // The rationale check returns true after the user has denied the permission
                    // once. In that case the dialog's Allow button hands off to
                    // PermissionDialogClickListener and Deny cancels the dialog.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this.popup, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.popup);
                        builder.setTitle("Permission required");
                        builder.setMessage("Permission required to save photos from the Web.");
                        PermissionDialogClickListener permissionDialogClickListener = new PermissionDialogClickListener(this.popup);
                        builder.setPositiveButton("Allow", permissionDialogClickListener);
                        CancelDialogListener cancelDialogClickListener = CancelDialogListener.INSTANCE;



                        builder.setNegativeButton("Deny", cancelDialogClickListener);
                        builder.create().show();
                    } else {
                        // The result comes back to the activity's onRequestPermissionsResult with
                        // request code 1.
                        ActivityCompat.requestPermissions(this.popup, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    }
                } else {
                    // The permission is already granted, so the download starts the same way as on
                    // other API levels.
                    ShareDownloadPopUpView shareDownloadPopUpView2 = this.popup;
                    String stringExtra2 = this.popup.getIntent().getStringExtra("shareurl");
                    if (stringExtra2 == null) {
                        stringExtra2 = "";
                    }
                    shareDownloadPopUpView2.startDownload(stringExtra2);
                }
                return;
            }
        }
    }
}
