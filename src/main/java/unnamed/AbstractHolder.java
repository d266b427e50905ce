/*
 * Abstract base type that adds no members to Holder.
 */
package unnamed;

public abstract class AbstractHolder implements Holder {
}
