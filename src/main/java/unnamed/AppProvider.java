/*
 * Carries the context it is given together with a debug switch, both fixed at construction.
 */
package unnamed;

import android.content.Context;

/** App-wide provider, bound to the application context. */
public final class AppProvider {
    public final Context context;
    public final boolean debug;

    public AppProvider(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;
    }
}
