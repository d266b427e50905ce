/*
 * A ContextThemeWrapper subclass that MiscUtils uses to apply an overlay resource id.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** A context with a theme overlay applied on top of its base context's theme. */
public final class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
