/*
 * Positive-button listener for the storage-permission rationale dialog. It asks for
 * WRITE_EXTERNAL_STORAGE with request code 1 and then finishes the activity that showed the
 * dialog. kind is set by the constructor overload and says whether that activity is a
 * PhotoSimpleViewer (0) or a ShareDownloadPopUpView (1); onClick dispatches on it.
 */
package app.photos;

import android.content.DialogInterface;

import com.velvovio.pmore.photos.PhotoSimpleViewer;
import com.velvovio.pmore.photos.ShareDownloadPopUpView;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The activity that asks for the permission and is then finished; its runtime type matches
     * kind.
     */
    public final Object viewer;

    public final int kind;

    private void requestPermissionFromViewer(DialogInterface dialogInterface, int which) {
        PhotoSimpleViewer photoSimpleViewer = (PhotoSimpleViewer) viewer;
        int none = PhotoSimpleViewer.NONE;
        Intrinsics.checkNotNullParameter(photoSimpleViewer, "this$0");
        ActivityCompat.requestPermissions(photoSimpleViewer, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        photoSimpleViewer.finish();
    }

    private void requestPermissionFromPopUp(DialogInterface dialogInterface, int which) {
        ShareDownloadPopUpView shareDownloadPopUpView = (ShareDownloadPopUpView) viewer;
        int zero = ShareDownloadPopUpView.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(shareDownloadPopUpView, "this$0");
        // Same steps as requestPermissionFromViewer, for the pop-up activity.
        ActivityCompat.requestPermissions(shareDownloadPopUpView, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        shareDownloadPopUpView.finish();
    }

    public PermissionDialogClickListener(PhotoSimpleViewer photoSimpleViewer) {
        this.kind = 0;
        this.viewer = photoSimpleViewer;
    }

    public PermissionDialogClickListener(ShareDownloadPopUpView shareDownloadPopUpView) {
        this.kind = 1;
        this.viewer = shareDownloadPopUpView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                requestPermissionFromViewer(dialogInterface, i);
                return;
            default:
                requestPermissionFromPopUp(dialogInterface, i);
                return;
        }
    }
}
