/*
 * A callback interface through which a font loader hands over a typeface.
 */
package unnamed;

import android.graphics.Typeface;

/** Receives a loaded font. */
public interface FontCallback {
    void deliver(Typeface typeface);
}
