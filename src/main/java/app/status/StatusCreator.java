package app.status;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import apicommon.StatusDetails;
import parcelio.ParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each loop pass reads one header, then the field it names. Absent fields keep the
        // defaults set above.
        int end = ParcelReader.readHeaderEnd(parcel);
        String str = null;
        int i = 0;
        PendingIntent pendingIntent = null;
        StatusDetails details = null;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            char c = (char) readInt;
            if (c == 1) {
                i = ParcelReader.readInt(parcel, readInt);
            } else if (c == 2) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (c == 3) {
                pendingIntent = ParcelReader.readParcelable(parcel, readInt, PendingIntent.CREATOR);
            } else if (c == 4) {
                details = ParcelReader.readParcelable(parcel, readInt, StatusDetails.CREATOR);
            } else if (c != 1000) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                // Field 1000 becomes the first constructor argument, ahead of field 1.
                i2 = ParcelReader.readInt(parcel, readInt);
            }
        }
        // Confirms that reading consumed exactly up to the end offset.
        ParcelReader.checkAtEnd(parcel, end);
        return new Status(i2, i, str, pendingIntent, details);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
