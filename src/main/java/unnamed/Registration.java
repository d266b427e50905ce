/*
 * Holds one Dispatcher, a single-method interface that accepts DeliveryTask objects, for the life
 * of the registration.
 */
package unnamed;

/** A subscription whose deliveries go through its dispatcher. */
public final class Registration {
    public final Dispatcher dispatcher;

    public Registration(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public interface Dispatcher {
        void dispatch(DeliveryTask task);
    }
}
