/*
 * Immutable major.minor.patch version packed into one int code that drives ordering, equality and
 * hashing.
 */
package app.version;

import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable {
    public final int code;
    public final int major;
    public final int minor;
    public final int patch;

    public static final Version CURRENT = new Version(1, 6, 10);

    public Version(final int major, final int minor, final int patch) {
        boolean inRange = true;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // Each part must lie in 0 to 255 so the three fit in separate bytes; a part of 256 throws.
        if (major < 0 || major >= 256 || minor < 0 || minor >= 256 || patch < 0 || patch >= 256) {
            inRange = false;
        }

        if (!inRange) {
            String components = major + "." + minor + "." + patch;
            throw new IllegalArgumentException("Version components are out of range: " + components);
        } else {
            // Example: 1.6.10 gives 65536 + 1536 + 10 = 67082.
            this.code = (major << 16) + (minor << 8) + patch;
        }
    }

    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    public int hashCode() {
        return this.code;
    }

    public int compareTo(Object o) {
        Version other = (Version) o;
        Intrinsics.checkNotNullParameter(other, "other");
        // Codes stay below 2^24, so the subtraction cannot overflow; a non-Version argument fails
        // the cast with ClassCastException.
        return this.code - other.code;
    }

    public boolean equals(Object o2) {
        if (this == o2) return true;
        Version that = (o2 instanceof Version) ? (Version) o2 : null;
        // Equal codes mean equal parts, which keeps equals consistent with hashCode.
        return that != null && this.code == that.code;
    }
}
