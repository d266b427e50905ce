package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.pietronitecnologie.inasset.MainActivity;
import com.pietronitecnologie.inasset.R;
import com.pietronitecnologie.inasset.widget.AgendaWidget;
import com.pietronitecnologie.inasset.widget.MonthWidget;
import com.pietronitecnologie.inasset.widget.NextEventWidget;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    static final long HOUR = 3600000L;
    final Application context = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
    final long now = System.currentTimeMillis();
    final long today = AgendaWidgetUtils.startOfDayMillis(now);
    final AtomicInteger requests = new AtomicInteger();
    volatile int code = 200;
    volatile String body = "[]";
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/events", exchange -> {
            requests.incrementAndGet();
            boolean authorized = "Bearer t".equals(exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(authorized ? code : 401, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        login("t");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    void login(String token) {
        context.getSharedPreferences("inasset_widget_month", 0).edit()
                .putString("session_url", "http://127.0.0.1:" + server.getAddress().getPort())
                .putString("session_token", token).commit();
    }

    static String event(long id, String title, String subtitle, String status, boolean allDay, long start, long end) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"subtitle\":\"" + subtitle + "\",\"status\":\"" + status
                + "\",\"occurrenceStart\":\"2026-01-01T10:00\",\"color\":\"#1E88E5\",\"allDay\":" + allDay
                + ",\"recurring\":false,\"start\":" + start + ",\"end\":" + end + "}";
    }

    void serve(String... events) {
        body = "[" + String.join(",", events) + "]";
    }

    View widget(int id) throws Exception {
        AgendaWidget.WORKER.submit(() -> { }).get();
        return widgets.getViewFor(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    String time(long millis) {
        return android.text.format.DateFormat.getTimeFormat(context).format(millis);
    }

    @Test
    public void nextEventWidgetShowsOngoingEventAndTheOneAfterAndOpensIt() throws Exception {
        serve(event(7, "Riunione", "Sala 1", "CONFIRMED", false, now - HOUR, now + HOUR),
                event(8, "Annullato", "", "CANCELLED", false, now + 60000, now + 2 * HOUR),
                event(9, "Visita", "", "CONFIRMED", false, now + 2 * HOUR, now + 3 * HOUR));
        View view = widget(widgets.createWidget(NextEventWidget.class, R.layout.werid_widget_next_event));
        assertEquals("Fino alle " + time(now + HOUR), text(view, R.id.event_time));
        assertEquals("Riunione", text(view, R.id.event_title));
        assertEquals("Sala 1", text(view, R.id.event_summary));
        assertTrue(text(view, R.id.event_after).endsWith("· Visita"));

        view.findViewById(R.id.widget_root).performClick();
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("inasset-widget://open_event/7/", opened.getDataString());
        assertEquals(7L, opened.getLongExtra("event_id", 0));
        assertNull(opened.getStringExtra("occurrence_start"));
    }

    @Test
    public void nextEventWidgetAllDayEmptyAndOffline() throws Exception {
        serve(event(1, "Ferie", "", "CONFIRMED", true, today, today + 24 * HOUR));
        View view = widget(widgets.createWidget(NextEventWidget.class, R.layout.werid_widget_next_event));
        assertEquals("In corso", text(view, R.id.event_time));
        assertEquals(View.GONE, view.findViewById(R.id.event_summary).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.event_after).getVisibility());

        serve();
        EventWidgetHelper.refreshWidgets(context);
        assertEquals(context.getString(R.string.widget_event_empty), text(view, R.id.event_time));
        assertEquals(context.getString(R.string.widget_event_history), text(view, R.id.event_title));

        code = 500;
        EventWidgetHelper.refreshWidgets(context);
        assertEquals(context.getString(R.string.widget_event_offline), text(view, R.id.event_title));
    }

    @Test
    public void agendaListHasDayHeadersRowsAndFillIn() throws Exception {
        long tomorrow = today + 24 * HOUR;
        serve(event(1, "Finito", "", "CONFIRMED", false, now - 2 * HOUR, now - HOUR),
                event(2, "Ferie", "", "CONFIRMED", true, tomorrow, tomorrow + 24 * HOUR),
                event(3, "Visita", "Cliente", "CANCELLED", false, tomorrow + 9 * HOUR, tomorrow + 10 * HOUR));
        EventWidgetFactory factory = new EventWidgetFactory(context);
        assertEquals(0, factory.getCount());
        factory.onDataSetChanged();
        assertEquals(3, factory.getCount());
        FrameLayout parent = new FrameLayout(context);
        assertEquals(AgendaWidgetUtils.dateLabel(context, tomorrow, true), text(factory.getViewAt(0).apply(context, parent), R.id.header_label));
        assertEquals("Tutto il giorno", text(factory.getViewAt(1).apply(context, parent), R.id.agenda_time));
        RemoteViews rowViews = factory.getViewAt(2);
        rowViews.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD); // as the list host applies rows
        View row = rowViews.apply(context, parent);
        assertEquals(time(tomorrow + 9 * HOUR) + "–" + time(tomorrow + 10 * HOUR), text(row, R.id.agenda_time));
        assertEquals("Cliente", text(row, R.id.agenda_subtitle));
        assertTrue(text(row, R.id.agenda_title).equals("Visita"));
        int key = Class.forName("com.android.internal.R$id").getField("fillInIntent").getInt(null);
        View rowRoot = row.findViewById(R.id.agenda_row);
        Intent fillIn = ((RemoteViews.RemoteResponse) rowRoot.getTag(key)).getLaunchOptions(rowRoot).first;
        assertEquals("open_event", fillIn.getStringExtra("widget_action"));
        assertEquals(3L, fillIn.getLongExtra("event_id", 0));
        assertEquals("", fillIn.getStringExtra("occurrence_start"));
    }

    int todayCell(MonthRange range) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(range.gridStart);
        int cell = 0;
        while (day.getTimeInMillis() != today) {
            day.add(Calendar.DAY_OF_YEAR, 1);
            cell++;
        }
        return cell;
    }

    @Test
    public void monthWidgetDrawsGridTodayDotsAndTaps() throws Exception {
        String[] five = new String[5];
        for (int i = 0; i < 5; i++) {
            five[i] = event(i + 1, "E" + i, "", i == 0 ? "CANCELLED" : "CONFIRMED", false, today + i * HOUR, today + i * HOUR + 1);
        }
        serve(five);
        View view = widget(widgets.createWidget(MonthWidget.class, R.layout.widget_month));
        int cell = todayCell(new MonthRange(0));
        assertEquals("\u25cf\u25cf\u25cf+2", text(view, MonthWidget.DAY_EVENTS_IDS[cell]));
        TextView number = view.findViewById(MonthWidget.DAY_NUMBER_IDS[cell]);
        assertEquals(context.getColor(R.color.month_today), number.getCurrentTextColor());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), number.getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.month_status).getVisibility());
        assertTrue(text(view, R.id.month_title).endsWith(" " + Calendar.getInstance().get(Calendar.YEAR)));
        String weekday = new SimpleDateFormat("EEEEE", Locale.getDefault()).format(new MonthRange(0).gridStart);
        assertEquals(weekday.toUpperCase(Locale.getDefault()), text(view, MonthWidget.WEEKDAY_LABEL_IDS[0]));

        view.findViewById(MonthWidget.DAY_CELL_IDS[cell]).performClick();
        Intent opened = shadowOf(context).getNextStartedActivity();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today);
        assertEquals("inasset-widget://day/0/" + date, opened.getDataString());
        assertEquals(date, opened.getStringExtra("date"));
        view.findViewById(R.id.month_new_event).performClick();
        assertEquals("inasset-widget://new_event/0/" + date, shadowOf(context).getNextStartedActivity().getDataString());
    }

    @Test
    public void monthWidgetLoginForbiddenAndErrorKeepsCache() throws Exception {
        context.getSharedPreferences("inasset_widget_month", 0).edit().remove("session_token").commit();
        int id = widgets.createWidget(MonthWidget.class, R.layout.widget_month);
        View view = widget(id);
        assertEquals(context.getString(R.string.widget_login), text(view, R.id.month_status));
        assertEquals(0, requests.get());

        login("t");
        code = 403;
        MonthWidgetHelper.updateMonthWidget(context, id, true, false);
        assertEquals("Calendario non permesso a questo utente", text(view, R.id.month_status));

        code = 200;
        serve(event(1, "A", "", "CONFIRMED", false, today, today + HOUR));
        MonthWidgetHelper.updateMonthWidget(context, id, true, true);
        assertEquals(View.GONE, view.findViewById(R.id.month_status).getVisibility());
        int cell = todayCell(new MonthRange(0));
        code = 500;
        MonthWidgetHelper.updateMonthWidget(context, id, true, false);
        assertEquals(2, requests.get()); // fetched less than a minute ago: no fetch
        MonthWidgetHelper.updateMonthWidget(context, id, true, true);
        assertEquals("HTTP 500", text(view, R.id.month_status));
        assertEquals("\u25cf", text(view, MonthWidget.DAY_EVENTS_IDS[cell]));

        login("wrong");
        MonthWidgetHelper.updateMonthWidget(context, id, true, true);
        assertEquals(context.getString(R.string.widget_login), text(view, R.id.month_status));
    }

    @Test
    public void monthWidgetMovesBetweenMonthsAndRefreshes() throws Exception {
        int id = widgets.createWidget(MonthWidget.class, R.layout.widget_month);
        widget(id);
        String[] actions = {"NEXT", "PREV", "PREV", "TODAY"};
        int[] offsets = {1, 0, -1, 0};
        for (int i = 0; i < 4; i++) {
            new MonthWidget().onReceive(context, new Intent("com.example.inasset.widget.MONTH_" + actions[i]).putExtra("appWidgetId", id));
            String title = new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(new MonthRange(offsets[i]).monthCalendar.getTime());
            assertEquals(title.substring(0, 1).toUpperCase(Locale.ROOT) + title.substring(1), text(widget(id), R.id.month_title));
        }
        int fetched = requests.get();
        new AgendaWidget().onReceive(context, new Intent(AgendaWidget.REFRESH));
        widget(id);
        assertEquals(fetched + 1, requests.get());
    }

    @Test
    public void dateLabelsAndEventSubtitles() {
        long tomorrow = today + 24 * HOUR;
        assertEquals("Oggi", AgendaWidgetUtils.dateLabel(context, today, false));
        assertTrue(AgendaWidgetUtils.dateLabel(context, tomorrow, true).startsWith("Domani · "));
        long later = today + 5 * 24 * HOUR + 2 * HOUR;
        long laterDay = AgendaWidgetUtils.startOfDayMillis(later);
        String full = AgendaWidgetUtils.dateLabel(context, laterDay, true);
        assertEquals(Character.toUpperCase(full.charAt(0)), full.charAt(0));
        assertTrue(AgendaWidgetUtils.dateLabel(context, laterDay, false).length() < full.length());

        EventRecord allDay = new EventRecord(1, "T", "Sala", "", "", 0, true, false, later, later);
        assertEquals("Tutto il giorno", AgendaWidgetUtils.eventSubtitle(context, allDay));
        EventRecord timed = new EventRecord(1, "T", "Sala", "", "", 0, false, false, later, later);
        assertEquals("Sala · dalle " + time(later), AgendaWidgetUtils.eventSubtitle(context, timed));
        assertEquals("dalle " + time(later), AgendaWidgetUtils.eventSubtitle(context, new EventRecord(1, "T", "", "", "", 0, false, false, later, later)));
        assertEquals("", AgendaWidgetUtils.eventSubtitle(context, new EventRecord(1, "T", "", "", "", 0, false, false, 0, 0)));
    }

    @Test
    public void fetchMapsStatusesAndParseSortsByStart() throws Exception {
        Session session = EventRepository.currentSession(context);
        code = 403;
        assertEquals(FetchStatus.NOT_PERMITTED, EventRepository.fetchEvents(session, 0, 1));
        code = 502;
        assertEquals("HTTP 502", ((FetchError) EventRepository.fetchEvents(session, 0, 1)).message);
        server.stop(0);
        assertTrue(EventRepository.fetchEvents(session, 0, 1) instanceof FetchError);

        JSONArray array = new JSONArray("[" + event(2, "B", "", "", false, 20, 30) + "," + event(1, "A", "", "", false, 10, 30) + "]");
        assertEquals("A", EventRepository.parseEvents(array).get(0).title);
        assertEquals(0xFF1E88E5, EventRepository.parseEvents(array).get(0).color);
    }
}
