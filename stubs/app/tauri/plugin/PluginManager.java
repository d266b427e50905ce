package app.tauri.plugin;

import java.util.HashMap;
import java.util.Map;

/** Stands in for Tauri's PluginManager native bridge: keeps the last payload sent per call id. */
public final class PluginManager {
    public static final Map<Long, String> payloads = new HashMap<>();

    public static synchronized void a(Long id, String payload) {
        payloads.put(id, payload);
    }
}
