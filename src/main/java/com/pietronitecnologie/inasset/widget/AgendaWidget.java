/*
 * Builds the agenda list widget and passes a refresh broadcast on to all three widget kinds.
 * onUpdate only wires up the layout, the row adapter service and the tap template, all on the
 * calling thread. Network work goes through inBackground, which keeps the broadcast alive with
 * goAsync and runs the job on the single WORKER thread. MonthWidget and NextEventWidget also use
 * inBackground, so every widget's fetches run one after another on that one thread.
 */
package com.pietronitecnologie.inasset.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.pietronitecnologie.inasset.MainActivity;
import com.pietronitecnologie.inasset.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.EventWidgetHelper;
import unnamed.MonthWidgetHelper;

/** The agenda list widget; its REFRESH broadcast refreshes every widget of the app. */
public class AgendaWidget extends AppWidgetProvider {
    public static final String REFRESH = "com.example.inasset.widget.REFRESH";
    /** Network work runs here, off the main thread, one job at a time. */
    public static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /**
     * goAsync is called before the job is queued, so the broadcast stays open after onReceive
     * returns. The finally block finishes it even when the work throws, and a null pending result
     * is simply not finished.
     */
    static void inBackground(BroadcastReceiver receiver, Runnable work) {
        PendingResult pending = receiver.goAsync();
        WORKER.execute(() -> {
            try {
                work.run();
            } finally {
                if (pending != null) {
                    pending.finish();
                }
            }
        });
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // Rows fill in widget_action, event_id and occurrence_start on this template.
        Intent open = new Intent(context, MainActivity.class).setAction("com.pietronitecnologie.inasset.widget.OPEN").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_MUTABLE lets each row's fill-in intent add its extras to this template.
        // FLAG_UPDATE_CURRENT makes an existing matching pending intent take this intent's extras.
        PendingIntent template = PendingIntent.getActivity(context, 2, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_agenda);
            views.setRemoteAdapter(R.id.agenda_list, new Intent(context, AgendaWidgetService.class));
            views.setEmptyView(R.id.agenda_list, R.id.agenda_empty);
            views.setPendingIntentTemplate(R.id.agenda_list, template);
            manager.updateAppWidget(appWidgetId, views);
        }
        // Makes the list ask AgendaWidgetService's factory for its rows again, even when the
        // layout was already set.
        manager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.agenda_list);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!REFRESH.equals(intent.getAction())) {
            super.onReceive(context, intent);
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // The agenda part only rebinds views, so it runs here on the main thread. The month ids
        // are read now and captured by the background job below.
        onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, AgendaWidget.class)));
        int[] monthIds = manager.getAppWidgetIds(new ComponentName(context, MonthWidget.class));
        inBackground(this, () -> {
            EventWidgetHelper.refreshWidgets(context);
            for (int appWidgetId : monthIds) {
                MonthWidgetHelper.updateMonthWidget(context, appWidgetId, true, true);
            }
        });
    }
}
