/*
 * Holds one immutable tree node whose value type depends on its token.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** A node of a value tree: an object, an array or a scalar, by its token. */
public final class DataNode {
    public final TokenType token;
    // Map<String, DataNode> for START_OBJECT, List<DataNode> for START_ARRAY, else the scalar.
    public final Object value;

    public DataNode(TokenType token, Object value) {
        this.token = token;
        this.value = value;
    }

    public TokenType asToken() {
        return token;
    }

    /** The object's fields as Map.Entry (name, DataNode), in order. */
    public Iterator fieldIterator() {
        // Valid only for START_OBJECT nodes, because any other value fails the Map cast.
        // elementIterator likewise needs a START_ARRAY node.
        return ((Map) value).entrySet().iterator();
    }

    public Iterator elementIterator() {
        return ((List) value).iterator();
    }
}
