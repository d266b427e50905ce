/*
 * Resolves an optional theme-overlay attribute and wraps the context with it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class MiscUtils {
    /** Wraps context in the theme overlay named by overlayAttrs[0] (in set, the style or the theme), if any. */
    public static Context wrapThemeOverlay(Context context, AttributeSet set, int defStyleAttr, int defStyleRes, int[] overlayAttrs) {
        if (overlayAttrs.length == 0) {
            return context;
        }
        // Only index 0 of overlayAttrs is read, so any further entries are resolved but ignored.
        TypedArray values = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
        int overlay = values.getResourceId(0, 0);
        values.recycle();
        // A resource id of 0 means the attribute resolved to nothing, so the original context is
        // returned unwrapped.
        return overlay != 0 ? new ThemedContext(context, overlay) : context;
    }
}
