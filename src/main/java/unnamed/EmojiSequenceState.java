package unnamed;

import java.nio.ByteBuffer;

public final class EmojiSequenceState {
    public EmojiNode flushNode;
    public int lastCodePoint;
    public int depth;
    public int state = 1;
    public final EmojiNode root;
    public EmojiNode current;

    public EmojiSequenceState(EmojiNode root) {
        this.root = root;
        this.current = root;
    }

    /**
     * lastCodePoint and flushNode keep their values across a reset.
     */
    public final void reset() {
        this.state = 1;
        this.current = this.root;
        this.depth = 0;
    }

    /** True when the flag at field 6 of the current node's metadata is set or the last code point is U+FE0F. */
    public final boolean hasVariationSelector() {
        MetadataTable table = this.current.data.getMetadata();
        int offset = table.offsetOf(6);
        // An offset of 0 means the field is absent, so only the last code point decides.
        if (offset != 0) {
            ByteBuffer byteBuffer = table.buffer;
            int position = table.position;
            // The byte is read at offset plus the table's position in the shared buffer, not at
            // the absolute offset.
            if (byteBuffer.get(offset + position) != 0) {
                return true;
            }
        }
        return this.lastCodePoint == 65039;
    }
}
