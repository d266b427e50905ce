/*
 * Parcels as a single string. Its CREATOR is a kind-2 ParcelCreator that reads that string back
 * into a new item.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A named entry of a ResultBundle. */
public final class ParcelItem extends ParcelableBase {
    public static final Parcelable.Creator<ParcelItem> CREATOR = new ParcelCreator(2);
    public final String name;

    public ParcelItem(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
    }
}
