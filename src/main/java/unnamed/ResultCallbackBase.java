/*
 * A template for one-shot callbacks.
 */
package unnamed;

/** A callback for one result; deliver always ends with onFinished. */
public abstract class ResultCallbackBase {
    public abstract void onResult(ResultMessage message);

    public abstract void onFinished();

    public final void deliver(ResultMessage message) {
        try {
            onResult(message);
        } finally {
            // onFinished runs even when onResult throws, and any exception still propagates
            // afterwards.
            onFinished();
        }
    }
}
