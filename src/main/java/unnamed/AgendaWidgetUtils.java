package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;

import com.pietronitecnologie.inasset.MainActivity;
import com.pietronitecnologie.inasset.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Display helpers for the agenda widgets: day labels, event subtitles, start of day
 * and the intent that opens MainActivity on tap.
 */
public final class AgendaWidgetUtils {

    /** The given time at 00:00 local time. */
    public static long startOfDayMillis(long timeMillis) {
        // Uses the default time zone, so the same instant can map to different days on devices in
        // different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Label for the day dateMillis: today, tomorrow or the date; with withDate the full date is added. */
    public static String dateLabel(Context context, long dateMillis, boolean withDate) {
        // The checks below use exact equality, so dateMillis must already be a start of day. Any
        // other time today gets the plain date label.
        long todayMillis = startOfDayMillis(System.currentTimeMillis());
        String formatted = new SimpleDateFormat("EEEE d MMMM", Locale.getDefault()).format(dateMillis);
        // The check avoids substring on an empty result. Only the first character is uppercased,
        // with Locale.ROOT, e.g. "lunedì 3 marzo" becomes "Lunedì 3 marzo".
        if (formatted.length() > 0) {
            formatted = formatted.substring(0, 1).toUpperCase(Locale.ROOT) + formatted.substring(1);
        }
        if (dateMillis == todayMillis) {
            if (!withDate) {
                return context.getString(R.string.filter_today);
            }
            return context.getString(R.string.filter_today) + " · " + formatted;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(todayMillis);
        // Adding a calendar day instead of 86,400,000 ms keeps local midnight correct on
        // daylight-saving change days.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        if (dateMillis == calendar.getTimeInMillis()) {
            if (!withDate) {
                return context.getString(R.string.filter_tomorrow);
            }
            return context.getString(R.string.filter_tomorrow) + " · " + formatted;
        }
        if (withDate) {
            return formatted;
        }
        // Without withDate, other days get the short form, e.g. "Mon 3 Mar" instead of "Monday 3
        // March".
        return new SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(dateMillis);
    }

    /** Subtitle of an event row: all-day label, or subtitle and/or start time. */
    public static String eventSubtitle(Context context, EventRecord item) {
        long dateMillis = item.startMillis;
        String subtitle = item.subtitle;
        // All-day wins over both subtitle and start time.
        if (item.allDay) {
            return context.getString(R.string.agenda_all_day);
        }
        // subtitle must not be null. A start of 0 or less means no time, so the time part is left
        // out.
        if (subtitle.length() > 0) {
            if (dateMillis <= 0) {
                return subtitle;
            }
            return subtitle + " · " + context.getString(R.string.agenda_from_time, DateFormat.getTimeFormat(context).format(Long.valueOf(dateMillis)));
        }
        if (dateMillis <= 0) {
            // Empty when there is neither a subtitle nor a start time.
            return "";
        }
        return context.getString(R.string.agenda_from_time, DateFormat.getTimeFormat(context).format(Long.valueOf(dateMillis)));
    }

    /** Status line of a month widget: the login prompt, else the error text ("" when none). */
    public static String statusText(Context context, WidgetEvents events) {
        return events.login ? context.getString(R.string.widget_login) : events.error;
    }

    /**
     * Intent that opens MainActivity from a widget tap.
     * @param eventId         event to open, used only when greater than 0
     * @param occurrenceStart start of the occurrence, passed as extra when not null
     * @param date            date passed as extra when not null
     * @param defaults        bit mask: 8 resets eventId to 0, 16 resets occurrenceStart and 32 resets date to null
     */
    public static PendingIntent widgetIntent(Context context, String action, int requestCode, long eventId, String occurrenceStart, String date, int defaults) {
        long id = (defaults & 8) != 0 ? 0L : eventId;
        if ((defaults & 16) != 0) {
            occurrenceStart = null;
        }
        if ((defaults & 32) != 0) {
            date = null;
        }
        // The data URI carries action, id and date, so intents that differ only in these are not
        // treated as equal. Extras alone do not count. Example: bit 8 set and a null date give
        // data ending in "/0/".
        Intent intent = new Intent(context, MainActivity.class).setAction("com.pietronitecnologie.inasset.widget.OPEN").setData(Uri.parse("inasset-widget://" + action + '/' + id + '/' + (date == null ? "" : date))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("widget_action", action);
        // A reset or non-positive id adds no event_id extra.
        if (id > 0) {
            intent.putExtra("event_id", id);
        }
        if (occurrenceStart != null) {
            intent.putExtra("occurrence_start", occurrenceStart);
        }
        if (date != null) {
            intent.putExtra("date", date);
        }
        // requestCode also keeps PendingIntents of different widget items apart.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
