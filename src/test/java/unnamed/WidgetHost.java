/*
 * A Robolectric entry point rather than a check: it asserts nothing and reports through standard
 * output. It builds the three widgets, stores the session the widgets read and runs each update.
 * It then waits for the posted and background work and renders the next-event view, every agenda
 * row and the 42-cell month grid as text.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.pietronitecnologie.inasset.MainActivity;
import com.pietronitecnologie.inasset.R;
import com.pietronitecnologie.inasset.widget.AgendaWidget;
import com.pietronitecnologie.inasset.widget.AgendaWidgetService;
import com.pietronitecnologie.inasset.widget.MonthWidget;
import com.pietronitecnologie.inasset.widget.NextEventWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Starts the app on Robolectric while the events server runs (see README): MainActivity, one widget
 * of each kind, the stored session, their update, then prints what each widget shows.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetHost {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Each createWidget call registers a provider with its layout and returns the id that
        // onUpdate and getViewFor then use.
        int next = widgets.createWidget(NextEventWidget.class, R.layout.werid_widget_next_event);
        int agenda = widgets.createWidget(AgendaWidget.class, R.layout.widget_agenda);
        int month = widgets.createWidget(MonthWidget.class, R.layout.widget_month);
        // The web front end stores the session after login.
        app.getSharedPreferences("inasset_widget_month", 0).edit()
                .putString("session_url", System.getProperty("server", "http://127.0.0.1:8765"))
                .putString("session_token", System.getProperty("token", "demo-token")).commit();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        new NextEventWidget().onUpdate(app, manager, new int[]{next});
        new AgendaWidget().onUpdate(app, manager, new int[]{agenda});
        new MonthWidget().onUpdate(app, manager, new int[]{month});
        // Runs the work that the updates posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Blocks until a no-op submitted to WORKER after the updates has finished, so agenda work
        // queued before it has had its turn.
        AgendaWidget.WORKER.submit(() -> { }).get();

        System.out.println("== Prossimo evento\n" + texts(widgets.getViewFor(next), new StringBuilder()));
        // The agenda rows come from the collection service's factory, and onDataSetChanged loads
        // them before getCount and getViewAt are used.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(AgendaWidgetService.class).onGetViewFactory(new Intent());
        rows.onDataSetChanged();
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            // Applying each RemoteViews into a FrameLayout parent inflates a view whose text can
            // be walked.
            texts(rows.getViewAt(i).apply(app, new FrameLayout(app)), list).append('\n');
        }
        System.out.println("== Agenda\n" + list);
        View grid = widgets.getViewFor(month);
        StringBuilder cells = new StringBuilder();
        // The 42 cells are 6 rows of 7. Each day number is right-aligned in 3 columns and its
        // events are left-aligned in 4, with a newline after cells 6, 13 and so on.
        for (int cell = 0; cell < 42; cell++) {
            cells.append(String.format("%3s%-4s", text(grid, MonthWidget.DAY_NUMBER_IDS[cell]), text(grid, MonthWidget.DAY_EVENTS_IDS[cell])));
            cells.append(cell % 7 == 6 ? "\n" : "");
        }
        System.out.println("== " + text(grid, R.id.month_title) + "  " + text(grid, R.id.month_status) + "\n" + cells);
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the view with that id is not a TextView, or
        // NullPointerException if no view with that id is found under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static StringBuilder texts(View view, StringBuilder out) {
        // Depth-first walk in child order: visible TextViews append their text and " | ", hidden
        // ones are skipped, and groups recurse into their children.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
