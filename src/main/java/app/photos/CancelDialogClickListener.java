/*
 * Shared dialog button listener whose only action is to cancel the dialog it was clicked in; the
 * Deny button of the save-permission dialog uses INSTANCE.
 */
package app.photos;

import android.content.DialogInterface;

import com.velvovio.pmore.photos.PhotoSimpleViewer;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int none = PhotoSimpleViewer.NONE;
        dialogInterface.cancel();
    }
}
