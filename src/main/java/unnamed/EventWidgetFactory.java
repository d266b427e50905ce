/*
 * Supplies rows to a home-screen collection widget showing a two-week agenda. onDataSetChanged
 * loads all events, walks fourteen local days from today's midnight and builds one flat list of a
 * date header followed by that day's events. getViewAt then renders each entry with the header or
 * row layout. The list is replaced by a single assignment at the end of a refresh rather than
 * filled in place.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.pietronitecnologie.inasset.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class EventWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

  public final Context context;

  /**
   * Holds HeaderItem and EventItem entries in display order; it stays empty until the first
   * refresh, so the widget starts with no rows.
   */
  public List items = Collections.emptyList();

  public EventWidgetFactory(Context context) {
    super();
    this.context = context;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final RemoteViews getViewAt(int position) {
    final List items = this.items;
    // An out-of-range position yields null, which falls through to the last branch and returns a
    // blank header instead of throwing.
    final WidgetItem item = (WidgetItem) (position >= 0 && position < items.size() ? items.get(position) : null);

    RemoteViews views;

    if (item instanceof HeaderItem) {
      views = new RemoteViews(context.getPackageName(), R.layout.widget_agenda_header);

      String label = ((HeaderItem) item).label;
      views.setTextViewText(R.id.header_label, label);

      return views;
    } else if (item instanceof EventItem) {
      EventItem eventItem = (EventItem) item;
      EventRecord event = eventItem.event;
      views = new RemoteViews(context.getPackageName(), R.layout.widget_agenda_row);

      views.setInt(R.id.agenda_bar, "setBackgroundColor", event.color);

      String subtitle;
      if (event.allDay) {
        subtitle = context.getString(R.string.agenda_all_day);
      } else if (event.startMillis < eventItem.dayStart) {
        subtitle = "→ " + DateFormat.getTimeFormat(context).format(event.endMillis);
      } else {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(eventItem.dayStart);
        // Adding one day finds the next midnight even across a clock change, and events running
        // past it show only their start.
        cal.add(Calendar.DAY_OF_YEAR, 1);
        if (event.endMillis > cal.getTimeInMillis()) {
          String startText = DateFormat.getTimeFormat(context).format(event.startMillis);
          subtitle = startText + " →";
        } else {
          // Otherwise the event lies within this day and shows start–end in the device's 12 or 24
          // hour format.
          subtitle = DateFormat.getTimeFormat(context).format(event.startMillis) + "–" + DateFormat.getTimeFormat(context).format(event.endMillis);
        }
      }

      views.setTextViewText(R.id.agenda_time, subtitle);
      boolean isCancelled = event.status.equals("CANCELLED");
      CharSequence title;
      if (isCancelled) {
        title = new SpannableString(event.title);
        ((SpannableString) title).setSpan(new StrikethroughSpan(), 0, ((SpannableString) title).length(), 0);
      } else {
        title = event.title;
      }

      views.setTextViewText(R.id.agenda_title, title);
      views.setTextViewText(R.id.agenda_subtitle, event.subtitle);
      // An empty subtitle hides the view with GONE so the row collapses rather than leaving a
      // blank line.
      int subtitleVisibility = event.subtitle.length() == 0 ? View.GONE : View.VISIBLE;
      views.setViewVisibility(R.id.agenda_subtitle, subtitleVisibility);

      String occurrenceStart = "";
      if (event.recurring) {
        occurrenceStart = event.occurrenceStart;
      }

      // The fill-in intent carries the event id and, only for recurring events, the occurrence
      // start; non-recurring events send an empty string.
      Intent openIntent = new Intent().putExtra("widget_action", "open_event").putExtra("event_id", event.id).putExtra("occurrence_start", occurrenceStart);
      views.setOnClickFillInIntent(R.id.agenda_row, openIntent);
      return views;
    } else if (item != null) {
      throw new InvalidItemException();
    } else {
      return new RemoteViews(context.getPackageName(), R.layout.widget_agenda_header);
    }
  }

  @Override
  public final RemoteViews getLoadingView() {
    // Returning null lets the widget host use its default loading view.
    return null;
  }

  @Override
  public final int getViewTypeCount() {
    return 2;
  }

  @Override
  public final long getItemId(int position) {
    // Ids are just positions, matching hasStableIds false, since the list is rebuilt on each
    // refresh.
    return position;
  }

  @Override
  public final boolean hasStableIds() {
    return false;
  }

  @Override
  public final void onDataSetChanged() {
    Context context = this.context;
    Iterable allEvents = EventRepository.load(context).events;
    long now = System.currentTimeMillis();
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(now);
    // Truncates now to local midnight.
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);

    long todayMidnight = cal.getTimeInMillis();
    ArrayList items = new ArrayList<>();

    // Each day's bounds come from adding whole days to today's midnight with Calendar, so days
    // with a clock change keep their true 23 or 25 hour length.
    for (int day = 0; day < 14; day++) {
      Calendar startCal = Calendar.getInstance();
      startCal.setTimeInMillis(todayMidnight);
      startCal.add(Calendar.DAY_OF_YEAR, day);
      long dayStart = startCal.getTimeInMillis();
      Calendar endCal = Calendar.getInstance();
      endCal.setTimeInMillis(todayMidnight);
      endCal.add(Calendar.DAY_OF_YEAR, day + 1);
      long dayEnd = endCal.getTimeInMillis();

      // Keep events overlapping this day; on the first day, skip timed events that have already ended.
      List<EventRecord> dayEvents = new ArrayList<>();
      for (Object element : allEvents) {
        EventRecord event = (EventRecord) element;
        long eventStart = event.startMillis;
        if (eventStart < dayEnd) {
          long eventEnd = event.endMillis;
          // The event must start before dayEnd and end after dayStart, so one ending exactly at
          // midnight is not repeated on the next day; a zero-length event counts on the day it
          // starts, even exactly at dayStart.
          if (eventEnd > dayStart || eventEnd == eventStart && eventStart >= dayStart) {
            if (day > 0 || eventEnd > now || event.allDay) {
              dayEvents.add(event);
            }
          }
        }
      }

      if (!dayEvents.isEmpty()) {
        items.add(new HeaderItem(AgendaWidgetUtils.dateLabel(context, dayStart, true)));

        for (EventRecord evt : dayEvents) {
          // A multi-day event is added under every day it overlaps, each time with that day's
          // start, which getViewAt uses to choose its time text.
          items.add(new EventItem(evt, dayStart));
        }
      }
    }

    this.items = items;
  }

  @Override
  public final void onDestroy() {
  }

  @Override
  public final void onCreate() {
  }
}
