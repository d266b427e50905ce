/*
 * Subclasses supply the parent link. index starts at -1 until a reader moves it forward.
 */
package unnamed;

/** Where a reader stands in a value tree: the kind of container, the index in it, the parent. */
public abstract class ParsingContext {
    // 0 root, 1 array, 2 object.
    public final int type;
    public int index = -1;

    protected ParsingContext(int type) {
        this.type = type;
    }

    public abstract ParsingContext getParent();
}
