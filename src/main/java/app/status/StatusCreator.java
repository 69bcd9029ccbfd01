/*
 * Rebuilds a Status from a safe-parcel by walking field headers up to the object's end. Ids 1 to 4
 * give the status code, message, pending intent and connection details, id 1000 gives a version
 * code, and any other id is skipped. After checking that reading stopped exactly at the end
 * offset, it chooses the Status constructor by whether connection details were present.
 */
package app.status;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the position just past this object; fields are read while dataPosition is before
        // it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String statusMessage = null;
        int statusCode = 0;
        PendingIntent pendingIntent = null;
        ConnectionResult details = null;
        int versionCode = 0;
        // Fields may come in any order. A repeated id overwrites the earlier value, and an absent
        // one keeps its default of 0 or null.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            char c = (char) readInt;
            if (c == 1) {
                statusCode = SafeParcelReader.readInt(parcel, readInt);
            } else if (c == 2) {
                statusMessage = SafeParcelReader.createString(parcel, readInt);
            } else if (c == 3) {
                pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
            } else if (c == 4) {
                details = SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
            } else if (c != 1000) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                // Field 1000 is the version code, which Status's public constructors set to 1.
                versionCode = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        // ensureAtEnd rejects the parcel if reading did not stop exactly at end. When details are
        // present, any pendingIntent read from field 3 is not passed to the Status.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // With connection details, the resolution is the one the details carry.
        return details != null ? new Status(details, statusMessage, statusCode) : new Status(statusCode, statusMessage, pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
