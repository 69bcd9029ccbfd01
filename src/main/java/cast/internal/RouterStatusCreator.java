/*
 * Rebuilds a RouterStatus from a safe-parcel object. Each field's header gives its id, and the
 * matching value is read into a local before a single constructor call.
 */
package cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import cast.AppMetadata;
import cast.DeviceInfo;

/**
 * Reads the fields RouterStatus.writeToParcel writes (ids 2 to 7), in any order; unknown ids are
 * skipped and absent ones keep RouterStatus's unset values.
 */
public final class RouterStatusCreator implements Parcelable.Creator<RouterStatus> {
    @Override
    public RouterStatus createFromParcel(Parcel parcel) {
        // Validates the object header and returns the data position where this object ends, which
        // bounds the loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These starting values are what an absent field yields: NaN level, not muted, -1 for both
        // volume ints, null device and metadata.
        double level = Double.NaN;
        boolean muted = false;
        int volumeType = -1;
        DeviceInfo device = null;
        int maxVolume = -1;
        AppMetadata appMetadata = null;
        // Fields may arrive in any order; a repeated id keeps the last value read.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    level = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 3:
                    muted = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    volumeType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    device = SafeParcelReader.createParcelable(parcel, header, DeviceInfo.CREATOR);
                    break;
                case 6:
                    maxVolume = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    appMetadata = SafeParcelReader.createParcelable(parcel, header, AppMetadata.CREATOR);
                    break;
                default:
                    // Skipping unknown ids lets a parcel carrying newer fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the object's end, which catches a mismatched
        // field length.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RouterStatus(level, muted, volumeType, device, maxVolume, appMetadata);
    }

    @Override
    public RouterStatus[] newArray(int size) {
        return new RouterStatus[size];
    }
}
