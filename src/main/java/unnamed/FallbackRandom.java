/*
 * Gives each thread its own Random, created lazily on that thread's first call to current.
 */
package unnamed;

import java.util.Random;

/** For API levels below 34: a plain Random of the calling thread's own. */
public final class FallbackRandom extends PlatformRandom {
    private final ThreadLocal<Random> random = ThreadLocal.withInitial(Random::new);

    @Override
    public Random current() {
        return random.get();
    }
}
