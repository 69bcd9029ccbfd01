/*
 * Contract for a labeled loader returning a string PhotosCallback.
 */
package app.contracts;

import app.callbacks.PhotosCallback;

public interface Loader {

    interface Callback {
    }

    PhotosCallback<String> load();

    void register(Callback callback);

    String getLabel();
}
