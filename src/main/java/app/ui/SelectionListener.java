package app.ui;

/**
 * Three callbacks, each given the selection string it concerns.
 */
public interface SelectionListener {

    void onItemSelected(String selection);

    void onItemRangeChanged(String selection, int item0, int item1, int delta);

    void onItemDismissed(String selection);

}
