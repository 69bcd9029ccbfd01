/*
 * Holds a filename and its bytes as one value. equals, hashCode and toString work on the array's
 * contents rather than its identity, so two entries read separately with the same name and bytes
 * compare equal.
 */
package model;

import java.util.Arrays;

/**
 * A file entry: its name and its contents. Equal entries have equal names and equal bytes.
 */
public final class AutoValue_FileModel {
    private final String filename;
    private final byte[] contents;

    public AutoValue_FileModel(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    public String getFilename() {
        return filename;
    }

    public byte[] getContents() {
        return contents;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AutoValue_FileModel)) {
            return false;
        }
        AutoValue_FileModel that = (AutoValue_FileModel) other;
        return filename.equals(that.filename) && Arrays.equals(contents, that.contents);
    }

    @Override
    public int hashCode() {
        // Combines both parts: the filename's hash is xored with 1000003 and multiplied by it,
        // then xored with the contents' hash. Equal entries therefore get equal hashes, which
        // keeps it consistent with equals.
        return (filename.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(contents);
    }

    @Override
    public String toString() {
        return "File{filename=" + filename + ", contents=" + Arrays.toString(contents) + "}";
    }
}
