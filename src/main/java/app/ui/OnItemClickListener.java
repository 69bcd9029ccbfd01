/*
 * Callback that receives a tapped item's view and its adapter position.
 */
package app.ui;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

}
