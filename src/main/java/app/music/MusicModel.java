/*
 * Groups a year with a list of type strings and a list of album lists. Equality and hashing cover
 * all three fields, and lists compare element by element.
 */
package app.music;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MusicModel {
    public final ArrayList<ArrayList<AlbumsModel>> albums;
    public final int year;
    public final ArrayList<String> types;

    /**
     * Lists are stored as given; types and albums must be non-null for hashCode.
     */
    public MusicModel(int year, ArrayList<String> types, ArrayList<ArrayList<AlbumsModel>> albums) {
        this.year = year;
        this.types = types;
        this.albums = albums;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MusicModel)) {
            return false;
        }
        MusicModel musicModel = (MusicModel) obj;
        if (this.year != musicModel.year) {
            return false;
        }
        if (!Intrinsics.areEqual(this.types, musicModel.types)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.albums, musicModel.albums)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (year * 31 + types hash) * 31 and then adds the albums hash; for year 1 with
        // both lists empty (each hashing to 1) this is (31 + 1) * 31 + 1 = 993.
        int combineHash = HashUtil.combineHash(this.types, this.year * 31, 31);
        return this.albums.hashCode() + combineHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MusicModel(year=");
        builder.append(this.year);
        builder.append(", types=");
        builder.append(this.types);
        builder.append(", albums=");
        builder.append(this.albums);
        builder.append(')');
        return builder.toString();
    }
}
