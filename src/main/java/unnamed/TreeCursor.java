/*
 * Abstract cursor over the children of one container. nextToken advances it, currentNode and
 * currentName describe where it stands, and startArray or startObject opens a nested cursor.
 */
package unnamed;

/** Walks the children of one container node of a DataNode tree, token by token. */
public abstract class TreeCursor extends ParsingContext {
    /**
     * Enclosing cursor, or null at the root of the walk.
     */
    public final TreeCursor parentContext;
    public String currentName;

    protected TreeCursor(int type, TreeCursor parentContext) {
        super(type);
        this.parentContext = parentContext;
    }

    public abstract DataNode currentNode();

    public abstract TokenType nextToken();

    /** A cursor over the current node, which must be an array. */
    public abstract TreeCursor startArray();

    /** A cursor over the current node, which must be an object. */
    public abstract TreeCursor startObject();
}
