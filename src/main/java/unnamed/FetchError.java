/*
 * A failed fetch, carrying either an HTTP code text or an exception message.
 */
package unnamed;

public final class FetchError extends FetchStatus {
    public final String message;

    public FetchError(String message) {
        this.message = message;
    }
}
