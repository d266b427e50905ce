/*
 * Wraps the Data that a sequence tree node carries, and Data exposes the matching metadata table
 * entry.
 */
package unnamed;

/** A node of the emoji sequence tree; data is the emoji that the sequence up to it makes. */
public final class EmojiNode {
    public final Data data;

    public EmojiNode(Data data) {
        this.data = data;
    }

    /** An emoji, described by its entry in the font's metadata. */
    public interface Data {
        MetadataTable getMetadata();
    }
}
