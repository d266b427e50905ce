/*
 * Returns the same size for every bounds and ignores the rectangle passed to getSize.
 */
package unnamed;

import android.graphics.RectF;

/** A corner radius in pixels, whatever the bounds. */
public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getSize(RectF bounds) {
        return size;
    }
}
