// Stand-in for the Cast SDK's metadata of the application running on a Cast device
// (play-services-cast, not served; the device is outside this machine): the application's id and
// name, parcelable so cast.internal.RouterStatus can carry it.
package cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class AppMetadata implements Parcelable {
    public static final Creator<AppMetadata> CREATOR = new Creator<AppMetadata>() {
        @Override
        public AppMetadata createFromParcel(Parcel parcel) {
            return new AppMetadata(parcel.readString(), parcel.readString());
        }

        @Override
        public AppMetadata[] newArray(int size) {
            return new AppMetadata[size];
        }
    };

    public final String applicationId;
    public final String name;

    public AppMetadata(String applicationId, String name) {
        this.applicationId = applicationId;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(applicationId);
        parcel.writeString(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppMetadata && Objects.equals(applicationId, ((AppMetadata) other).applicationId)
                && Objects.equals(name, ((AppMetadata) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(applicationId, name);
    }

    @Override
    public String toString() {
        return "AppMetadata{" + name + " (" + applicationId + ")}";
    }
}
