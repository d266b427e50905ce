/*
 * Immutable holder of a single int status.
 */
package unnamed;

/** A call's outcome; status 0 is success. */
public final class ResultMessage {
    public final int status;

    public ResultMessage(int status) {
        this.status = status;
    }
}
