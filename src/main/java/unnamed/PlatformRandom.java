/*
 * Abstract source of Random instances; subclasses decide how each thread gets its own.
 */
package unnamed;

import java.util.Random;

/** Gives the Random for the calling thread. */
public abstract class PlatformRandom {
    public abstract Random current();
}
