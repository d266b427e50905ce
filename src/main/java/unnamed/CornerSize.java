/*
 * Lets a corner radius depend on the bounds it is drawn in.
 */
package unnamed;

import android.graphics.RectF;

/** The radius of one corner of a shape drawn in bounds. */
public interface CornerSize {
    float getSize(RectF bounds);
}
