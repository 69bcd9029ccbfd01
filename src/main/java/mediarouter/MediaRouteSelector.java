/*
 * Wraps a Bundle and loads its category list lazily. fromBundle and EMPTY leave the list null, and
 * ensureControlCategories fills it on the first equals, hashCode, toString or matchesSelector
 * call. updateDiscoveryRequest builds selectors with the list already set.
 */
package mediarouter;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

/**
 * The control categories a client asks routes for, carried in a bundle under "controlCategories".
 * The list is read from the bundle on first use (ensureControlCategories). Two selectors are equal
 * when their categories are equal, in order.
 */
public final class MediaRouteSelector {
    public static final String KEY_CONTROL_CATEGORIES = "controlCategories";

    /** Selects no route. */
    public static final MediaRouteSelector EMPTY = new MediaRouteSelector(new Bundle(), null);

    public final Bundle mBundle;
    public List<String> mControlCategories;

    public MediaRouteSelector(Bundle bundle, List<String> controlCategories) {
        this.mBundle = bundle;
        this.mControlCategories = controlCategories;
    }

    /** A null bundle gives a null selector. */
    public static MediaRouteSelector fromBundle(Bundle bundle) {
        return bundle != null ? new MediaRouteSelector(bundle, null) : null;
    }

    public void ensureControlCategories() {
        if (mControlCategories == null) {
            mControlCategories = mBundle.getStringArrayList(KEY_CONTROL_CATEGORIES);
            // A missing key and an empty list both become the same immutable empty list, so a
            // selector over an empty bundle equals EMPTY.
            if (mControlCategories == null || mControlCategories.isEmpty()) {
                mControlCategories = Collections.emptyList();
            }
        }
    }

    public Bundle asBundle() {
        return mBundle;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MediaRouteSelector)) {
            return false;
        }
        MediaRouteSelector selector = (MediaRouteSelector) other;
        // Both sides are loaded first, since either may still hold a null list; order counts, so
        // [a, b] and [b, a] differ.
        ensureControlCategories();
        selector.ensureControlCategories();
        return mControlCategories.equals(selector.mControlCategories);
    }

    @Override
    public int hashCode() {
        ensureControlCategories();
        // Consistent with equals, which compares the same lists.
        return mControlCategories.hashCode();
    }

    @Override
    public String toString() {
        ensureControlCategories();
        return "MediaRouteSelector{ controlCategories=" + mControlCategories + " }";
    }
}
