package app.tauri.plugin;

import org.json.JSONException;
import org.json.JSONObject;

/** Stands in for Tauri's Android JSObject: a JSONObject whose put throws no checked exception. */
public class JSObject extends JSONObject {
    @Override
    public JSObject put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
