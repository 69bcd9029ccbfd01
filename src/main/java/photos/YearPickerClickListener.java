/*
 * One instance is attached per button, and action tells them apart. The picker supplies the
 * preferences, the chosen year and index, and the closing.
 */
package photos;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.velvovio.pmore.photos.YearPickerView;

/**
 * Buttons of the year picker. Action 1 (Done) stores the chosen year under "photosoptionsyear" and
 * its wheel index under "photosoptionsyearindex" and returns RESULT_OK; any other action (Cancel,
 * a tap on the background) closes the picker without a result.
 */
public final class YearPickerClickListener implements View.OnClickListener {
    public final YearPickerView picker;
    public final int action;

    public YearPickerClickListener(YearPickerView picker, int action) {
        this.picker = picker;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 1) {
            SharedPreferences.Editor edit = this.picker.getSharedPreferences().edit();
            edit.putString("photosoptionsyear", this.picker.getSelectedYear());
            edit.putInt("photosoptionsyearindex", this.picker.getSelectedIndex());
            // apply updates memory at once and writes to disk in the background, so the click
            // doesn't wait on storage.
            edit.apply();
            // Set before onBackPressed below, so the result is already recorded when the picker
            // closes.
            this.picker.setResult(Activity.RESULT_OK);
        }
        // Both close through the picker's slide-out.
        this.picker.onBackPressed();
    }
}
