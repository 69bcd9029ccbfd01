/*
 * Watches a RecyclerView scroll downward and calls an OnFinishListener once the last visible item
 * comes within visibleThreshold positions of the end of the list. On each scroll event it reads
 * the last visible position from the layout manager into lastPosition and compares it with the
 * item count. It then sets loading, so the callback is not repeated while that flag stays set. The
 * listener field is public and must be assigned by the caller; when it is null the flag is still
 * set.
 */
package app.photos;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerView.LayoutManager layoutManager;
    public OnFinishListener listener;
    public boolean loading;
    /**
     * Default look-ahead for the linear constructor, counted in items.
     */
    public int visibleThreshold = 5;
    public int lastPosition;

    public EndlessScrollListener(GridLayoutManager gridLayoutManager) {
        this.layoutManager = gridLayoutManager;
        // A grid keeps five rows of look-ahead, so a span count of 3 gives a threshold of 15
        // items.
        this.visibleThreshold = gridLayoutManager.getSpanCount() * 5;
    }

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastItem2;
        // Upward scrolling, or no vertical movement, never triggers loading.
        if (dy <= 0) {
            return;
        }
        int totalItemCount = this.layoutManager.getItemCount();
        RecyclerView.LayoutManager mLayoutManager = this.layoutManager;
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) mLayoutManager;
            int[] firstItemPositions = sglm.findLastVisibleItemPositions(null);
            lastItem2 = 0;
            // Takes the largest last-visible position across all spans, because each span ends at
            // a different item.
            for (int index = 0; index < firstItemPositions.length; index++) {
                if (index == 0) {
                    lastItem2 = firstItemPositions[index];
                } else if (firstItemPositions[index] > lastItem2) {
                    lastItem2 = firstItemPositions[index];
                }
            }
            this.lastPosition = lastItem2;
        } else if (mLayoutManager instanceof GridLayoutManager) {
            // GridLayoutManager is tested before LinearLayoutManager because it is a subclass of
            // it.
            lastItem2 = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            this.lastPosition = lastItem2;
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastItem2 = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            this.lastPosition = lastItem2;
        }
        // Example: with 40 items and a threshold of 5, the callback fires once the last visible
        // position reaches 35, since 40 <= 35 + 5.
        if (!this.loading && totalItemCount <= this.lastPosition + this.visibleThreshold) {
            OnFinishListener listener = this.listener;
            if (listener != null) {
                listener.onFinish();
            }
            this.loading = true;
        }
    }
}
