/*
 * Stores one stack frame's five values as FrameAdapter reads them. Equality and hashing cover all
 * five. file is the only value allowed to be null, so it alone goes through the null-tolerant
 * Objects calls.
 */
package model;

import java.util.Objects;

/**
 * One stack frame: program counter, symbol, file (may be null), offset and importance.
 */
public final class AutoValue_FrameModel {
    private final long pc;
    private final String symbol;
    private final String file;
    private final long offset;
    private final int importance;

    public AutoValue_FrameModel(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    public long getPc() {
        return pc;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getFile() {
        return file;
    }

    public long getOffset() {
        return offset;
    }

    public int getImportance() {
        return importance;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AutoValue_FrameModel)) {
            return false;
        }
        AutoValue_FrameModel that = (AutoValue_FrameModel) other;
        // pc, offset and importance are primitives compared with ==. symbol uses equals, so a null
        // symbol here would throw, while Objects.equals treats two null files as equal.
        return pc == that.pc && symbol.equals(that.symbol) && Objects.equals(file, that.file)
                && offset == that.offset && importance == that.importance;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes all five values into an array and accepts the null file.
        return Objects.hash(pc, symbol, file, offset, importance);
    }

    @Override
    public String toString() {
        return "Frame{pc=" + pc + ", symbol=" + symbol + ", file=" + file + ", offset=" + offset
                + ", importance=" + importance + "}";
    }
}
