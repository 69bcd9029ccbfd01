/*
 * Adds per-row leading and trailing insets and the size rule to the base divider decoration. The
 * builder's offsets default to zero on both sides and are copied at construction.
 */
package app.decoration;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class SizedDividerDecoration extends BaseDividerDecoration {
    /**
     * Read by onDraw to inset the divider's left and right edges.
     */
    public OffsetProvider offsets;

    public SizedDividerDecoration(SizedBuilder builder) {
        super(builder);
        offsets = builder.offsets;
    }

    public interface OffsetProvider {
        int getTrailingOffset(int i, RecyclerView recyclerView);

        int getLeadingOffset(int i, RecyclerView recyclerView);
    }

    /**
     * Checks the paint first, then sizeProvider, then the drawable. A paint's float stroke width
     * is truncated, so 2.5 becomes 2, and with no provider set it throws.
     */
    public final int getDividerSize(int position, RecyclerView parent) {
        if (paintProvider != null) {
            return (int) ((PaintHolder) paintProvider).paint.getStrokeWidth();
        } else if (sizeProvider != null) {
            return 2;
        } else if (drawableProvider != null) {
            return ((DrawableHolder) drawableProvider).drawable.getIntrinsicHeight();
        } else {
            throw new RuntimeException("failed to get size");
        }
    }

    /**
     * Builder class for {@link SizedDividerDecoration}.
     */
    public static class SizedBuilder extends Builder<SizedDividerDecoration.SizedBuilder> {

        /**
         * Zero insets let the divider run from padding edge to padding edge.
         */
        public OffsetProvider offsets = new OffsetProvider() {
            @Override
            public int getTrailingOffset(int i, RecyclerView recyclerView) {
                return 0;
            }

            @Override
            public int getLeadingOffset(int i, RecyclerView recyclerView) {
                return 0;
            }
        };

        public SizedBuilder(Context context) {
            super(context);
        }

    }

}
