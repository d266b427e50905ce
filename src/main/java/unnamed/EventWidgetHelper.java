/*
 * Redraws every placed NextEventWidget from one snapshot of the agenda. refreshWidgets picks the
 * event to feature and the one after it, builds a single RemoteViews, and pushes that same view to
 * each widget id. formatEventTime supplies the time text for both slots, choosing between an
 * ongoing label, an until-end label, or a day label with or without a start time. Tapping the
 * widget opens the featured event, or the agenda when nothing remains to show.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import com.pietronitecnologie.inasset.R;
import com.pietronitecnologie.inasset.widget.NextEventWidget;

import java.util.ArrayList;

/*
 * Aggiorna i widget NextEventWidget: mostra l'evento in corso o il prossimo
 * e, se esiste, quello che viene dopo.
 */
public abstract class EventWidgetHelper {
    public static void refreshWidgets(Context context) {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        int[] widgetIds = widgetManager.getAppWidgetIds(
                new ComponentName(context, NextEventWidget.class)
        );
        // With no widgets placed, the agenda is never loaded.
        if (widgetIds.length == 0) {
            return;
        }

        AgendaSnapshot agenda = EventRepository.load(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.werid_widget_next_event);
        // One timestamp is taken and reused for the filtering and for both time labels, so they
        // all agree.
        long now = System.currentTimeMillis();

        // Eventi non annullati e non ancora conclusi.
        ArrayList<EventRecord> isCurrent = new ArrayList<>();
        for (Object item : agenda.events) {
            EventRecord it = (EventRecord) item;
            if (!it.status.equals("CANCELLED")) {
                // Example with now = 1000: an event ending at 1500 is kept even if it started at
                // 500 (ongoing); one starting and ending at 1000 is kept because a zero-length
                // event counts while its start is not past; one that started at 900 and ends at
                // 1000 is dropped.
                if (it.endMillis > now || (it.endMillis == it.startMillis && it.startMillis >= now)) {
                    isCurrent.add(it);
                }
            }
        }
        ArrayList<EventRecord> timedOnly = new ArrayList<>();
        for (EventRecord it2 : isCurrent) {
            if (!it2.allDay) {
                timedOnly.add(it2);
            }
        }
        // Prima si cerca tra gli eventi non all-day; se non ce ne sono, tra tutti.
        EventRecord next = (EventRecord) ListUtils.firstOrNull(timedOnly);
        if (next == null) {
            next = (EventRecord) ListUtils.firstOrNull(isCurrent);
        }

        if (next == null) {
            views.setTextViewText(R.id.event_time, context.getString(R.string.widget_event_empty));
            views.setTextViewText(R.id.event_title, context.getString(agenda.offline ? R.string.widget_event_offline : R.string.widget_event_history));
            views.setViewVisibility(R.id.event_summary, View.GONE);
            views.setViewVisibility(R.id.event_after, View.GONE);
            // A color of 0 is fully transparent, so the color bar disappears in the empty state.
            views.setInt(R.id.bar_color, "setBackgroundColor", 0);
            views.setOnClickPendingIntent(R.id.widget_root, AgendaWidgetUtils.widgetIntent(context, "agenda", 1, 0L, null, null, 56));
            for (int appWidgetId : widgetIds) {
                widgetManager.updateAppWidget(appWidgetId, views);
            }
            return;
        }

        String location = next.subtitle;

        views.setInt(R.id.bar_color, "setBackgroundColor", next.color);
        views.setTextViewText(R.id.event_time, formatEventTime(context, next, now));
        views.setTextViewText(R.id.event_title, next.title);
        views.setTextViewText(R.id.event_summary, location);
        // subtitle is dereferenced without a null check, and an empty string hides the summary
        // row.
        views.setViewVisibility(R.id.event_summary, location.length() == 0 ? View.GONE : View.VISIBLE);

        // An all-day event is featured only when timedOnly is empty, so in that case the search
        // runs over isCurrent, which then holds only all-day events.
        ArrayList<EventRecord> later = next.allDay ? isCurrent : timedOnly;

        EventRecord nextAfter = null;
        for (EventRecord candidate : later) {
            // The identity check skips the featured record itself; the first record in list order
            // whose start is not earlier wins, so two events both starting at 9:00 can fill both
            // slots.
            if (candidate != next && candidate.startMillis >= next.startMillis) {
                nextAfter = candidate;
                break;
            }
        }

        if (nextAfter != null) {
            views.setTextViewText(R.id.event_after, context.getString(R.string.widget_event_next_after, formatEventTime(context, nextAfter, now), nextAfter.title));
            views.setViewVisibility(R.id.event_after, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.event_after, View.GONE);
        }

        // Only recurring events pass occurrenceStart along with the id; single events pass null.
        String openDetailTarget = next.recurring ? next.occurrenceStart : null;
        views.setOnClickPendingIntent(R.id.widget_root, AgendaWidgetUtils.widgetIntent(context, "open_event", 3, next.id, openDetailTarget, null, 32));

        for (int appWidgetId : widgetIds) {
            widgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    // Un evento già iniziato (non all-day) mostra solo l'orario di FINE piuttosto
    // dell'orario di inizio — per un all-day non significa niente, "in corso" da
    // solo basta già a dire tutto.
    public static String formatEventTime(Context context, EventRecord e, long now) {
        // An event starting exactly at now already counts as started.
        if (e.startMillis <= now) {
            if (e.allDay) {
                return context.getString(R.string.widget_event_ongoing);
            }
            return context.getString(R.string.widget_event_until, DateFormat.getTimeFormat(context).format(e.endMillis));
        }
        long start = e.startMillis;
        // The label is computed from midnight of the start day, so every start time within one day
        // gets the same label.
        String relativeDay = AgendaWidgetUtils.dateLabel(context, AgendaWidgetUtils.startOfDayMillis(start), false);
        if (e.allDay) {
            return relativeDay;
        }
        // A timed future event gets the day label, a space, and the start time in the device's 12-
        // or 24-hour format.
        return relativeDay + ' ' + DateFormat.getTimeFormat(context).format(start);
    }
}
