/*
 * Rebuilds a saved state that can only ever be the shared empty one; the kind argument is ignored.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a SuperSavedState written by the base class: only the empty state can be. */
public final class SuperSavedStateCreator implements Parcelable.ClassLoaderCreator<SuperSavedState> {
    /** Kind 0, the base class's creator, is the only one. */
    public SuperSavedStateCreator(int kind) {
    }

    @Override
    public SuperSavedState createFromParcel(Parcel source, ClassLoader loader) {
        // A non-null nested parcelable would be state this creator cannot represent, so it fails
        // instead of dropping it.
        if (source.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        // Always returns the shared EMPTY_STATE instance, never a new object.
        return SuperSavedState.EMPTY_STATE;
    }

    @Override
    public SuperSavedState createFromParcel(Parcel source) {
        // The null loader is passed through to readParcelable.
        return createFromParcel(source, null);
    }

    @Override
    public SuperSavedState[] newArray(int size) {
        return new SuperSavedState[size];
    }
}
