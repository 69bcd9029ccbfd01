package app.photos;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.velvovio.pmore.photos.ShareDownloadPopUpView;

/**
 * Action 0 closes the popup, 1 shares the URL as plain text, and any other value saves the photo.
 */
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
                w2.p_2.e(this.popup, "this$0");

                this.popup.onBackPressed();
                return;
            }
            case 1: {
                int ignored = ShareDownloadPopUpView.ZERO_VALUE;
                w2.p_2.e(this.popup, "this$0");
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", "P-MORE");
                shareIntent.putExtra("android.intent.extra.TEXT", this.popup.getIntent().getStringExtra("shareurl"));

                // The chooser is started, and the popup closes right after.
                this.popup.startActivity(Intent.createChooser(shareIntent, "Share"));

                this.popup.onBackPressed();
                return;
            }
            default: {
                int ignored = ShareDownloadPopUpView.ZERO_VALUE;
                w2.p_2.e(this.popup, "this$0");
                // runtime storage permission is only needed on API 23 to 28
                if (Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT >= 29) {
                    ShareDownloadPopUpView shareDownloadPopUpView = this.popup;
                    String stringExtra = this.popup.getIntent().getStringExtra("shareurl");

                    // A missing "shareurl" extra becomes an empty string.
                    shareDownloadPopUpView.startDownload(stringExtra != null ? stringExtra : "");
                } else if (e0.a_2.a(this.popup, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    if (d0.a_2.e(this.popup, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // The dialog offers Allow, handled by PermissionDialogClickListener, and
                        // Deny, which only cancels.
                        androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(this.popup);
                        AlertController.b_2 alertController = builder.a;
                        alertController.d = "Permission required";
                        alertController.f = "Permission required to save photos from the Web.";
                        PermissionDialogClickListener permissionDialogClickListener = new PermissionDialogClickListener(this.popup);
                        alertController.g = "Allow";
                        alertController.h = permissionDialogClickListener;
                        CancelDialogListener cancelDialogClickListener = CancelDialogListener.INSTANCE;



                        alertController.i = "Deny";
                        alertController.j = cancelDialogClickListener;
                        builder.a().show();
                    } else {
                        d0.a_2.d(this.popup, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    }
                } else {
                    ShareDownloadPopUpView shareDownloadPopUpView2 = this.popup;
                    String stringExtra2 = this.popup.getIntent().getStringExtra("shareurl");
                    // Same empty-string fallback as the branch above.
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
