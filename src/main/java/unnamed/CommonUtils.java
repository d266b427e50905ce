package unnamed;

import android.content.Context;
import android.util.TypedValue;

import java.util.Collections;
import java.util.List;

public final class CommonUtils {
    public static List singletonListOf(Object element) {
        return Collections.singletonList(element);
    }

    /** The theme's value for attr, or null when the theme does not set it. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }
}
