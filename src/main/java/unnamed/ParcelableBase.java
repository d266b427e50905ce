/*
 * Reports no special contents, such as file descriptors, for every subclass.
 */
package unnamed;

import android.os.Parcelable;

/** Base of the parcelables written field by field through ParcelWriter. */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
