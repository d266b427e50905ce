/*
 * Holds one static flags value shared across the process.
 */
package unnamed;

/** Dispatch settings, read before a delivery. */
public final class DispatchConfig {
    public static int flags;
}
