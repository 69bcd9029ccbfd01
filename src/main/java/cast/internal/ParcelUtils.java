/*
 * The write and read helpers mirror each other, so a parcel written by one side must be read in
 * the same order by the other.
 */
package cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Binder parcel helpers: a parcelable argument or reply is an int (0 for null, 1 when present)
 * followed by the parcelable's own fields.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Any flag other than 0 is treated as present.
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0 write the object as an ordinary argument.
            parcelable.writeToParcel(parcel, 0);
        }
    }

    /** Writes a parcelable as a transaction's reply value. */
    public static void writeReturnParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE tells the object, as Parcelable defines, that it is
            // being written as a returned value.
            parcelable.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
    }
}
