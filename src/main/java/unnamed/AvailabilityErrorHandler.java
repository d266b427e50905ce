/*
 * Handles message code 1 by rechecking availability and posting an error notification for a few
 * status codes. The handler binds to the constructing thread's looper, or the main looper when
 * that thread has none. Any other message code is logged and dropped.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AvailabilityErrorHandler extends LooperHandler {
    public final AvailabilityChecker availability;
    public final Context appContext;

    public AvailabilityErrorHandler(AvailabilityChecker availability, Context context) {
        // Falling back to the main looper lets construction succeed on threads that never prepared
        // a Looper.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        this.availability = availability;
        // Stores the application context, so the handler does not keep the caller's context alive.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            StringBuilder sb = new StringBuilder("Don't know how to handle this message: ");
            sb.append(what);
            Log.w("GoogleApiAvailability", sb.toString());
            return;
        }
        int version = AvailabilityUtil.VERSION_CODE;
        AvailabilityChecker checker = this.availability;
        Context context = this.appContext;
        int status = checker.checkAvailability(context, version);
        AtomicBoolean flag = AvailabilityFlags.state;
        // Only these statuses get a notification
        if (status != 1 && status != 2 && status != 3 && status != 9) {
            return;
        }
        Intent intent = checker.getResolutionIntent(status, context, "n");
        // With no resolution intent, the notification is shown with a null PendingIntent.
        PendingIntent activity = intent == null ? null : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        checker.showErrorNotification(context, status, activity);
    }
}
