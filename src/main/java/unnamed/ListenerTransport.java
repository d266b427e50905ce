/*
 * The entry field is volatile, so clearing it on one thread is seen by threads that deliver
 * events.
 */
package unnamed;

/** Carries location events to its entry; a null entry (unregistered) drops them. */
public final class ListenerTransport {
    public volatile ListenerEntry entry;

    public ListenerTransport(ListenerEntry entry) {
        this.entry = entry;
    }
}
