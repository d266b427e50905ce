/*
 * PlatformRandom backed by the calling thread's ThreadLocalRandom, fetched anew on each current()
 * call.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends PlatformRandom {
    @Override
    public final Random current() {
        return ThreadLocalRandom.current();
    }
}
