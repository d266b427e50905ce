/*
 * Callback that takes one value and returns a result object.
 */
package unnamed;

/** Handles one value and returns a result. */
public interface ValueHandler {
    Object handle(Object obj);
}
