/*
 * Singleton: the private constructor leaves INSTANCE as the only object.
 */
package unnamed;

/** The one result of handlers that give nothing back. */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
