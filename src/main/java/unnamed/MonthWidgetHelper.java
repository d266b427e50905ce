/*
 * Renders a six-week month grid into a home-screen widget. updateMonthWidget reads a per-widget
 * month offset from shared preferences and, when asked to refresh, fetches events for the grid's
 * time range under EventRepository.lock. It caches the month key, events JSON, fetch time, error
 * text and login flag under keys suffixed with the widget id. It then reads that cache back
 * regardless of refresh and builds the RemoteViews: title, status line, weekday labels, 42 day
 * cells with colored event dots and click targets, and navigation buttons. createActionIntent
 * supplies the broadcasts that MonthWidget receives for prev, next and today.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RemoteViews;

import com.pietronitecnologie.inasset.R;
import com.pietronitecnologie.inasset.widget.AgendaWidget;
import com.pietronitecnologie.inasset.widget.MonthWidget;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;

public abstract class MonthWidgetHelper {
    /**
     * The request code keeps pending intents apart for different widgets and actions.
     * FLAG_UPDATE_CURRENT replaces the extras of an existing match, and FLAG_IMMUTABLE stops
     * receivers from altering the intent.
     */
    public static PendingIntent createActionIntent(Context context, String action, int appWidgetId, int requestCode) {
        return PendingIntent.getBroadcast(context, requestCode, new Intent(context, MonthWidget.class).setAction(action).putExtra("appWidgetId", appWidgetId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void updateMonthWidget(Context context, int appWidgetId, boolean refresh, boolean force) {
        String offsetKey = "offset_" + appWidgetId;
        // The offset defaults to 0 when none has been stored for this widget.
        MonthRange range = new MonthRange(context.getSharedPreferences("inasset_widget_month", 0).getInt(offsetKey, 0));
        if (refresh) {
            String monthKey = range.monthKey;
            long gridStart = range.gridStart;
            long gridEnd = range.gridEnd;
            // Holding the lock makes the staleness check and the cache write one step against
            // other code that takes the same lock.
            synchronized (EventRepository.lock) {
                String monthPrefKey = "month_" + appWidgetId;
                SharedPreferences sharedPreferences = context.getSharedPreferences("inasset_widget_month", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Session session = EventRepository.currentSession(context);
                if (session == null) {
                    // Without a session, nothing is fetched: the events are cleared, the login
                    // flag is set, and fetched_ is left unchanged.
                    editor.putString(monthPrefKey, monthKey).putString("events_" + appWidgetId, "[]").putString("error_" + appWidgetId, "").putBoolean("login_" + appWidgetId, true).apply();
                } else if (force || !Objects.equals(sharedPreferences.getString(monthPrefKey, ""), monthKey) || System.currentTimeMillis() - sharedPreferences.getLong("fetched_" + appWidgetId, 0L) >= 60000) {
                    FetchStatus result = EventRepository.fetchEvents(session, gridStart, gridEnd);
                    if (result instanceof FetchSuccess) {
                        String eventsKey = "events_" + appWidgetId;
                        String eventsJson = ((FetchSuccess) result).eventsJson;
                        editor.putString(monthPrefKey, monthKey).putString(eventsKey, eventsJson).putLong("fetched_" + appWidgetId, System.currentTimeMillis()).putString("error_" + appWidgetId, "").putBoolean("login_" + appWidgetId, false);
                    } else if (result.equals(FetchStatus.NOT_LOGGED_IN)) {
                        editor.putBoolean("login_" + appWidgetId, true);
                    } else if (result.equals(FetchStatus.NOT_PERMITTED)) {
                        // A permission denial caches an empty list with a timestamp, so the next
                        // fetch waits out the same one-minute window.
                        editor.putString(monthPrefKey, monthKey).putString("events_" + appWidgetId, "[]").putLong("fetched_" + appWidgetId, System.currentTimeMillis()).putString("error_" + appWidgetId, "Calendario non permesso a questo utente").putBoolean("login_" + appWidgetId, false);
                    } else {
                        // Any status that is not a FetchError at this point is rejected with
                        // InvalidItemException.
                        if (!(result instanceof FetchError)) {
                            throw new InvalidItemException();
                        }
                        // On error the previous events and fetched_ time stay as they are, so
                        // staleness is still measured from the last success.
                        editor.putString("error_" + appWidgetId, ((FetchError) result).message).putBoolean("login_" + appWidgetId, false);
                    }
                    editor.apply();
                }
            }
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        String currentMonthKey = range.monthKey;
        String emptyJson = "[]";
        List events = Collections.emptyList();
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("inasset_widget_month", 0);
        // Cached events are shown only if they belong to the month being displayed; otherwise the
        // list is empty and fetchedAt is 0.
        boolean sameMonth = Objects.equals(sharedPreferences2.getString("month_" + appWidgetId, ""), currentMonthKey);
        if (sameMonth) {
            try {
                String storedJson = sharedPreferences2.getString("events_" + appWidgetId, "[]");
                // Any failure to parse the stored JSON leaves events as the empty list.
                String eventsJson = storedJson != null ? storedJson : emptyJson;
                events = EventRepository.parseEvents(new JSONArray(eventsJson));
            } catch (Exception unused) {
                // unreadable cached events leave the list empty
            }
        }
        long fetchedAt = sameMonth ? sharedPreferences2.getLong("fetched_" + appWidgetId, 0L) : 0L;
        String string = sharedPreferences2.getString("error_" + appWidgetId, "");
        if (string == null) {
            string = "";
        }
        WidgetEvents widgetEvents = new WidgetEvents(events, fetchedAt, string, sharedPreferences2.getBoolean("login_" + appWidgetId, false));
        String packageName = context.getPackageName();
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.widget_month);
        Locale locale = Locale.getDefault();
        DateFormat titleFormat = new SimpleDateFormat("LLLL yyyy", locale);
        Calendar monthCalendar = range.monthCalendar;
        long gridStart = range.gridStart;
        String title = titleFormat.format(monthCalendar.getTime());
        // The standalone month name is capitalised on its first character only, using the root
        // locale so the case mapping does not depend on the user's locale.
        if (title.length() > 0) {
            title = String.valueOf(title.charAt(0)).toUpperCase(Locale.ROOT) + title.substring(1);
        }
        remoteViews.setTextViewText(R.id.month_title, title);
        String statusText = AgendaWidgetUtils.statusText(context, widgetEvents);
        remoteViews.setTextViewText(R.id.month_status, statusText);
        // The status line collapses entirely when there is no status text.
        remoteViews.setViewVisibility(R.id.month_status, statusText.length() == 0 ? View.GONE : View.VISIBLE);
        Format weekdayFormat = new SimpleDateFormat("EEEEE", locale);
        // The labels come from the first seven grid days, so their order follows the weekday on
        // which gridStart falls.
        for (int i = 0; i < 7; i++) {
            int labelId = MonthWidget.WEEKDAY_LABEL_IDS[i];
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(gridStart);
            calendar.add(Calendar.DAY_OF_YEAR, i);
            String dayName = weekdayFormat.format(Long.valueOf(calendar.getTimeInMillis()));
            remoteViews.setTextViewText(labelId, dayName.toUpperCase(locale));
        }
        long currentTimeMillis = System.currentTimeMillis();
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(currentTimeMillis);
        // Midnight today is the value matched against each cell's start to highlight the current
        // day.
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);
        long todayStart = todayCalendar.getTimeInMillis();
        int currentMonth = monthCalendar.get(Calendar.MONTH);
        int inMonthColor = context.getColor(R.color.month_in);
        int outOfMonthColor = context.getColor(R.color.month_out);
        int todayColor = context.getColor(R.color.month_today);
        Format dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar dayCalendar = Calendar.getInstance();
        // 42 cells make six weeks of seven days. Cell bounds are built by adding calendar days
        // rather than fixed milliseconds, so the bounds keep the same clock time across
        // daylight-saving changes.
        for (int cell = 0; cell < 42; cell++) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(gridStart);
            startCalendar.add(Calendar.DAY_OF_YEAR, cell);
            long dayStart = startCalendar.getTimeInMillis();
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(gridStart);
            endCalendar.add(Calendar.DAY_OF_YEAR, cell + 1);
            long dayEnd = endCalendar.getTimeInMillis();
            dayCalendar.setTimeInMillis(dayStart);
            int dayNumberId = MonthWidget.DAY_NUMBER_IDS[cell];
            remoteViews.setTextViewText(dayNumberId, String.valueOf(dayCalendar.get(Calendar.DAY_OF_MONTH)));
            boolean inMonth = dayCalendar.get(Calendar.MONTH) == currentMonth;
            // Today's highlight takes precedence over the in-month and out-of-month colors.
            if (dayStart == todayStart) {
                remoteViews.setInt(dayNumberId, "setBackgroundResource", R.drawable.month_today_bg);
                remoteViews.setTextColor(dayNumberId, todayColor);
            } else {
                remoteViews.setInt(dayNumberId, "setBackgroundResource", 0);
                remoteViews.setTextColor(dayNumberId, inMonth ? inMonthColor : outOfMonthColor);
            }
            // events that overlap this day, including zero-length events starting on it
            Iterable allEvents = widgetEvents.events;
            ArrayList dayEvents = new ArrayList<>();
            for (Object next : allEvents) {
                EventRecord eventRecord = (EventRecord) next;
                long eventStart = eventRecord.startMillis;
                // An event belongs to a day if it starts before the day ends and either ends after
                // the day starts or has zero length and starts within the day. For example, an
                // event from 23:00 to 01:00 shows on both days, while one ending exactly at
                // midnight does not show on the next day.
                if (eventStart < dayEnd) {
                    long eventEnd = eventRecord.endMillis;
                    if (eventEnd > dayStart || eventEnd == eventStart && eventStart >= dayStart) {
                        dayEvents.add(next);
                    }
                }
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            List shownEvents;
            // With more than three events, only the first three in list order get dots; five
            // events show three dots followed by +2.
            if (3 < dayEvents.size()) {
                ArrayList firstEvents = new ArrayList<>(3);
                shownEvents = firstEvents;
                int size = dayEvents.size();
                int index = 0;
                int taken = 0;
                while (index < size) {
                    Object next = dayEvents.get(index);
                    index++;
                    firstEvents.add(next);
                    taken++;
                    if (taken == 3) {
                        break;
                    }
                }
                int shownCount = shownEvents.size();
                if (shownCount != 0) {
                    if (shownCount == 1) {
                        shownEvents = Collections.singletonList(shownEvents.get(0));
                    }
                } else {
                    shownEvents = Collections.emptyList();
                }
            } else {
                shownEvents = new ArrayList<>(dayEvents);
            }
            for (EventRecord eventRecord2 : (List<EventRecord>) shownEvents) {
                int length = spannableStringBuilder.length();
                spannableStringBuilder.append("\u25cf");
                // Cancelled events get a dot in the out-of-month color instead of the event's own
                // color.
                int dotColor = eventRecord2.status.equals("CANCELLED") ? outOfMonthColor : eventRecord2.color;
                spannableStringBuilder.setSpan(new ForegroundColorSpan(dotColor), length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (dayEvents.size() > 3) {
                spannableStringBuilder.append("+" + (dayEvents.size() - 3));
            }
            remoteViews.setTextViewText(MonthWidget.DAY_EVENTS_IDS[cell], spannableStringBuilder);
            // The request code appWidgetId*42+1000+cell is unique for each cell across widgets;
            // widget 5, cell 10 gives 1220. The date uses Locale.US so its digits and form stay
            // fixed.
            remoteViews.setOnClickPendingIntent(MonthWidget.DAY_CELL_IDS[cell], AgendaWidgetUtils.widgetIntent(context, "day", (appWidgetId * 42) + 1000 + cell, 0L, null, dateFormat.format(Long.valueOf(dayStart)), 24));
        }
        // Codes 3*id+1 to 3*id+3 separate the three navigation actions; widget 4 uses 13, 14 and
        // 15.
        remoteViews.setOnClickPendingIntent(R.id.month_prev, createActionIntent(context, "com.example.inasset.widget.MONTH_PREV", appWidgetId, (appWidgetId * 3) + 1));
        remoteViews.setOnClickPendingIntent(R.id.month_next, createActionIntent(context, "com.example.inasset.widget.MONTH_NEXT", appWidgetId, (appWidgetId * 3) + 2));
        remoteViews.setOnClickPendingIntent(R.id.month_today, createActionIntent(context, "com.example.inasset.widget.MONTH_TODAY", appWidgetId, (appWidgetId * 3) + 3));
        // The refresh button sends to the agenda widget class with request code 0, so all month
        // widgets share one pending intent for it.
        PendingIntent refreshIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AgendaWidget.class).setAction("com.example.inasset.widget.REFRESH"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.month_refresh, refreshIntent);
        // When the current month is shown, a new event defaults to today; otherwise it uses the
        // displayed month's calendar time.
        long newEventDate = range.offset != 0 ? monthCalendar.getTimeInMillis() : todayStart;
        remoteViews.setOnClickPendingIntent(R.id.month_new_event, AgendaWidgetUtils.widgetIntent(context, "new_event", 900000 + appWidgetId, 0L, null, dateFormat.format(Long.valueOf(newEventDate)), 24));
        // Nothing appears on the home screen until the finished views are pushed here.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
