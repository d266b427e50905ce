package app.tauri.geolocation;

import android.location.Location;

import app.tauri.plugin.JSObject;

/** Stands in for Tauri's geolocation plugin: only its Location to JSON conversion. */
public class GeolocationPlugin {
    private static final String[] KEYS = {"latitude", "longitude", "accuracy", "altitude", "altitudeAccuracy", "speed", "heading"};

    public static JSObject g(Location location) {
        Object[] values = {location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getAltitude(),
                location.getVerticalAccuracyMeters(), location.getSpeed(), location.getBearing()};
        JSObject coords = new JSObject();
        for (int i = 0; i < KEYS.length; i++) {
            coords.put(KEYS[i], values[i]);
        }
        return new JSObject().put("timestamp", (Object) location.getTime()).put("coords", coords);
    }
}
