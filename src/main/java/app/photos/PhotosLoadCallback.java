/*
 * Bundles three PhotosFragment callbacks: pull-to-refresh, the Parse count of newly added photos,
 * and the end-of-list signal from EndlessScrollListener. A refresh clears the fragment's lists and
 * rebuilds the adapter. A count above 1 starts a fetch of the newest accepted photo, which
 * ParseFetchCallback kind 2 handles. The end-of-list call queries the next page using the current
 * year filter.
 */
package app.photos;

import android.os.Handler;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvovio.pmore.R;
import com.parse.CountCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PhotosLoadCallback implements OnFinishListener, SwipeRefreshLayout.OnRefreshListener, CountCallback {
    public final PhotosFragment fragment;
    public PhotosLoadCallback(PhotosFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        PhotosFragment photosFragment = fragment;
        int ignored = PhotosFragment.ZERO;
        Intrinsics.checkNotNullParameter(photosFragment, "this$0");
        fragment.getPhotosCells().clear();
        fragment.getPhotosCredits().clear();
        fragment.fetchPhotos();
        photosFragment.checkForNewPhotos();
        // The new adapter wraps the just-cleared photosCells list by reference, and the
        // RecyclerView is switched to it.
        photosFragment.setAdapter(new PhotosAdapter(photosFragment.getPhotosCells()));
        photosFragment.getPhotosrv().setAdapter(fragment.getAdapter());
        ((SwipeRefreshLayout) fragment.getRootView().findViewById(R.id.swipephotos)).setRefreshing(false);
    }

    @Override
    public void done(int count, ParseException e) {
        int ignored = PhotosFragment.ZERO;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        // photosPage is reused to carry this count into the alert text built by ParseFetchCallback
        // kind 2.
        this.fragment.photosPage = count;
        Log.d("Count of Photos", String.valueOf(count));
        Log.d("In-App Alerts:", "Photos Alerts are On and I counted how many photos are added since the last visit");
        // A count of 0 or 1 shows no alert and fetches nothing.
        if (count > 1) {
            ParseQuery query = new ParseQuery<>(this.fragment.getClassName());
            query.orderByDescending("createdAt");
            query.whereEqualTo("Accept", true);
            query.getFirstInBackground(new ParseFetchCallback(this.fragment, 2));
        }
    }

    @Override
    public void onFinish() {
        int ignored = PhotosFragment.ZERO;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        PhotosAdapter adapter = this.fragment.getAdapter();
        // Handler.post queues the runnable on this thread's Looper, so it runs after onFinish
        // returns and after itemCount below has been read.
        new Handler().post(new UiUpdateRunnable(adapter));
        ArrayList<String> arrayList = new ArrayList<>();
        // Fresh lists replace the fragment's page buffers before the next page is queried.
        this.fragment.photosUrls = arrayList;
        ArrayList arrayList2 = new ArrayList<>();
        this.fragment.loadMorePhotosCells = arrayList2;
        int itemCount = this.fragment.getAdapter().getItemCount();
        ParseQuery query = new ParseQuery<>(this.fragment.getClassName());
        // Example: with 50 items in the adapter, the query skips 50 rows and asks for at most 101;
        // the count includes any null loading row.
        query.setSkip(itemCount);
        query.setLimit(itemCount + 51);
        // NETWORK_ELSE_CACHE tries the server first and falls back to Parse's local query cache.
        query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("Accept", true);
        query.orderByDescending("createdAt");

        // An unset filter reads as "All", which adds no year condition. "<2004" compares Year
        // numerically, and any other value must equal Year as a number.
        if (!Intrinsics.areEqual(this.fragment.getSharedPreferences().getString(this.fragment.getPassOptions(), "All"), "All")) {
            if (!Intrinsics.areEqual(this.fragment.getSharedPreferences().getString(this.fragment.getPassOptions(), "All"), "<2004")) {
                // Integer.valueOf throws NumberFormatException if the stored option is not All,
                // not <2004 and not a number.
                query.whereEqualTo("Year", Integer.valueOf(this.fragment.getSharedPreferences().getString(this.fragment.getPassOptions(), "All")));
            } else {
                query.whereLessThan("Year", 2004);
            }
        }
        // Results go to PhotosFindCallback with kind 1.
        query.findInBackground(new PhotosFindCallback(this.fragment, 1));
    }
}
