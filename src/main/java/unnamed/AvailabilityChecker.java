/*
 * Checks whether a named package can be used and, when it can't, offers a way to fix that.
 * checkAvailability returns a status code, and getResolutionIntent turns that status into an
 * intent. showErrorNotification posts a warning whose tap runs a pending intent that the caller
 * supplies.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Checks that a required services package is installed, enabled and recent enough. Statuses:
 * 0 available, 1 missing, 2 update required, 3 disabled.
 */
public class AvailabilityChecker {
    public static final String CHANNEL = "availability";
    public static final int NOTIFICATION_ID = 10436;
    public final String packageName;

    public AvailabilityChecker(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Tests in this order: not installed gives 1, disabled gives 3, and a version code below
     * minVersion gives 2. For example, with minVersion 12451000 an installed version 12450999
     * gives 2 and 12451000 gives 0. Missing application info counts as enabled.
     */
    public int checkAvailability(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return 3;
        }
        return info.getLongVersionCode() < minVersion ? 2 : 0;
    }

    /** The store page for a missing or old package, its settings page when disabled, else null. */
    public Intent getResolutionIntent(int status, Context context, String tag) {
        // Missing and outdated packages both lead to the package's store listing, with tag sent as
        // the referrer.
        if (status == 1 || status == 2) {
            Uri uri = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName)
                    .appendQueryParameter("referrer", tag).build();
            return new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (status == 3) {
            return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        }
        return null;
    }

    public void showErrorNotification(Context context, int status, PendingIntent intent) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel that already exists does not fail, so this runs on every call.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Servizi richiesti", NotificationManager.IMPORTANCE_DEFAULT));
        // Any status other than 2 or 3 gets the not-available title.
        String title = status == 2 ? "Aggiornamento richiesto" : status == 3 ? "Servizio disattivato" : "Servizio non disponibile";
        // The id is fixed, so a new warning replaces the previous one, and auto-cancel removes it
        // once it is tapped.
        manager.notify(NOTIFICATION_ID, new Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(title)
                .setContentText(packageName)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build());
    }
}
