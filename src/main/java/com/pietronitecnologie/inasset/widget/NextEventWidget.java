/*
 * Refreshes the next-event widgets on AgendaWidget's worker thread. The ids it is given are not
 * passed on, since the helper receives only the context.
 */
package com.pietronitecnologie.inasset.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import unnamed.EventWidgetHelper;

/** The next-event widget: the event now on or next, and the one after it. */
public class NextEventWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        AgendaWidget.inBackground(this, () -> EventWidgetHelper.refreshWidgets(context));
    }
}
