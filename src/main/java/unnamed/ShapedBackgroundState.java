/*
 * Mutable state shared with one drawable. Writing a field directly skips the drawable's
 * invalidate, and a new elevation needs updateElevation.
 */
package unnamed;

import android.content.res.ColorStateList;

/** What a ShapedBackgroundDrawable draws. */
public final class ShapedBackgroundState {
    public ShapeModel shapeModel;
    public ColorStateList fillColor;
    public float elevation;
    /** Pixels per dp while the elevation overlay is on, else 0. */
    public float overlayDensity;

    public ShapedBackgroundState(ShapeModel shapeModel) {
        this.shapeModel = shapeModel;
    }
}
