/*
 * Draws list dividers for a RecyclerView and reserves room for them. getItemOffsets adds the
 * divider size below each item, or above it in reverse layouts, and onDraw paints a drawable or a
 * paint-drawn line into that gap. In grids, positions map to row indexes and only the first item
 * of each row draws, so one divider spans the row. The last row gets neither offset nor divider
 * unless includeEdge is set. Sizes and side insets come from SizedDividerDecoration, which both
 * callbacks cast this to.
 */
package app.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;
import java.util.WeakHashMap;

import app.util.DividerDrawMode;

public abstract class BaseDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * When true, the last row also gets an offset and a divider; the Builder defaults it to false.
     */
    public boolean includeEdge;
    /**
     * Copied from the builder and only null-checked before sizing, so a null value makes both
     * callbacks throw.
     */
    public SpacingProvider offsetProvider;
    public PaintProvider paintProvider;
    public DrawableProvider drawableProvider;
    public SizeProvider sizeProvider;

    /**
     * A builder paint selects line drawing; otherwise the divider drawable is read from the
     * theme's listDivider attribute and paintProvider stays null.
     */
    public BaseDividerDecoration(Builder builder) {
        if (builder.paintProvider != null) {
            orientation = ORIENTATION_PAINT;
            paintProvider = builder.paintProvider;
        } else {
            orientation = ORIENTATION_DRAWABLE;
            TypedArray a = builder.context.obtainStyledAttributes(ATTRS);
            Drawable divider = a.getDrawable(0);
            // The TypedArray is recycled right after the one read, since the framework pools its
            // storage.
            a.recycle();
            drawableProvider = new DrawableHolder(divider);
            sizeProvider = null;
        }
        offsetProvider = builder.offsetProvider;
        includeEdge = builder.includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        int itemsInLastRow = getItemsInLastRow(parent);

        // Example: 7 single-span items in a 3-span grid leave 1 item in the last row, so positions
        // 0 to 5 get an offset and position 6 does not.
        if (includeEdge || pos < itemCount - itemsInLastRow) {
            int adjustedPos = adjustPosition(pos, parent);
            Objects.requireNonNull(offsetProvider);
            SizedDividerDecoration sizedDecoration = (SizedDividerDecoration) this;
            LinearLayoutManager llm;
            // A reversed linear layout stacks items from the bottom, so the gap goes above each
            // item instead of below.
            boolean isReverseLayout = (parent.getLayoutManager() instanceof LinearLayoutManager) && (llm = (LinearLayoutManager) parent.getLayoutManager()).getReverseLayout();
            // Sized by row index, so every item in a grid row reports the same size.
            int size = sizedDecoration.getDividerSize(adjustedPos, parent);
            if (isReverseLayout) {
                outRect.set(0, size, 0, 0);
            } else {
                outRect.set(0, 0, 0, size);
            }
        }
    }


    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter;
        // Without an adapter there is no item count, so nothing is drawn.
        if ((adapter = parent.getAdapter()) == null) {
            return;
        }

        int itemCount = adapter.getItemCount();
        int itemsInLastRow = getItemsInLastRow(parent);

        int childCount = parent.getChildCount();
        // children whose position is below the last handled one are skipped
        int lastPosition = -1;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            int position = parent.getChildAdapterPosition(child);
            if (position >= lastPosition) {
                if (includeEdge || position < itemCount - itemsInLastRow) {
                    boolean isSpan;
                    // in a grid, only the item at span index 0 draws the divider
                    if (parent.getLayoutManager() instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
                        isSpan = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, gridLayoutManager.getSpanCount()) > 0;
                    } else {
                        isSpan = false;
                    }

                    if (!isSpan) {
                        int adjustedPos = adjustPosition(position, parent);
                        Objects.requireNonNull(offsetProvider);
                        SizedDividerDecoration sizedDecoration = (SizedDividerDecoration) this;
                        Rect padding = new Rect(0, 0, 0, 0);

                        // Translations are added so dividers move with children that item
                        // animations are shifting.
                        int translationX = (int) child.getTranslationX();
                        int translationY = (int) child.getTranslationY();

                        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();

                        // Example: width 1080, padding 16 on each side, leading 72 and trailing 0
                        // give left 88 and right 1064.
                        padding.left = parent.getPaddingLeft() + sizedDecoration.offsets.getLeadingOffset(adjustedPos, parent) + translationX;
                        padding.right = parent.getWidth() - parent.getPaddingRight() - sizedDecoration.offsets.getTrailingOffset(adjustedPos, parent) + translationX;

                        int size = sizedDecoration.getDividerSize(adjustedPos, parent);

                        boolean isReverseLayout = false;
                        {
                            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                            LinearLayoutManager llm;
                            if (layoutManager instanceof LinearLayoutManager && (llm = (LinearLayoutManager) layoutManager).getReverseLayout()) {
                                isReverseLayout = true;
                            }
                        }

                        // LinearLayoutManager.VERTICAL equals 1, the same value as
                        // ORIENTATION_DRAWABLE, so the drawable mode gets a filled rect here;
                        // example: child bottom 100, no margin or translation, size 2 gives top
                        // 100 and bottom 102, the gap getItemOffsets reserved.
                        if (sizedDecoration.orientation == LinearLayoutManager.VERTICAL) {
                            if (isReverseLayout) {
                                padding.bottom = child.getTop() - lp.topMargin + translationY;
                                padding.top = padding.bottom - size;
                            } else {
                                padding.top = child.getBottom() + lp.bottomMargin + translationY;
                                padding.bottom = padding.top + size;
                            }
                        } else {
                            // In paint mode the rect collapses to one y at the middle of the gap,
                            // since a stroked line is centered on its path; example: size 4 and
                            // child bottom 100 give y 102, and the stroke covers 100 to 104.
                            int horizontalSize = size / 2;
                            if (isReverseLayout) {
                                padding.top = (child.getTop() - lp.topMargin) - horizontalSize + translationY;
                            } else {
                                padding.top = child.getBottom() + lp.bottomMargin + horizontalSize + translationY;
                            }
                            padding.bottom = padding.top;
                        }

                        // Case 0 paints the held drawable over the rect and case 1 draws a line
                        // with the held paint; DividerDrawMode decides which mode lands on which
                        // case.
                        switch (DividerDrawMode.ordinal(orientation)) {
                            case 0:
                                Drawable divider = ((DrawableHolder) drawableProvider).drawable;
                                divider.setBounds(padding);
                                divider.draw(canvas);
                                break;
                            case 1:
                                Paint paint = ((PaintHolder) paintProvider).paint;
                                canvas.drawLine(padding.left, padding.top, padding.right, padding.bottom, paint);
                                break;
                            case 2:
                                throw null;
                        }
                    }
                }
                // Recorded also for last-row and non-first-span children, so later children are
                // compared against it.
                lastPosition = position;
            }
        }
    }

    /**
     * Maps an adapter position to its grid row index so sizes and insets are chosen per row;
     * example: 3 single-span columns put item 4 in group 1. Other layouts return the position
     * unchanged.
     */
    public final int adjustPosition(int pos, RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            pos = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(pos, gridLayoutManager.getSpanCount());
        }
        return pos;
    }

    /**
     * Scans back from the last item to the nearest one at span index 0, which starts the last row,
     * and counts from there; example: 8 single-span items in 3 spans give row start 6, so 2.
     * Non-grid layouts and empty adapters give 1.
     */
    public final int getItemsInLastRow(RecyclerView parent) {
        int itemsInLastRow = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int itemCount = parent.getAdapter().getItemCount();
            for (int i = itemCount - 1; i >= 0; i--) {
                int spanIndex = lookup.getSpanIndex(i, spanCount);
                if (spanIndex == 0) {
                    itemsInLastRow = itemCount - i;
                    break;
                }
            }
        }
        return itemsInLastRow;

    }

    /**
     * Theme attributes read by the constructor; index 0 is the list divider drawable.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private static final int ORIENTATION_DRAWABLE = 1;
    private static final int ORIENTATION_PAINT = 2;

    /**
     * Set by the constructor to ORIENTATION_DRAWABLE or ORIENTATION_PAINT; onDraw uses it to pick
     * both the geometry and the draw call.
     */
    public int orientation = ORIENTATION_DRAWABLE;

    public interface SpacingProvider {}

    /**
     * These have no methods; the paint and drawable providers are cast to PaintHolder and
     * DrawableHolder to reach their contents.
     */
    public interface PaintProvider {}

    public interface DrawableProvider {}

    public interface SizeProvider {}

    /**
     * Drawable provider that holds the theme's list divider.
     */
    public static final class DrawableHolder implements DrawableProvider {
        /**
         * Null when the theme defines no list divider, since TypedArray.getDrawable returns null
         * for an undefined attribute.
         */
        final Drawable drawable;

        DrawableHolder(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    /**
     * Collects construction options; setting paintProvider switches the decoration to line
     * drawing.
     */
    public static class Builder<T extends Builder> {
        public Context context;
        public Resources resources;

        /**
         * Non-null default so the null checks in both callbacks pass when no spacing is
         * configured.
         */
        public SpacingProvider offsetProvider = new SpacingProvider() {};
        public PaintProvider paintProvider;
        public boolean includeEdge = false;

        /**
         * Constructor for the {@link Builder} class.
         *
         * @param context the {@link Context} instance for this builder
         */
        public Builder(Context context) {
            this.context = context;
            resources = context.getResources();
        }
    }
}
