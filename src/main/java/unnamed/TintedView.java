/*
 * Immutable pairing of a tint list with a drawable state array; the array reference is stored as
 * given, not copied.
 */
package unnamed;

import android.content.res.ColorStateList;

/** A view's tint list and its current drawable state. */
public final class TintedView {
    public final ColorStateList tintList;
    public final int[] drawableState;

    public TintedView(ColorStateList tintList, int[] drawableState) {
        this.tintList = tintList;
        this.drawableState = drawableState;
    }
}
