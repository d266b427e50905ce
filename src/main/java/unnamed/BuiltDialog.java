/*
 * A plain Dialog subclass built from a context and a theme resource id.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/** The dialog a BaseDialogBuilder creates. */
public class BuiltDialog extends Dialog {
    public BuiltDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
