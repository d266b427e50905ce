/*
 * Draws one month grid per widget instance and moves it a month at a time on arrow taps. Each
 * widget's offset from the current month is kept in shared preferences under offset_ plus its id.
 * onReceive changes the offset and then calls onUpdate, which redraws through MonthWidgetHelper on
 * AgendaWidget's worker thread. The preferences file is the same one EventRepository keeps the
 * session and the event cache in.
 */
package com.pietronitecnologie.inasset.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pietronitecnologie.inasset.R;

import unnamed.MonthWidgetHelper;

/** The month grid widget; its arrows move the shown month, "today" goes back to this one. */
public class MonthWidget extends AppWidgetProvider {
    public static final int[] WEEKDAY_LABEL_IDS = {
            R.id.weekday0, R.id.weekday1, R.id.weekday2, R.id.weekday3, R.id.weekday4,
            R.id.weekday5, R.id.weekday6};
    /**
     * DAY_NUMBER_IDS, DAY_EVENTS_IDS and DAY_CELL_IDS each hold 42 view ids, enough for six weeks
     * of seven days, listed from index 0 to 41 in the same order in all three.
     */
    public static final int[] DAY_NUMBER_IDS = {
            R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7,
            R.id.num8, R.id.num9, R.id.num10, R.id.num11, R.id.num12, R.id.num13, R.id.num14,
            R.id.num15, R.id.num16, R.id.num17, R.id.num18, R.id.num19, R.id.num20, R.id.num21,
            R.id.num22, R.id.num23, R.id.num24, R.id.num25, R.id.num26, R.id.num27, R.id.num28,
            R.id.num29, R.id.num30, R.id.num31, R.id.num32, R.id.num33, R.id.num34, R.id.num35,
            R.id.num36, R.id.num37, R.id.num38, R.id.num39, R.id.num40, R.id.num41};
    public static final int[] DAY_EVENTS_IDS = {
            R.id.dots0, R.id.dots1, R.id.dots2, R.id.dots3, R.id.dots4, R.id.dots5, R.id.dots6,
            R.id.dots7, R.id.dots8, R.id.dots9, R.id.dots10, R.id.dots11, R.id.dots12, R.id.dots13,
            R.id.dots14, R.id.dots15, R.id.dots16, R.id.dots17, R.id.dots18, R.id.dots19,
            R.id.dots20, R.id.dots21, R.id.dots22, R.id.dots23, R.id.dots24, R.id.dots25,
            R.id.dots26, R.id.dots27, R.id.dots28, R.id.dots29, R.id.dots30, R.id.dots31,
            R.id.dots32, R.id.dots33, R.id.dots34, R.id.dots35, R.id.dots36, R.id.dots37,
            R.id.dots38, R.id.dots39, R.id.dots40, R.id.dots41};
    public static final int[] DAY_CELL_IDS = {
            R.id.cell0, R.id.cell1, R.id.cell2, R.id.cell3, R.id.cell4, R.id.cell5, R.id.cell6,
            R.id.cell7, R.id.cell8, R.id.cell9, R.id.cell10, R.id.cell11, R.id.cell12, R.id.cell13,
            R.id.cell14, R.id.cell15, R.id.cell16, R.id.cell17, R.id.cell18, R.id.cell19,
            R.id.cell20, R.id.cell21, R.id.cell22, R.id.cell23, R.id.cell24, R.id.cell25,
            R.id.cell26, R.id.cell27, R.id.cell28, R.id.cell29, R.id.cell30, R.id.cell31,
            R.id.cell32, R.id.cell33, R.id.cell34, R.id.cell35, R.id.cell36, R.id.cell37,
            R.id.cell38, R.id.cell39, R.id.cell40, R.id.cell41};

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // Redraws off the main thread. The refresh path in AgendaWidget passes true as the last
        // argument, while this one passes false.
        AgendaWidget.inBackground(this, () -> {
            for (int appWidgetId : appWidgetIds) {
                MonthWidgetHelper.updateMonthWidget(context, appWidgetId, true, false);
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // String.valueOf turns a null action into the text null, so an intent without an action
        // falls through to the default handling instead of throwing.
        String action = String.valueOf(intent.getAction());
        if (!action.startsWith("com.example.inasset.widget.MONTH_")) {
            super.onReceive(context, intent);
            return;
        }
        // A missing id reads as 0, and the offset is then kept under offset_0.
        int appWidgetId = intent.getIntExtra("appWidgetId", 0);
        String key = "offset_" + appWidgetId;
        SharedPreferences preferences = context.getSharedPreferences("inasset_widget_month", 0);
        // MONTH_PREV and MONTH_NEXT move one month, MONTH_TODAY goes back to this one.
        int offset = action.endsWith("_TODAY") ? 0 : preferences.getInt(key, 0) + (action.endsWith("_PREV") ? -1 : 1);
        // Any other action with the prefix counts as a step forward. For example, a stored offset
        // of 2 becomes 1 on _PREV, 3 on _NEXT and 0 on _TODAY. apply() updates the in-memory
        // preferences at once, so the redraw below already reads the new offset.
        preferences.edit().putInt(key, offset).apply();
        // Redraws only the widget that was tapped.
        onUpdate(context, AppWidgetManager.getInstance(context), new int[]{appWidgetId});
    }
}
