/*
 * Turns the ParseObject rows of a Parse query into photo URLs and credit strings held by
 * PhotosFragment and its PhotosAdapter. For each row the URL comes from the column named by the
 * fragment's getClassName(), and the credit from a credit column, defaulting to N/A. The
 * first-page path adds to the fragment's photosCells and photosCredits lists. The further-page
 * path gathers URLs in loadMorePhotosCells, then replaces the adapter's trailing entry with them
 * and clears the scroll listener's loading flag.
 */
package app.photos;

import android.util.Log;
import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parse query callback for PhotosFragment. Kind 0 fills the first page, and any other kind appends
 * a further page. On error the first page only logs and hides the progress bar.
 */
public final class PhotosFindCallback implements FindCallback<ParseObject> {
    /**
     * Fragment whose lists, adapter and scroll listener receive the results.
     */
    public final PhotosFragment fragment;

    public final int kind;

    /**
     * Dispatches on kind; done() forwards every Parse result here.
     */
    public final void onPhotosFound(List list, ParseException parseException) {
        switch (this.kind) {
            case 0:
                showPhotos(list, parseException);
                return;
            default:
                appendMorePhotos(list, parseException);
                return;
        }
    }

    private void showPhotos(List list, ParseException parseException) {
        PhotosFragment photosFragment = this.fragment;
        int zero = PhotosFragment.ZERO;
        Intrinsics.checkNotNullParameter(photosFragment, "this$0");
        // The progress bar is hidden whatever the result, an empty page or an error included.
        photosFragment.getPhotosrvprogressbar().setVisibility(View.GONE);
        if (parseException == null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // ParseObject.getString gives null for a missing or non-string value, and
                // checkNotNull then throws, so every row must carry the URL column as a string.
                String string = ((ParseObject) list.get(i)).getString(photosFragment.getClassName());
                Intrinsics.checkNotNull(string);
                // photourl and photocredits are fragment fields reused as scratch for each row;
                // after the loop they hold the last row's values.
                photosFragment.photourl = string;
                String credit;
                if (((ParseObject) list.get(i)).has("credit")) {
                    credit = ((ParseObject) list.get(i)).getString("credit");
                    // A credit key that is present but null or not a string makes this check throw
                    // instead of falling back to N/A.
                    Intrinsics.checkNotNull(credit);
                } else {
                    credit = "N/A";
                }
                photosFragment.photocredits = credit;
                ArrayList<String> photosCells = photosFragment.getPhotosCells();
                String photoUrl = photosFragment.photourl;
                if (photoUrl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photourl");
                    throw null;
                }
                // URL and credit are appended together, so index i of photosCells matches index i
                // of photosCredits.
                photosCells.add(photoUrl);
                ArrayList<String> photosCredits = photosFragment.getPhotosCredits();
                String photoCredit = photosFragment.photocredits;
                if (photoCredit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photocredits");
                    throw null;
                }
                photosCredits.add(photoCredit);
                // The refresh runs once per object.
                photosFragment.getAdapter().notifyDataSetChanged();
            }
            return;
        }
        // An error is only logged under tag score; the lists are left as they were.
        Log.d("score", Intrinsics.stringPlus("Error: ", parseException.getMessage()));
    }

    /**
     * Unlike showPhotos, this updates the adapter even on error: the trailing entry is still
     * removed and loading is still reset.
     */
    private void appendMorePhotos(List list, ParseException parseException) {
        PhotosFragment photosFragment = this.fragment;
        int zero = PhotosFragment.ZERO;
        Intrinsics.checkNotNullParameter(photosFragment, "this$0");
        if (parseException == null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String string = ((ParseObject) list.get(i)).getString(photosFragment.getClassName());
                Intrinsics.checkNotNull(string);
                photosFragment.photourl = string;
                String credit;
                if (((ParseObject) list.get(i)).has("credit")) {
                    credit = ((ParseObject) list.get(i)).getString("credit");
                    Intrinsics.checkNotNull(credit);
                } else {
                    credit = "N/A";
                }
                photosFragment.photocredits = credit;
                // Credits go straight into the fragment's list, while URLs collect in
                // loadMorePhotosCells and reach the adapter only after the loop.
                ArrayList<String> photosCredits = photosFragment.getPhotosCredits();
                String photoCredit = photosFragment.photocredits;
                if (photoCredit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photocredits");
                    throw null;
                }
                photosCredits.add(photoCredit);
                // loadMorePhotosCells must already be set on the fragment, or this throws.
                ArrayList<String> morePhotos = photosFragment.loadMorePhotosCells;
                if (morePhotos == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMorePhotosCells");
                    throw null;
                }
                String photoUrl = photosFragment.photourl;
                if (photoUrl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photourl");
                    throw null;
                }
                morePhotos.add(photoUrl);
            }
        } else {
            Log.d("score", Intrinsics.stringPlus("Error: ", parseException.getMessage()));
        }
        // Drop the trailing loading cell before appending the new page.
        PhotosAdapter adapter = photosFragment.getAdapter();
        // The last entry is removed whatever it holds, and an empty list skips the removal; e.g.
        // 21 entries become 20 and notifyItemRangeRemoved(20, 1) reports the removed slot.
        if (adapter.photoUrls.size() != 0) {
            ArrayList<String> photoUrls = adapter.photoUrls;
            photoUrls.remove(photoUrls.size() - 1);
            int removedIndex = adapter.photoUrls.size();
            adapter.notifyItemRangeRemoved(removedIndex, 1);
        }
        PhotosAdapter refreshedAdapter = photosFragment.getAdapter();
        ArrayList<String> morePhotoUrls = photosFragment.loadMorePhotosCells;
        if (morePhotoUrls == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadMorePhotosCells");
            throw null;
        }
        // The whole of loadMorePhotosCells is appended after the remaining entries.
        refreshedAdapter.photoUrls.addAll(morePhotoUrls);
        refreshedAdapter.notifyDataSetChanged();
        photosFragment.getAdapter().notifyDataSetChanged();
        // Resets the scroll listener's loading flag on both the success and the error path.
        photosFragment.getScrollListener().loading = false;
    }

    public PhotosFindCallback(PhotosFragment photosFragment, int i) {
        this.kind = i;
        this.fragment = photosFragment;
    }

    @Override
    public final void done(List<ParseObject> list, ParseException parseException) {
        // Parse hands over the rows found and a ParseException, null on success.
        onPhotosFound(list, parseException);
    }
}
