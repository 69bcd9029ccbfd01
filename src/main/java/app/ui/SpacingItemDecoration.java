/*
 * Spaces RecyclerView items through their item offsets. Every item gets left and top spacing. Only
 * the last item, last column or last row also gets right or bottom spacing, so the gap between
 * neighbours is one spacing wide and the outer edges match it. The layout type is either given to
 * the constructor or, when it is -1, detected once from the layout manager and stored back into
 * layoutType.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private static final int NORMAL = 0;
    private static final int STAGGERED = 1;
    private static final int GRIDLAYOUT = 2;
    public final int spacing;
    /**
     * Mutable so that -1 can be replaced on the first getItemOffsets call. A GridLayoutManager
     * resolves to GRIDLAYOUT, a manager that scrolls horizontally to NORMAL, and any other manager
     * to STAGGERED.
     */
    public int layoutType;

    @Override public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        // Position of the holder within its own adapter, -1 when it is not bound
        int viewPosition = -1;
        if (parent.getAdapter() != null) {
            // Stays -1 when there is no adapter. getAdapterPosition also gives -1 for an unbound
            // holder, and -1 matches itemCount-1 only when itemCount is 0.
            viewPosition = viewHolder.getAdapterPosition();
        }

        final int itemCount = state.getItemCount();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // -1 means: pick the type from the layout manager
        if (layoutType == -1)
            layoutType = (layoutManager instanceof GridLayoutManager) ? GRIDLAYOUT :
                    (layoutManager.canScrollHorizontally()) ? NORMAL : STAGGERED;

        // Values other than 0, 1 or 2 match no case, so the offsets are left untouched.
        switch (layoutType) {
            case NORMAL -> {
                rect.left = spacing;
                // Horizontal row: left spacing on every item plus right spacing on the last one
                // gives single-width gaps and equal end margins.
                rect.right = (viewPosition == itemCount-1) ? spacing : 0;
                rect.top = spacing;
                rect.bottom = spacing;
            }
            case STAGGERED -> {
                rect.left = spacing;
                rect.right = spacing;
                rect.top = spacing;
                // Vertical list: top spacing on every item plus bottom spacing on the last one
                // gives single-width gaps and equal end margins.
                rect.bottom = (viewPosition == itemCount-1) ? spacing : 0;
            }
            case GRIDLAYOUT -> {
                // Applies when GRIDLAYOUT was passed explicitly but the manager is not a grid; the
                // switch exits without setting any offsets.
                if (!(layoutManager instanceof GridLayoutManager)) break;
                final int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                // Ceiling division gives the row count. For example, 7 items in 3 spans gives
                // (7+2)/3 = 3 rows.
                final int lastRow = (itemCount + spanCount - 1) / spanCount;

                rect.left = spacing;
                // The column is the position modulo the span count. For example, position 5 with 3
                // spans gives 5 % 3 = 2 = spanCount-1, the rightmost column.
                rect.right = ((viewPosition % spanCount) == spanCount-1) ? spacing : 0;
                rect.top = spacing;
                // For example, with 7 items in 3 spans, position 6 is in row 6/3 = 2 = lastRow-1
                // and gets bottom spacing, while position 5 is in row 1 and gets none.
                rect.bottom = ((viewPosition / spanCount) == lastRow-1) ? spacing : 0;
            }
        }
    }


    /**
     * Pass 0, 1 or 2 for a fixed layout type, or -1 to detect it from the layout manager on first
     * use.
     */
    public SpacingItemDecoration(int spacing, int layoutType) {
        this.spacing = spacing;
        this.layoutType = layoutType;
    }
}
