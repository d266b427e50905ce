/*
 * Holds one atomic boolean shared across threads, starting as false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Shared availability state. */
public final class AvailabilityFlags {
    public static final AtomicBoolean state = new AtomicBoolean();
}
