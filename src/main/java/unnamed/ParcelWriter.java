/*
 * Writes fields in the header format that ParcelCreator reads. A field whose size is known goes
 * through writeHeader. Other fields call beginObjectHeader, write their value, then call
 * finishObjectHeader, which goes back and patches the real size in. A null value writes nothing at
 * all, so the reader never meets that id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes fields as an int header (id in the low 16 bits, size in the high 16 bits, or 0xFFFF
 * there and the size in the next int) followed by the value. ParcelCreator reads them back.
 */
public class ParcelWriter {
    public static void writeHeader(Parcel parcel, int id, int size) {
        // Sizes of 0xFFFF or more need the long form, because 0xFFFF in the high half is the
        // marker the reader tests for.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            // Example: id 3 with size 8 gives 0x00080003.
            parcel.writeInt(size << 16 | id);
        }
    }

    /** Opens a field of unknown size; returns where its size goes. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        // Always uses the long form, because the size is unknown until the value is written; the 0
        // is a placeholder.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder int that beginObjectHeader wrote, and end - start counts
        // only the value's bytes. Restoring the position to end lets writing continue after the
        // field.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writes the length, then per item 0 for null or 1 and the item; a null array is left out. */
    public static void writeTypedArray(Parcel parcel, int id, Parcelable[] items, int flags) {
        if (items == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        parcel.writeInt(items.length);
        for (Parcelable item : items) {
            parcel.writeInt(item == null ? 0 : 1);
            if (item != null) {
                item.writeToParcel(parcel, flags);
            }
        }
        finishObjectHeader(parcel, start);
    }

    /** A null value is left out. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginObjectHeader(parcel, id);
            value.writeToParcel(parcel, flags);
            finishObjectHeader(parcel, start);
        }
    }
}
