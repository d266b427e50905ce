/*
 * Single-method callback that receives a Registration.
 */
package unnamed;

/** Receives the registration it subscribed through. */
public interface Subscriber {
    void receive(Registration registration);
}
