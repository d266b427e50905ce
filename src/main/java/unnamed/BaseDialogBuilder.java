/*
 * Stores a context and theme in DialogParams, and each create call makes a new BuiltDialog from
 * them.
 */
package unnamed;

import android.content.Context;

/** Holds what a dialog is built from; create() builds it. */
public class BaseDialogBuilder {
    public final DialogParams params;

    public BaseDialogBuilder(Context context, int themeResId) {
        this.params = new DialogParams(context, themeResId);
    }

    public BuiltDialog create() {
        return new BuiltDialog(params.context, params.themeResId);
    }
}
