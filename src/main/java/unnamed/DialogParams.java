/*
 * Holds the two values that BaseDialogBuilder passes on to BuiltDialog; both are set once.
 */
package unnamed;

import android.content.Context;

/** The context and theme a dialog is built with (theme 0: the context's dialog theme). */
public final class DialogParams {
    public final Context context;
    public final int themeResId;

    public DialogParams(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }
}
