/*
 * Base saved state that wraps a parent Parcelable, using EMPTY_STATE as a marker for having no
 * parent state. Reading a null from a parcel stores EMPTY_STATE, while passing EMPTY_STATE to the
 * constructor stores null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SuperSavedState implements android.os.Parcelable {
  public static final EmptyState EMPTY_STATE = new EmptyState();

  public static final android.os.Parcelable.Creator<SuperSavedState> CREATOR;

  public final Parcelable mSuperState;

  static {
    CREATOR = new SuperSavedStateCreator(0);
  }

  public SuperSavedState() {
    super();
    mSuperState = null;
  }

  public SuperSavedState(Parcel source, ClassLoader loader) {
    super();
    Parcelable superState = source.readParcelable(loader);
    if (superState == null) {
      superState = EMPTY_STATE;
    }

    mSuperState = superState;
  }

  public SuperSavedState(Parcelable superState) {
    super();
    if (superState != null) {
      if (superState == EMPTY_STATE) {
        superState = null;
      }

      mSuperState = superState;
    } else {
      Preconditions.checkNotNull("superState must not be null");
      // A null parent state ends in a NullPointerException from throw null.
      throw null;
    }
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Writes mSuperState, which may be null, as the first parcelable that the parcel constructor
    // reads back.
    out.writeParcelable(mSuperState, flags);
  }
}
