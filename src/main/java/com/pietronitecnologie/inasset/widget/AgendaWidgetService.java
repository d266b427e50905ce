/*
 * Gives the agenda list a new EventWidgetFactory on each request, built on the application context
 * rather than on this service.
 */
package com.pietronitecnologie.inasset.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.EventWidgetFactory;

/** Hands the agenda widget's list its rows. */
public class AgendaWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new EventWidgetFactory(getApplicationContext());
    }
}
