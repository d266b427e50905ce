package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Builds widget rows as one header per day followed by that day's events, for today and the next
 * 13 days.
 */
public final class EventWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

  public final Context context;

  /**
   * Starts empty, so getCount is 0 until onDataSetChanged has run.
   */
  public List items = EmptyList.INSTANCE;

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
    // An out-of-range position yields null, which falls through to an empty header layout instead
    // of throwing.
    final WidgetItem item = (WidgetItem) (position >= 0 && position < items.size() ? items.get(position) : null);

    RemoteViews views;

    if (item instanceof HeaderItem) {
      views = new RemoteViews(context.getPackageName(), 2131427441);

      String label = ((HeaderItem) item).label;
      views.setTextViewText(2131230952, label);

      return views;
    } else if (item instanceof EventItem) {
      EventItem eventItem = (EventItem) item;
      EventRecord event = eventItem.event;
      views = new RemoteViews(context.getPackageName(), 2131427442);

      views.setInt(2131231088, "setBackgroundColor", event.color);

      String subtitle;
      if (event.allDay) {
        subtitle = context.getString(2131689670);
      } else if (event.startMillis < eventItem.dayStart) {
        subtitle = "→ " + DateFormat.getTimeFormat(context).format(event.endMillis);
      } else {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(eventItem.dayStart);
        // Field 6 is DAY_OF_YEAR; adding one day finds the next midnight even across a clock
        // change, and events running past it show only their start.
        cal.add(6, 1);
        if (event.endMillis > cal.getTimeInMillis()) {
          String startText = DateFormat.getTimeFormat(context).format(event.startMillis);
          subtitle = startText + " →";
        } else {
          subtitle = Objects.requireNonNull(DateFormat.getTimeFormat(context).format(event.startMillis)) + "–" + DateFormat.getTimeFormat(context).format(event.endMillis);
        }
      }

      views.setTextViewText(2131231091, subtitle);
      // Cancelled events keep their row, with the whole title struck through.
      boolean isCancelled = event.status.equals("CANCELLED");
      CharSequence title;
      if (isCancelled) {
        title = new SpannableString(event.title);
        ((SpannableString) title).setSpan(new StrikethroughSpan(), 0, ((SpannableString) title).length(), 0);
      } else {
        title = event.title;
      }

      views.setTextViewText(2131231092, title);
      views.setTextViewText(2131231089, event.subtitle);
      // An empty subtitle hides its view instead of leaving a blank line.
      int subtitleVisibility = event.subtitle.length() == 0 ? View.GONE : View.VISIBLE;
      views.setViewVisibility(2131231089, subtitleVisibility);

      String statusText1 = "";
      // Non-recurring events send an empty occurrence_start; only recurring ones name the
      // occurrence.
      if (event.recurring) {
        statusText1 = event.occurrenceStart;
      }

      Intent openIntent = new Intent().putExtra("widget_action", "open_event").putExtra("event_id", event.id).putExtra("occurrence_start", statusText1);
      views.setOnClickFillInIntent(2131231090, openIntent);
      return views;
    } else if (item != null) {
      // Any item that is neither a header nor an event is rejected.
      throw new InvalidItemException();
    } else {
      return new RemoteViews(context.getPackageName(), 2131427441);
    }
  }

  @Override
  public final RemoteViews getLoadingView() {
    return null;
  }

  @Override
  public final int getViewTypeCount() {
    return 2;
  }

  @Override
  public final long getItemId(int position) {
    return (long) position;
  }

  @Override
  public final boolean hasStableIds() {
    // Ids are positions, which shift whenever the list is rebuilt.
    return false;
  }

  @Override
  public final void onDataSetChanged() {
    Context context = this.context;
    Iterable allEvents = EventRepository.load(context).events;
    long now = System.currentTimeMillis();
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(now);
    // Truncates now to local midnight; fields 11 to 14 are hour of day, minute, second and
    // millisecond.
    cal.set(11, 0);
    cal.set(12, 0);
    cal.set(13, 0);
    cal.set(14, 0);

    long todayMidnight = cal.getTimeInMillis();
    ArrayList items = new ArrayList<>();
    int day = 0;

    // Each day's bounds come from Calendar.add, not fixed 24-hour steps, so days with a clock
    // change still start at midnight.
    for (int i = 14; day < i; ++day) {
      Calendar startCal = Calendar.getInstance();
      startCal.setTimeInMillis(todayMidnight);
      startCal.add(6, day);
      long dayStart = startCal.getTimeInMillis();
      Calendar endCal = Calendar.getInstance();
      endCal.setTimeInMillis(todayMidnight);
      endCal.add(6, day + 1);
      long dayEnd = endCal.getTimeInMillis();

      // Keep events overlapping this day; on the first day, skip timed events that have already ended.
      List<EventRecord> dayEvents = new ArrayList<>();
      // An event overlapping several days is listed under each of them.
      for (Object element : allEvents) {
        EventRecord event = (EventRecord) element;
        long eventStart = event.startMillis;
        if (eventStart < dayEnd) {
          long eventEnd = event.endMillis;
          // A zero-length event counts if it lies in [dayStart, dayEnd); one at exactly midnight
          // would fail eventEnd > dayStart.
          if (eventEnd > dayStart || eventEnd == eventStart && eventStart >= dayStart) {
            if (day > 0 || eventEnd > now || event.allDay) {
              dayEvents.add(event);
            }
          }
        }
      }

      // Days without events get no header.
      if (!dayEvents.isEmpty()) {
        items.add(new HeaderItem(AgendaWidgetUtils.dateLabel(context, dayStart, true)));

        List<EventRecord> sameDayEvents = dayEvents;

        for (EventRecord evt : sameDayEvents) {
          // Each row keeps its own day start, so the subtitle is worked out relative to that day.
          items.add(new EventItem(evt, dayStart));
        }
      }
    }

    this.items = (List) items;
  }

  @Override
  public final void onDestroy() {
  }

  @Override
  public final void onCreate() {
  }
}
