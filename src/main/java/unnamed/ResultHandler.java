/*
 * Single-method callback taking a boxed call id and a payload string.
 */
package unnamed;

/** Receives a call id and its JSON payload. */
public interface ResultHandler {
    void handle(Long id, String payload);
}
