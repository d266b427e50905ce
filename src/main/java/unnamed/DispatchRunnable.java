/*
 * Packs a kind code with a target and an argument so that one Runnable class can carry several
 * unrelated callbacks. run() casts both objects to the types its kind expects and calls into them.
 * A target or argument of the wrong type for its kind throws ClassCastException only when the task
 * runs, not when it is built.
 */
package unnamed;

import android.graphics.Typeface;
import android.location.Location;
import android.webkit.WebView;

import com.pietronitecnologie.inasset.RustWebViewClient;

import java.util.List;

/** Runs one of several small tasks, picked by kind. */
public final class DispatchRunnable implements Runnable {
    /**
     * Set once in the constructor and never validated, so any int is accepted and values other
     * than 0 to 7 take the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object argument = this.argument;
        int kind = this.kind;

        switch (kind) {
            case 0:
                SerialTaskQueue queue = (SerialTaskQueue) target;
                Runnable runnable = (Runnable) argument;

                // The finally block reaches the queue's runNext whether the task returns normally
                // or throws, so a failing task still lets the queue advance.
                try {
                    runnable.run();
                } finally {
                    queue.runNext();
                }

                return;
            case 1:
                Registration registration = (Registration) target;
                Subscriber subscriber = (Subscriber) argument;

                // Reading the field initializes its class.
                int ignoredFlags = DispatchConfig.flags;
                // Delivery is not done on this path; a DeliveryTask pairing the subscriber with
                // its registration is handed to that registration's own dispatcher.
                registration.dispatcher.dispatch(new DeliveryTask(subscriber, registration));
                return;
            case 2:
                ((LocationConsumer) target).accept((Location) argument);
                return;
            case 3:
                ((LocationReceiver) target).accept((Location) argument);
                return;
            case 4:
                ListenerTransport providerTransport = (ListenerTransport) target;
                String provider = (String) argument;

                ListenerEntry providerEntry = providerTransport.entry;
                // The transport may hold no entry, in which case the provider event is dropped
                // without error; kinds 5 and 6 use the same guard.
                if (providerEntry != null) {
                    providerEntry.listener.onProviderDisabled(provider);
                }

                return;
            case 5:
                ListenerTransport batchTransport = (ListenerTransport) target;
                List locations = (List) argument;

                ListenerEntry batchEntry = batchTransport.entry;
                if (batchEntry != null) {
                    // The whole batch reaches the listener in one call rather than one call per
                    // location.
                    batchEntry.listener.onLocationChanged(locations);
                }

                return;
            case 6:
                ListenerTransport singleTransport = (ListenerTransport) target;
                Location location = (Location) argument;
                ListenerEntry singleEntry = singleTransport.entry;
                if (singleEntry != null) {
                    singleEntry.listener.onLocationChanged(location);
                }

                return;
            case 7:
                ((FontCallback) target).deliver((Typeface) argument);
                return;
            default:
                // Every kind not matched above ends here, so the default doubles as the WebView
                // URL-load case.
                WebView webView = (WebView) target;
                String webUrl = (String) argument;
                // Reading the field initializes its class.
                int ignoredClientFlags = RustWebViewClient.flags;

                webView.loadUrl(webUrl);
                return;
        }
    }
}
