package app.tauri.plugin;

import unnamed.ResultHandler;

/**
 * Stands in for Tauri's Android Invoke (one plugin call): d resolves with data under the callback
 * id, b rejects with {message, code} under the error id; both hand the JSON to the sender.
 */
public class Invoke {
    private final long callback;
    private final long error;
    private final ResultHandler sender;

    public Invoke(long callback, long error, ResultHandler sender) {
        this.callback = callback;
        this.error = error;
        this.sender = sender;
    }

    public void d(JSObject data) {
        sender.handle(callback, data.toString());
    }

    public void b(String message, String code) {
        sender.handle(error, new JSObject().put("message", message).put("code", code).toString());
    }
}
