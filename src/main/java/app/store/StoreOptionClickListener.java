/*
 * Handles taps in the store pop-up: each listener carries a fixed option code, and a tap either
 * marks one of five stores as the pending choice or saves that choice. Selecting writes a store
 * index, title and URL into public fields of the StorePopUpView and checks the matching radio
 * button while clearing the other four. Saving reads those same fields back, writes them to
 * preferences, sends a local broadcast named store-selector and calls onBackPressed, so a
 * selection tap must come before the save tap for its store to be the one stored.
 */
package app.store;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velvovio.pmore.R;
import com.velvovio.pmore.store.StorePopUpView;

/**
 * One class serves every option in the pop-up; its behaviour depends only on the option code given
 * to the constructor.
 */
public final class StoreOptionClickListener implements View.OnClickListener{
    // 1 saves the selection; every other value selects one of the stores.
    public final int option;
    /**
     * Owns the selection fields and the radio buttons; the listener assigns its fields directly
     * instead of going through methods.
     */
    public final StorePopUpView popUpView;

    /**
     * Nothing checks option here: codes without their own case fall to the default branch and
     * select the store at index 4.
     */
    public StoreOptionClickListener(StorePopUpView popUpView, int option){
        this.option = option;
        this.popUpView = popUpView;
    }

    @Override
    public void onClick(View v) {
        // Case labels are matched by value, not by position, so an option of 1 still reaches the
        // save branch even though default sits above it; default ends in break, so it never falls
        // through into saving.
        switch(option){
            // Codes 2 and 3 both select store index 0; the two branches are identical, so a change
            // to one must be copied into the other, and the same holds for each later pair.
            case 2:
                StorePopUpView storePopUpView = this.popUpView;
                // storeIndex, storeTitle and storeUrl must be set together, because the save
                // branch persists all three as one choice; the index follows the order in which
                // the five radio buttons are set in every branch, so index 0 is the first button
                // listed.
                storePopUpView.storeIndex = 0;
                storePopUpView.storeTitle = "PARAMORE STORE";
                // The radio buttons are kept exclusive by hand: each branch checks one and
                // unchecks the other four, so adding a store means a new branch plus a new
                // setChecked line in every existing branch.
                storePopUpView.storeUrl = "http://smarturl.it/paramore.store";
                ((AppCompatRadioButton)storePopUpView.findViewCached(R.id.paramorestoreradio)).setChecked(true);
                ((AppCompatRadioButton)storePopUpView.findViewCached(R.id.urbanoutfittersradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView.findViewCached(R.id.hottopicradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView.findViewCached(R.id.grindstoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView.findViewCached(R.id.impericonradio)).setChecked(false);
                break;
            case 3:
                StorePopUpView storePopUpView2 = this.popUpView;
                storePopUpView2.storeIndex = 0;
                storePopUpView2.storeTitle = "PARAMORE STORE";
                storePopUpView2.storeUrl = "http://smarturl.it/paramore.store";
                ((AppCompatRadioButton)storePopUpView2.findViewCached(R.id.paramorestoreradio)).setChecked(true);
                ((AppCompatRadioButton)storePopUpView2.findViewCached(R.id.urbanoutfittersradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView2.findViewCached(R.id.hottopicradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView2.findViewCached(R.id.grindstoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView2.findViewCached(R.id.impericonradio)).setChecked(false);
                break;
            // Codes 4 and 5 select store index 1, the second radio button.
            case 4:
                StorePopUpView storePopUpView3 = this.popUpView;
                storePopUpView3.storeIndex = 1;
                storePopUpView3.storeTitle = "URBAN OUTFITTERS";
                storePopUpView3.storeUrl = "https://www.urbanoutfitters.com/search?q=paramore";
                ((AppCompatRadioButton)storePopUpView3.findViewCached(R.id.paramorestoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView3.findViewCached(R.id.urbanoutfittersradio)).setChecked(true);
                ((AppCompatRadioButton)storePopUpView3.findViewCached(R.id.hottopicradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView3.findViewCached(R.id.grindstoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView3.findViewCached(R.id.impericonradio)).setChecked(false);
                break;
            case 5:
                StorePopUpView storePopUpView4 = this.popUpView;
                storePopUpView4.storeIndex = 1;
                storePopUpView4.storeTitle = "URBAN OUTFITTERS";
                storePopUpView4.storeUrl = "https://www.urbanoutfitters.com/search?q=paramore";
                ((AppCompatRadioButton)storePopUpView4.findViewCached(R.id.paramorestoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView4.findViewCached(R.id.urbanoutfittersradio)).setChecked(true);
                ((AppCompatRadioButton)storePopUpView4.findViewCached(R.id.hottopicradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView4.findViewCached(R.id.grindstoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView4.findViewCached(R.id.impericonradio)).setChecked(false);
                break;
            // Codes 6 and 7 select store index 2, the third radio button.
            case 6:
                StorePopUpView storePopUpView5 = this.popUpView;
                storePopUpView5.storeIndex = 2;
                storePopUpView5.storeTitle = "HOT TOPIC";
                storePopUpView5.storeUrl = "https://www.hottopic.com/band-merch/shop-by-artist/paramore";
                ((AppCompatRadioButton)storePopUpView5.findViewCached(R.id.paramorestoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView5.findViewCached(R.id.urbanoutfittersradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView5.findViewCached(R.id.hottopicradio)).setChecked(true);
                ((AppCompatRadioButton)storePopUpView5.findViewCached(R.id.grindstoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView5.findViewCached(R.id.impericonradio)).setChecked(false);
                break;
            case 7:
                StorePopUpView storePopUpView6 = this.popUpView;
                storePopUpView6.storeIndex = 2;
                storePopUpView6.storeTitle = "HOT TOPIC";
                storePopUpView6.storeUrl = "https://www.hottopic.com/band-merch/shop-by-artist/paramore";
                ((AppCompatRadioButton)storePopUpView6.findViewCached(R.id.paramorestoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView6.findViewCached(R.id.urbanoutfittersradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView6.findViewCached(R.id.hottopicradio)).setChecked(true);
                ((AppCompatRadioButton)storePopUpView6.findViewCached(R.id.grindstoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView6.findViewCached(R.id.impericonradio)).setChecked(false);
                break;
            // Codes 8 and 9 select store index 3, the fourth radio button.
            case 8:
                StorePopUpView storePopUpView7 = this.popUpView;
                storePopUpView7.storeIndex = 3;
                storePopUpView7.storeTitle = "GRINDSTORE";
                storePopUpView7.storeUrl = "https://www.grindstore.com/bands/paramore";
                ((AppCompatRadioButton)storePopUpView7.findViewCached(R.id.paramorestoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView7.findViewCached(R.id.urbanoutfittersradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView7.findViewCached(R.id.hottopicradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView7.findViewCached(R.id.grindstoreradio)).setChecked(true);
                ((AppCompatRadioButton)storePopUpView7.findViewCached(R.id.impericonradio)).setChecked(false);
                break;
            case 9:
                StorePopUpView storePopUpView8 = this.popUpView;
                storePopUpView8.storeIndex = 3;
                storePopUpView8.storeTitle = "GRINDSTORE";
                storePopUpView8.storeUrl = "https://www.grindstore.com/bands/paramore";
                ((AppCompatRadioButton)storePopUpView8.findViewCached(R.id.paramorestoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView8.findViewCached(R.id.urbanoutfittersradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView8.findViewCached(R.id.hottopicradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView8.findViewCached(R.id.grindstoreradio)).setChecked(true);
                ((AppCompatRadioButton)storePopUpView8.findViewCached(R.id.impericonradio)).setChecked(false);
                break;
            // Code 0, like any unhandled code in default below, selects store index 4, the last
            // radio button.
            case 0:
                StorePopUpView storePopUpView9 = this.popUpView;
                storePopUpView9.storeIndex = 4;
                storePopUpView9.storeTitle = "IMPERICON";
                storePopUpView9.storeUrl = "https://www.impericon.com/en/paramore.html";
                ((AppCompatRadioButton)storePopUpView9.findViewCached(R.id.paramorestoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView9.findViewCached(R.id.urbanoutfittersradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView9.findViewCached(R.id.hottopicradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView9.findViewCached(R.id.grindstoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView9.findViewCached(R.id.impericonradio)).setChecked(true);
                break;
            default:
                StorePopUpView storePopUpView10 = this.popUpView;
                storePopUpView10.storeIndex = 4;
                storePopUpView10.storeTitle = "IMPERICON";
                storePopUpView10.storeUrl = "https://www.impericon.com/en/paramore.html";
                ((AppCompatRadioButton)storePopUpView10.findViewCached(R.id.paramorestoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView10.findViewCached(R.id.urbanoutfittersradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView10.findViewCached(R.id.hottopicradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView10.findViewCached(R.id.grindstoreradio)).setChecked(false);
                ((AppCompatRadioButton)storePopUpView10.findViewCached(R.id.impericonradio)).setChecked(true);
                break;
            // Saves whatever the three fields hold right now, so if no store was tapped since the
            // pop-up was set up, the values it already held are written unchanged.
            case 1:
                StorePopUpView storePopUpView12 = this.popUpView;
                // Each key is committed by its own edit and apply(); apply() updates the in-memory
                // preferences at once and writes to disk in the background.
                storePopUpView12.requirePreferences().edit().putString("STORETITLE", storePopUpView12.storeTitle).apply();
                storePopUpView12.requirePreferences().edit().putString("STOREURL", storePopUpView12.storeUrl).apply();
                storePopUpView12.requirePreferences().edit().putInt("STORESELECTOR", storePopUpView12.storeIndex).apply();
                // The broadcast is sent only after all three writes are applied in memory, so a
                // receiver that reads these preferences when store-selector arrives sees the new
                // store; the pop-up itself serves as the Context.
                LocalBroadcastManager.getInstance(storePopUpView12).sendBroadcast(new Intent("store-selector"));
                // Comes last, so the pop-up is left only after the choice has been saved and
                // announced.
                storePopUpView12.onBackPressed();
                break;
        }
    }
}
