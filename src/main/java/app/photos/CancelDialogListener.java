/*
 * Shared, stateless dialog button handler that only cancels its own dialog; the storage permission
 * prompt uses it as the Deny button.
 */
package app.photos;

import android.content.DialogInterface;

import com.velvovio.pmore.photos.ShareDownloadPopUpView;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int ignored = ShareDownloadPopUpView.ZERO_VALUE;
        // Cancelling, rather than dismissing, also fires any cancel listener set on the dialog.
        dialogInterface.cancel();
    }
}
