/*
 * Callback with one method for each animation phase: start, end and cancel.
 */
package unnamed;

/** Told when a view animation starts, ends or is cancelled. */
public interface ViewAnimationListener {
    void onStart();

    void onEnd();

    void onCancel();
}
