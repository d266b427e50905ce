/*
 * Parcelable result holding extras, typed items, a sequence number and a payload. It is written as
 * one headered object whose fields carry ids 1 to 4.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultBundle extends ParcelableBase {
    public static final Parcelable.Creator<ResultBundle> CREATOR = new ParcelCreator(4);
    public Bundle extras;
    public ParcelPayload payload;
    public ParcelItem[] items;
    public int sequence;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The outer header is closed last, after all fields, so its length covers them.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        Bundle bundle = this.extras;
        // A null bundle writes no field 1 at all.
        if (bundle != null) {
            int bundleHeader = ParcelWriter.beginObjectHeader(parcel, 1);
            parcel.writeBundle(bundle);
            ParcelWriter.finishObjectHeader(parcel, bundleHeader);
        }
        ParcelWriter.writeTypedArray(parcel, 2, this.items, flags);
        int sequence = this.sequence;
        // The field 3 header declares a 4-byte int body.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(sequence);
        ParcelWriter.writeParcelable(parcel, 4, this.payload, flags);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
