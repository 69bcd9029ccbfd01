package app.decoration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link SizedDividerDecoration.OffsetProvider} with fixed leading and trailing offsets.
 */
public class FixedOffsets implements SizedDividerDecoration.OffsetProvider {
    /**
     * Leading insets the divider's left end and trailing its right end, in canvas pixels.
     */
    public final int leading;
    public final int trailing;

    /**
     * Constructor for the {@link FixedOffsets} class.
     *
     * @param leadingOffset  leading offset
     * @param trailingOffset trailing offset
     */
    public FixedOffsets(SizedDividerDecoration.SizedBuilder builder, int leadingOffset, int trailingOffset) {
        // The builder is not stored. The same offsets apply to every position, and parent is
        // ignored.
        leading = leadingOffset;
        trailing = trailingOffset;
    }

    @Override
    public int getTrailingOffset(int position, RecyclerView parent) {
        return trailing;
    }

    @Override
    public int getLeadingOffset(int position, RecyclerView parent) {
        return leading;
    }
}
