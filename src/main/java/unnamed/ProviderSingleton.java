/*
 * Lazily creates one AppProvider and returns it on every later call. Creation is guarded by the
 * INSTANCE monitor, so concurrent first calls create only one.
 */
package unnamed;

import android.content.Context;

public final class ProviderSingleton {
    public static final ProviderSingleton INSTANCE = new ProviderSingleton();
    public AppProvider provider = null;

    public static AppProvider getInstance(Context context) {
        ProviderSingleton singleton = INSTANCE;
        AppProvider result;
        synchronized (singleton) {
            result = singleton.provider;
            if (result == null) {
                // Prefers the application context, falling back to the given context when that is
                // null.
                Context appContext = context.getApplicationContext();
                if (appContext == null) {
                    appContext = context;
                }
                result = new AppProvider(appContext, false);
                singleton.provider = result;
            }
        }
        return result;
    }
}
