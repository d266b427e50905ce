/*
 * Decodes according to kind. Items and payloads are a bare string or byte array. A ResultBundle is
 * an object header with id 20293, followed by fields, each with an id and size header, up to the
 * object's end. Each field's size, not how it was parsed, decides where the next field starts, so
 * unknown or partly read fields are stepped over.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads back what ParcelWriter wrote; kind 2 makes a ParcelItem, 3 a ParcelPayload, 4 a ResultBundle. */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind == 2) {
            return new ParcelItem(parcel.readString());
        }
        if (kind == 3) {
            return new ParcelPayload(parcel.createByteArray());
        }
        int header = parcel.readInt();
        // Only the low 16 bits hold the id; a mismatch means the parcel does not start with this
        // object.
        if ((header & 0xFFFF) != 20293) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        // readSize runs before dataPosition, so a long-form size int has already been consumed and
        // the sum lands exactly at the object's end.
        int end = readSize(parcel, header) + parcel.dataPosition();
        ResultBundle bundle = new ResultBundle();
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            int size = readSize(parcel, header);
            int start = parcel.dataPosition();
            switch (header & 0xFFFF) {
                case 1:
                    bundle.extras = parcel.readBundle(ResultBundle.class.getClassLoader());
                    break;
                case 2:
                    ParcelItem[] items = new ParcelItem[parcel.readInt()];
                    for (int i = 0; i < items.length; i++) {
                        // A 0 flag marks a null slot; otherwise the item follows inline, as
                        // writeTypedArray writes it.
                        items[i] = parcel.readInt() == 0 ? null : ParcelItem.CREATOR.createFromParcel(parcel);
                    }
                    bundle.items = items;
                    break;
                case 3:
                    bundle.sequence = parcel.readInt();
                    break;
                case 4:
                    bundle.payload = ParcelPayload.CREATOR.createFromParcel(parcel);
                    break;
                default:
                    break;
            }
            // Unknown fields are skipped whole.
            parcel.setDataPosition(start + size);
        }
        return bundle;
    }

    private static int readSize(Parcel parcel, int header) {
        // Example: header 0xFFFF0004 means the size is in the next int, while 0x00080003 means
        // size 8 and id 3.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 2 ? new ParcelItem[size] : kind == 3 ? new ParcelPayload[size] : new ResultBundle[size];
    }
}
