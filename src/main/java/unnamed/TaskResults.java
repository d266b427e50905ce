/*
 * Maps an int status onto a CompletionSource, completing it normally or exceptionally.
 */
package unnamed;

/** Completes a task from a status. */
public final class TaskResults {
    /** Status 0 completes with the result; any other fails with the status in the message. */
    public static void setResult(int status, Object result, CompletionSource source) {
        if (status == 0) {
            source.complete(result);
        } else {
            // Example: status 7 fails with the message "Status 7".
            source.completeExceptionally(new IllegalStateException("Status " + status));
        }
    }
}
