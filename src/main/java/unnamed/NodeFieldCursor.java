/*
 * Walks an object node's fields as a token stream for a parsing context. Each field produces a
 * FIELD_NAME token and then its value's token. Nested arrays and objects get child cursors built
 * on the current value, with this cursor as their parent.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class NodeFieldCursor extends TreeCursor {
    public final Iterator entryIterator;
    public Map.Entry currentEntry = null;
    public boolean expectFieldName = true;

    @Override
    public final ParsingContext getParent() {
        return parentContext;
    }

    public NodeFieldCursor(DataNode node, TreeCursor parentCursor) {
        // The node's field iterator is taken once here and consumed by nextToken.
        super(2, parentCursor);
        this.entryIterator = node.fieldIterator();
    }

    @Override
    public final DataNode currentNode() {
        Map.Entry entry = this.currentEntry;
        // Returns null before the first field and after the object ends.
        return entry == null ? null : (DataNode) entry.getValue();
    }

    // alternates between a field name and the token of that field's value
    @Override
    public final TokenType nextToken() {
        if (expectFieldName) {
            Iterator iterator = this.entryIterator;
            // Once the fields run out, the name and entry are cleared and every later call returns
            // END_OBJECT again.
            if (!iterator.hasNext()) {
                currentName = null;
                currentEntry = null;
                return TokenType.END_OBJECT;
            }
            // The index counts the fields that have started.
            index++;
            expectFieldName = false;
            Map.Entry entry = (Map.Entry) iterator.next();
            currentEntry = entry;
            currentName = entry != null ? (String) entry.getKey() : null;
            return TokenType.FIELD_NAME;
        }
        expectFieldName = true;
        // This branch is valid only right after a FIELD_NAME; currentEntry is null before that.
        return ((DataNode) currentEntry.getValue()).asToken();
    }

    @Override
    public final ArrayTreeCursor startArray() {
        return new ArrayTreeCursor(currentNode(), this);
    }

    @Override
    public final NodeFieldCursor startObject() {
        return new NodeFieldCursor(currentNode(), this);
    }
}
