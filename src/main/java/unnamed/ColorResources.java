package unnamed;

import android.content.Context;

public final class ColorResources {
    public static int getColor(Context context, int colorResId) {
        return context.getColor(colorResId);
    }
}
