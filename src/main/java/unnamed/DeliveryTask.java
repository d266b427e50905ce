/*
 * Binds a subscriber to one registration, so the delivery can be queued as a Runnable and run
 * later on whichever thread executes it.
 */
package unnamed;

/** Delivers a registration to its subscriber when run. */
public final class DeliveryTask implements Runnable {
    public final Subscriber subscriber;
    public final Registration registration;

    public DeliveryTask(Subscriber subscriber, Registration registration) {
        this.subscriber = subscriber;
        this.registration = registration;
    }

    @Override
    public void run() {
        subscriber.receive(registration);
    }
}
