/*
 * Holds one producer as an image resource id and a name, and implements Parcelable so it can
 * travel in a Parcel and inside SongModel's songwriter list. writeToParcel writes the int then the
 * string, and ProducersCreator reads them back in that same order.
 */
package app.music;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProducersModel implements Parcelable {
    /**
     * Android finds Parcelable creators through a public static field named CREATOR, so this name
     * must stay.
     */
    public static final ProducersCreator CREATOR = new ProducersCreator(null);
    public final int producerImage;
    public final String producerName;

    public ProducersModel(int producerImage, String producerName) {
        this.producerImage = producerImage;
        this.producerName = producerName;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProducersModel)) {
            return false;
        }
        ProducersModel producersModel = (ProducersModel) obj;
        if (this.producerImage != producersModel.producerImage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.producerName, producersModel.producerName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes name hash + image * 31; image 2 with a name hashing to 5 gives 5 + 62 = 67.
        // producerName must be non-null here.
        return this.producerName.hashCode() + (this.producerImage * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ProducersModel(producerimg=");
        builder.append(this.producerImage);
        builder.append(", producername=");
        builder.append(this.producerName);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Write order must match the read order in createFromParcel: int first, then string.
        parcel.writeInt(this.producerImage);
        parcel.writeString(this.producerName);
    }

    public static final class ProducersCreator implements Creator {
        public /* synthetic */ ProducersCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int producerImage = parcel.readInt();
            // A null string read here makes checkNotNull throw, so a producer written with a null
            // name cannot be read back.
            String producerName = parcel.readString();
            Intrinsics.checkNotNull(producerName);
            return new ProducersModel(producerImage, producerName);
        }

        @Override
        public Object[] newArray(int size) {
            // Creates the typed array that Parcel needs when it reads arrays of producers.
            return new ProducersModel[size];
        }
    }
}
