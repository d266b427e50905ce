/*
 * Forwards each result id and payload unchanged to PluginManager.a.
 */
package unnamed;

import app.tauri.plugin.PluginManager;

public final class PluginManagerBridge implements ResultHandler {
    @Override
    public final void handle(Long id, String payload) {
        PluginManager.a(id, payload);
    }
}
