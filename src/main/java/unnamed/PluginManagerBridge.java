package unnamed;

import app.tauri.plugin.PluginManager;

/**
 * Passes each id and payload unchanged to PluginManager.a.
 */
public final class PluginManagerBridge implements ResultHandler {
    @Override // unnamed.ResultHandler
    public final void handle(Long l, String payload) {
        PluginManager.a(l, payload);
    }
}
