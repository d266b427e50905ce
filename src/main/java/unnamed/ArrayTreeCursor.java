/*
 * Steps through an array DataNode for a token reader, handing out child cursors for nested arrays
 * and objects.
 */
package unnamed;

import java.util.Iterator;

/** Walks an array node's elements, one token each, then END_ARRAY. */
public final class ArrayTreeCursor extends TreeCursor {
    public final Iterator elementIterator;
    public DataNode currentElement;

    public ArrayTreeCursor(DataNode node, TreeCursor parentCursor) {
        super(1, parentCursor);
        this.elementIterator = node.elementIterator();
    }

    @Override
    public ParsingContext getParent() {
        return parentContext;
    }

    @Override
    public DataNode currentNode() {
        return currentElement;
    }

    /**
     * Once the elements run out, every further call clears the current element and returns
     * END_ARRAY again. index goes up by one for each element handed out.
     */
    @Override
    public TokenType nextToken() {
        if (!elementIterator.hasNext()) {
            currentElement = null;
            return TokenType.END_ARRAY;
        }
        index++;
        currentElement = (DataNode) elementIterator.next();
        return currentElement.asToken();
    }

    /**
     * Call this only after nextToken has returned START_ARRAY or START_OBJECT; any other node
     * fails the cast in DataNode's iterators.
     */
    @Override
    public ArrayTreeCursor startArray() {
        return new ArrayTreeCursor(currentNode(), this);
    }

    @Override
    public NodeFieldCursor startObject() {
        return new NodeFieldCursor(currentNode(), this);
    }
}
