package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.RemoteViews;

import com.pietronitecnologie.inasset.widget.AgendaWidget;
import com.pietronitecnologie.inasset.widget.MonthWidget;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public abstract class MonthWidgetHelper {
    /**
     * Each widget passes its own request code, so its broadcasts don't overwrite another widget's
     * PendingIntent with the same action.
     */
    public static PendingIntent createActionIntent(Context context, String action, int appWidgetId, int requestCode) {
        PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, new Intent(context, (Class<?>) MonthWidget.class).setAction(action).putExtra("appWidgetId", appWidgetId), 201326592);
        broadcast.getClass();
        return broadcast;
    }

    /**
     * Redraws one month widget from cached preferences. When refresh is set, it may first fetch
     * that month's events.
     */
    public static void updateMonthWidget(Context context, int appWidgetId, boolean refresh, boolean force) {
        context.getClass();
        String offsetKey = "offset_" + appWidgetId;
        MonthRange range = new MonthRange(context.getSharedPreferences("inasset_widget_month", 0).getInt(offsetKey, 0));
        if (refresh) {
            String monthKey = (String) range.monthKey;
            long gridStart = range.gridStart;
            long gridEnd = range.gridEnd;
            // The lock keeps the staleness check and the preference writes of concurrent updates
            // from interleaving.
            synchronized (EventRepository.lock) {
                String monthPrefKey = "month_" + appWidgetId;
                SharedPreferences sharedPreferences = context.getSharedPreferences("inasset_widget_month", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Session session = EventRepository.currentSession(context);
                // With no session, the widget shows an empty month and the login prompt. No fetch
                // time is stored, so the next refresh checks again.
                if (session == null) {
                    editor.putString(monthPrefKey, monthKey).putString("events_" + appWidgetId, "[]").putString("error_" + appWidgetId, "").putBoolean("login_" + appWidgetId, true).apply();
                } else if (force || !MiscUtils.areEqual(sharedPreferences.getString(monthPrefKey, ""), monthKey) || System.currentTimeMillis() - sharedPreferences.getLong("fetched_" + appWidgetId, 0L) >= 60000) {
                    FetchStatus result = EventRepository.fetchEvents(session, gridStart, gridEnd);
                    if (result instanceof FetchSuccess) {
                        String eventsKey = "events_" + appWidgetId;
                        String eventsJson = ((FetchSuccess) result).eventsJson;
                        editor.putString(monthPrefKey, monthKey).putString(eventsKey, eventsJson).putLong("fetched_" + appWidgetId, System.currentTimeMillis()).putString("error_" + appWidgetId, "").putBoolean("login_" + appWidgetId, false);
                    } else if (result.equals(FetchStatus.NOT_LOGGED_IN)) {
                        editor.putBoolean("login_" + appWidgetId, true);
                    } else if (result.equals(FetchStatus.NOT_PERMITTED)) {
                        editor.putString(monthPrefKey, monthKey).putString("events_" + appWidgetId, "[]").putLong("fetched_" + appWidgetId, System.currentTimeMillis()).putString("error_" + appWidgetId, "Calendario non permesso a questo utente").putBoolean("login_" + appWidgetId, false);
                    } else {
                        if (!(result instanceof FetchError)) {
                            throw new InvalidItemException();
                        }
                        // On error the cached events and fetch time stay, and only the message is
                        // replaced.
                        editor.putString("error_" + appWidgetId, ((FetchError) result).message).putBoolean("login_" + appWidgetId, false);
                    }
                    editor.apply();
                }
            }
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        String currentMonthKey = (String) range.monthKey;
        String emptyJson = "[]";
        List events = EmptyList.INSTANCE;
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("inasset_widget_month", 0);
        // Cached events and their fetch time are used only if they belong to the displayed month.
        // Error text and the login flag are read either way.
        boolean sameMonth = MiscUtils.areEqual(sharedPreferences2.getString("month_" + appWidgetId, ""), currentMonthKey);
        if (sameMonth) {
            try {
                String storedJson = sharedPreferences2.getString("events_" + appWidgetId, "[]");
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
        RemoteViews remoteViews = new RemoteViews(packageName, 2131427443);
        Locale locale = Locale.getDefault();
        DateFormat titleFormat = new SimpleDateFormat("LLLL yyyy", locale);
        Calendar monthCalendar = (Calendar) range.monthCalendar;
        long gridStart = range.gridStart;
        String title = titleFormat.format(monthCalendar.getTime());
        title.getClass();
        // Some locales give lowercase month names. Uppercasing only the first character keeps the
        // rest, e.g. "marzo 2024" becomes "Marzo 2024".
        if (title.length() > 0) {
            String firstLetter = String.valueOf(title.charAt(0));
            firstLetter.getClass();
            String upperCase = firstLetter.toUpperCase(Locale.ROOT);
            upperCase.getClass();
            title = upperCase + title.substring(1);
        }
        remoteViews.setTextViewText(2131231395, title);
        String statusText = AgendaWidgetUtils.statusText(context, widgetEvents);
        remoteViews.setTextViewText(2131231394, statusText);
        remoteViews.setViewVisibility(2131231394, statusText.length() == 0 ? 8 : 0);
        Format weekdayFormat = new SimpleDateFormat("EEEEE", locale);
        // Weekday labels come from the first seven grid cells, so they follow whichever weekday
        // gridStart falls on.
        for (int i = 0; i < 7; i++) {
            int labelId = MonthWidget.WEEKDAY_LABEL_IDS[i];
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(gridStart);
            calendar.add(6, i);
            String dayName = weekdayFormat.format(Long.valueOf(calendar.getTimeInMillis()));
            dayName.getClass();
            locale.getClass();
            String upperCase2 = dayName.toUpperCase(locale);
            upperCase2.getClass();
            remoteViews.setTextViewText(labelId, upperCase2);
        }
        long currentTimeMillis = System.currentTimeMillis();
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(currentTimeMillis);
        // Clears the time of day to get local midnight. Today is highlighted only on an exact
        // match, so gridStart must also fall on midnight.
        todayCalendar.set(11, 0);
        todayCalendar.set(12, 0);
        todayCalendar.set(13, 0);
        todayCalendar.set(14, 0);
        long todayStart = todayCalendar.getTimeInMillis();
        int currentMonth = monthCalendar.get(2);
        int inMonthColor = ColorResources.getColor(context, 2131035085);
        int outOfMonthColor = ColorResources.getColor(context, 2131035083);
        int todayColor = ColorResources.getColor(context, 2131035084);
        Format dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar dayCalendar = Calendar.getInstance();
        // There are 42 cells, six weeks of seven days. Each boundary is found by adding calendar
        // days, so days of 23 or 25 hours still end at the next midnight.
        for (int cell = 0; cell < 42; cell++) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(gridStart);
            startCalendar.add(6, cell);
            long dayStart = startCalendar.getTimeInMillis();
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(gridStart);
            endCalendar.add(6, cell + 1);
            long dayEnd = endCalendar.getTimeInMillis();
            dayCalendar.setTimeInMillis(dayStart);
            int dayNumberId = MonthWidget.DAY_NUMBER_IDS[cell];
            remoteViews.setTextViewText(dayNumberId, String.valueOf(dayCalendar.get(5)));
            boolean inMonth = dayCalendar.get(2) == currentMonth;
            if (dayStart == todayStart) {
                remoteViews.setInt(dayNumberId, "setBackgroundResource", 2131165447);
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
                if (eventStart < dayEnd) {
                    long eventEnd = eventRecord.endMillis;
                    // An event overlaps the day if it starts before the day ends and ends after
                    // the day starts. For example, 23:00 to 01:00 shows on both days. A
                    // zero-length event counts on the day it starts.
                    if (eventEnd > dayStart || eventEnd == eventStart && eventStart >= dayStart) {
                        dayEvents.add(next);
                    }
                }
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            List shownEvents;
            // With more than three events, only the first three get dots. Five events draw three
            // dots and "+2".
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
                        shownEvents = CommonUtils.singletonListOf(shownEvents.get(0));
                    }
                } else {
                    shownEvents = EmptyList.INSTANCE;
                }
            } else {
                shownEvents = CollectionUtils.toList(dayEvents);
            }
            for (EventRecord eventRecord2 : (List<EventRecord>) shownEvents) {
                int length = spannableStringBuilder.length();
                spannableStringBuilder.append((CharSequence) "\u25cf");
                // Cancelled events draw their dot in the out-of-month color.
                int dotColor = eventRecord2.status.equals("CANCELLED") ? outOfMonthColor : eventRecord2.color;
                spannableStringBuilder.setSpan(new ForegroundColorSpan(dotColor), length, spannableStringBuilder.length(), 33);
            }
            if (dayEvents.size() > 3) {
                spannableStringBuilder.append((CharSequence) ("+" + (dayEvents.size() - 3)));
            }
            remoteViews.setTextViewText(MonthWidget.DAY_EVENTS_IDS[cell], spannableStringBuilder);
            // The request code is unique per widget and cell: widget 5 uses 1210 to 1251, and
            // widget 6 starts at 1252.
            remoteViews.setOnClickPendingIntent(MonthWidget.DAY_CELL_IDS[cell], AgendaWidgetUtils.widgetIntent(context, "day", (appWidgetId * 42) + 1000 + cell, 0L, null, dateFormat.format(Long.valueOf(dayStart)), 24));
        }
        // These are codes 3n+1, 3n+2 and 3n+3, e.g. 16, 17 and 18 for widget 5, so no two widgets
        // share them.
        remoteViews.setOnClickPendingIntent(2131231391, createActionIntent(context, "com.example.inasset.widget.MONTH_PREV", appWidgetId, (appWidgetId * 3) + 1));
        remoteViews.setOnClickPendingIntent(2131231390, createActionIntent(context, "com.example.inasset.widget.MONTH_NEXT", appWidgetId, (appWidgetId * 3) + 2));
        remoteViews.setOnClickPendingIntent(2131231388, createActionIntent(context, "com.example.inasset.widget.MONTH_TODAY", appWidgetId, (appWidgetId * 3) + 3));
        PendingIntent broadcast2 = PendingIntent.getBroadcast(context, 0, new Intent(context, (Class<?>) AgendaWidget.class).setAction("com.example.inasset.widget.REFRESH"), 201326592);
        broadcast2.getClass();
        remoteViews.setOnClickPendingIntent(2131231392, broadcast2);
        // On the current month a new event defaults to today. On any other month it defaults to
        // the displayed month's calendar time.
        long newEventDate = range.offset != 0 ? monthCalendar.getTimeInMillis() : todayStart;
        remoteViews.setOnClickPendingIntent(2131231386, AgendaWidgetUtils.widgetIntent(context, "new_event", 900000 + appWidgetId, 0L, null, dateFormat.format(Long.valueOf(newEventDate)), 24));
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
