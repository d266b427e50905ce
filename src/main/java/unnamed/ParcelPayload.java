/*
 * Parcels as one byte array through writeByteArray. Its kind-3 ParcelCreator reads that array back
 * with createByteArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The raw data of a ResultBundle. */
public final class ParcelPayload extends ParcelableBase {
    public static final Parcelable.Creator<ParcelPayload> CREATOR = new ParcelCreator(3);
    public final byte[] data;

    public ParcelPayload(byte[] data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByteArray(data);
    }
}
