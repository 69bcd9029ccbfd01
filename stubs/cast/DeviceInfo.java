// Stand-in for the Cast SDK's description of a Cast device (play-services-cast, not served; the
// device is outside this machine): an id and a friendly name, parcelable so cast.internal.RouterStatus
// can carry it.
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class DeviceInfo implements Parcelable {
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel parcel) {
            return new DeviceInfo(parcel.readString(), parcel.readString());
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    public final String deviceId;
    public final String friendlyName;

    public DeviceInfo(String deviceId, String friendlyName) {
        this.deviceId = deviceId;
        this.friendlyName = friendlyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(deviceId);
        parcel.writeString(friendlyName);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeviceInfo && Objects.equals(deviceId, ((DeviceInfo) other).deviceId)
                && Objects.equals(friendlyName, ((DeviceInfo) other).friendlyName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId, friendlyName);
    }

    @Override
    public String toString() {
        return "DeviceInfo{" + friendlyName + " (" + deviceId + ")}";
    }
}
