/*
 * Click handler for the photos filter pop-up; action chooses what a click does. Action 0 opens
 * YearPickerView for a result with request code 1. Action 1 saves the chosen year, sends a local
 * broadcast named custom-event-name and closes the pop-up. Any other value just closes it.
 */
package app.photos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvovio.pmore.photos.PhotosPopUpView;
import com.velvovio.pmore.photos.YearPickerView;

import kotlin.jvm.internal.Intrinsics;

public final class PhotosPopUpClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final PhotosPopUpView popup;

    public PhotosPopUpClickListener(PhotosPopUpView photosPopUpView, int action) {
        this.action = action;
        this.popup = photosPopUpView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int ignored = PhotosPopUpView.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(this.popup, "this$0");
                this.popup.startActivityForResult(new Intent(this.popup, YearPickerView.class), 1);
                return;
            }
            case 1: {
                int ignored = PhotosPopUpView.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(this.popup, "this$0");
                Intent intent = new Intent("custom-event-name");
                SharedPreferences.Editor edit = this.popup.getPreferences().edit();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so receivers of the broadcast sent next already read the new year.
                edit.putString("photosoptionsyear", this.popup.selectedYear);
                edit.apply();
                LocalBroadcastManager.getInstance(this.popup).sendBroadcast(intent);
                this.popup.onBackPressed();
                return;
            }
            default: {
                int ignored = PhotosPopUpView.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(this.popup, "this$0");
                this.popup.onBackPressed();
                return;
            }
        }
    }
}
