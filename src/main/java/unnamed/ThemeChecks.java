/*
 * Calls Errors.fail when the context has no theme, or when a required styled attribute resolves to
 * no value.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** Checks a context's theme before styled attributes are read from it. */
public final class ThemeChecks {
    /** The context must have a theme. */
    public static void checkAppTheme(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        if (context.getTheme() == null) {
            Errors.fail("The context has no theme.");
        }
    }

    /** Each index of attrs listed in required must get a value from set, the style or the theme. */
    public static void checkStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes, int[] required) {
        TypedArray values = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
        // required holds indices into attrs, not attribute ids.
        for (int index : required) {
            if (!values.hasValue(index)) {
                // Example: required {0} with attrs[0] unset reports the resource name of the id at
                // attrs[0].
                Errors.fail("The style sets no value for " + context.getResources().getResourceName(attrs[index]));
            }
        }
        values.recycle();
    }
}
