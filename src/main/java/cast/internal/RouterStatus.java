/*
 * Parcelable value holding a volume level, a mute flag, a volume type, device info, a maximum
 * volume and app metadata. writeToParcel writes each field inside one safe-parcel object header.
 * The no-argument constructor starts the level at NaN, the volume type and maximum volume at -1,
 * and both objects at null. equals and hashCode both cover all six fields.
 */
package cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import cast.AppMetadata;
import cast.DeviceInfo;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;


public final class RouterStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RouterStatus> CREATOR = new RouterStatusCreator();
    public double level;
    public boolean muted;
    public int volumeType;
    public DeviceInfo device;
    public int maxVolume;
    public AppMetadata appMetadata;

    public RouterStatus() {
        this.level = Double.NaN;
        this.muted = false;
        this.volumeType = -1;
        this.device = null;
        this.maxVolume = -1;
        this.appMetadata = null;
    }

    @Override
    public final int hashCode() {
        // Boxes the six fields into an array so Arrays.hashCode can combine them. A null device or
        // null metadata contributes 0.
        return Arrays.hashCode(new Object[]{Double.valueOf(this.level), Boolean.valueOf(this.muted), Integer.valueOf(this.volumeType), this.device, Integer.valueOf(this.maxVolume), this.appMetadata});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is what finishObjectHeader needs to fill in the object's
        // total length once all fields are written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        double levelValue = this.level;
        // Each primitive field is preceded by its own header int, written immediately before its
        // value.
        parcel.writeInt(524290);
        parcel.writeDouble(levelValue);
        boolean mutedValue = this.muted;
        parcel.writeInt(262147);
        parcel.writeInt(mutedValue ? 1 : 0);
        int volumeTypeValue = this.volumeType;
        parcel.writeInt(262148);
        parcel.writeInt(volumeTypeValue);
        // With the final argument false, a null device is left out of the parcel rather than
        // written as a null entry. The same holds for the app metadata below.
        SafeParcelWriter.writeParcelable(parcel, 5, this.device, flags, false);
        int maxVolumeValue = this.maxVolume;
        parcel.writeInt(262150);
        parcel.writeInt(maxVolumeValue);
        SafeParcelWriter.writeParcelable(parcel, 7, this.appMetadata, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public RouterStatus(double level, boolean muted, int volumeType, DeviceInfo device, int maxVolume, AppMetadata appMetadata) {
        this.level = level;
        this.muted = muted;
        this.volumeType = volumeType;
        this.device = device;
        this.maxVolume = maxVolume;
        this.appMetadata = appMetadata;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RouterStatus)) {
            return false;
        }
        RouterStatus routerStatus = (RouterStatus) obj;
        // Device and app metadata are compared with Objects.equal, so two null values count as
        // equal.
        if (this.level == routerStatus.level && this.muted == routerStatus.muted && this.volumeType == routerStatus.volumeType && Objects.equal(this.device, routerStatus.device) && this.maxVolume == routerStatus.maxVolume) {
            AppMetadata ownAppMetadata = this.appMetadata;
            if (Objects.equal(ownAppMetadata, routerStatus.appMetadata)) {
                return true;
            }
        }
        return false;
    }
}
