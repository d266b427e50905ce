/*
 * Keeps one location listener as an immutable record whose reference is fixed at construction.
 */
package unnamed;

import android.location.LocationListener;

/** A registered location listener. */
public final class ListenerEntry {
    public final LocationListener listener;

    public ListenerEntry(LocationListener listener) {
        this.listener = listener;
    }
}
