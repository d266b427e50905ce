/*
 * Delivers one value to a Tauri Invoke, with kind choosing how. It resolves with a string,
 * resolves with a converted Location, or rejects with a message. handle always returns
 * VoidResult.INSTANCE.
 */
package unnamed;

import android.location.Location;

import app.tauri.geolocation.GeolocationPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

public final class GeolocationResultHandler implements ValueHandler {
    /** 0: string value sent as "value", 1: location, otherwise: error message. */
    public final int kind;
    public final Invoke invoke;

    /**
     * The plugin argument is not stored, and kind is fixed to 1, the Location case.
     */
    public GeolocationResultHandler(Invoke invoke, GeolocationPlugin plugin) {
        this.kind = 1;
        this.invoke = invoke;
    }

    @Override
    public final Object handle(Object obj) {
        VoidResult result = VoidResult.INSTANCE;
        switch (this.kind) {
            case 0: {
                String value = (String) obj;
                JSObject object = new JSObject();
                object.put("value", value);
                this.invoke.d(object);
                return result;
            }
            case 1: {
                Location coords = (Location) obj;
                this.invoke.d(GeolocationPlugin.g(coords));
                return result;
            }
            default: {
                String message = (String) obj;
                this.invoke.b(message, null);
                return result;
            }
        }
    }

    /**
     * Lets the caller pick any kind, including 0 and the error branch.
     */
    public GeolocationResultHandler(Invoke invoke, int kind) {
        this.kind = kind;
        this.invoke = invoke;
    }
}
