/*
 * Loads the widgets' agenda from the events server and falls back to a cached copy. load reads the
 * session saved in the widget preferences file, asks the server for a fourteen-day window through
 * fetchEvents, and parses either the answer or the cache with parseEvents. A successful answer
 * that parses replaces the cache, so the cache always holds the last good response. The same
 * preferences file also holds MonthWidget's offsets.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The widgets' events: the session the app stored, fetches from the server and the offline cache. */
public final class EventRepository {
    public static final Object lock = new Object();
    static final String PREFERENCES = "inasset_widget_month";

    /** The stored server address and token, or null when either is missing. */
    public static Session currentSession(Context context) {
        // Both values must be present, so a half-stored session counts as logged out.
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, 0);
        String url = preferences.getString("session_url", null);
        String token = preferences.getString("session_token", null);
        return url == null || token == null ? null : new Session(url, token);
    }

    /** GETs the events overlapping [from, to), both epoch millis. */
    public static FetchStatus fetchEvents(Session session, long from, long to) {
        try {
            // The window bounds go into the query as raw numbers, and the token goes into a Bearer
            // header.
            HttpURLConnection connection = (HttpURLConnection) new URL(session.url + "/events?from=" + from + "&to=" + to).openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + session.token);
            try {
                // A failed connection or read throws IOException, which the outer catch turns into
                // a FetchError.
                int code = connection.getResponseCode();
                if (code == 200) {
                    try (InputStream in = connection.getInputStream()) {
                        return new FetchSuccess(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                }
                if (code == 401) {
                    return FetchStatus.NOT_LOGGED_IN;
                }
                // 401 and 403 map to the shared status constants, which callers can compare by
                // identity. Any other code becomes a FetchError, for example HTTP 500.
                return code == 403 ? FetchStatus.NOT_PERMITTED : new FetchError("HTTP " + code);
            } finally {
                // Runs on every path, including the early returns above.
                connection.disconnect();
            }
        } catch (IOException e) {
            return new FetchError(e.getMessage());
        }
    }

    /** The events of the array, in start order. */
    public static List<EventRecord> parseEvents(JSONArray array) throws JSONException {
        List<EventRecord> events = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // Title, color, id, start and end must be present or a JSONException is thrown; the
            // other fields default to empty text or false.
            events.add(new EventRecord(o.getLong("id"), o.getString("title"), o.optString("subtitle"), o.optString("status"),
                    o.optString("occurrenceStart"), Color.parseColor(o.getString("color")), o.optBoolean("allDay"),
                    o.optBoolean("recurring"), o.getLong("start"), o.getLong("end")));
        }
        // The sort is stable, so events with the same start keep the server's order.
        events.sort(Comparator.comparingLong(e -> e.startMillis));
        return events;
    }

    /** Today's and the next 13 days' events; when the fetch fails, the cached ones, marked offline. */
    public static AgendaSnapshot load(Context context) {
        Session session = currentSession(context);
        if (session == null) {
            // Without a session nothing is fetched, and the list is empty but not marked offline.
            return new AgendaSnapshot(Collections.emptyList(), false);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(AgendaWidgetUtils.startOfDayMillis(System.currentTimeMillis()));
        long from = calendar.getTimeInMillis();
        // Adding calendar days rather than a fixed number of milliseconds keeps the window at
        // fourteen calendar days across a daylight-saving change.
        calendar.add(Calendar.DAY_OF_YEAR, 14);
        FetchStatus result = fetchEvents(session, from, calendar.getTimeInMillis());
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, 0);
        boolean offline = !(result instanceof FetchSuccess);
        // Any result other than success, including NOT_LOGGED_IN, serves the cache, and an empty
        // cache reads as an empty array.
        String json = offline ? preferences.getString("agenda_events", "[]") : ((FetchSuccess) result).eventsJson;
        try {
            List<EventRecord> events = parseEvents(new JSONArray(json));
            // The answer is cached only after it has parsed, so malformed text never replaces a
            // good copy.
            if (!offline) {
                preferences.edit().putString("agenda_events", json).apply();
            }
            return new AgendaSnapshot(events, offline);
        } catch (JSONException e) {
            // Text that can't be parsed, whether fresh or cached, yields an empty list marked
            // offline.
            return new AgendaSnapshot(Collections.emptyList(), true);
        }
    }
}
