/*
 * Reads where one field of a single table sits by following the table's stored offset back to its
 * vtable and looking the field up there.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A flatbuffer-style table in a shared little-endian buffer: the int at position, subtracted from
 * position, gives its vtable (a short vtable size, then shorts that are the fields' offsets).
 */
public final class MetadataTable {
    public final ByteBuffer buffer;
    public final int position;

    public MetadataTable(ByteBuffer buffer, int position) {
        // order changes the byte order of the buffer passed in, so every other user of that same
        // buffer sees little-endian too.
        this.buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.position = position;
    }

    /** The field's offset from position, or 0 when the vtable is too short to hold the field. */
    public int offsetOf(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        // Example: with a vtable size of 8, vtableOffset 4 reads the short at vtable + 4, while
        // vtableOffset 8 is not below 8 and gives 0.
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
