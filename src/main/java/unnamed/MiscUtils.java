package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.Objects;

public final class MiscUtils {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Wraps context in the theme overlay named by the first of overlayAttrs that set, the default
     * style or the theme gives; returns context itself when none does.
     */
    public static Context wrapThemeOverlay(Context context, AttributeSet set, int defStyleAttr, int defStyleRes, int[] overlayAttrs) {
        if (overlayAttrs.length == 0) {
            return context;
        }
        TypedArray values = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
        int overlay = 0;
        for (int i = 0; i < overlayAttrs.length && overlay == 0; i++) {
            overlay = values.getResourceId(i, 0);
        }
        values.recycle();
        return overlay != 0 ? new ThemedContext(context, overlay) : context;
    }
}
