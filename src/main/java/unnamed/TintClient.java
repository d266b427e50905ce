/*
 * Holds a fixed reference to one TintedView, set at construction.
 */
package unnamed;

/** A view whose tint an AnimatedIconDrawable takes while it animates. */
public final class TintClient {
    public final TintedView view;

    public TintClient(TintedView view) {
        this.view = view;
    }
}
