/*
 * Computes a month's key and its calendar-grid bounds once, at construction, from the current
 * time.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The month offset months from now and its grid of 42 days, starting on the locale's first weekday. */
public final class MonthRange {
    public final int offset;
    public final String monthKey;
    public final Calendar monthCalendar;
    public final long gridStart;
    public final long gridEnd;

    public MonthRange(int offset) {
        this.offset = offset;
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(AgendaWidgetUtils.startOfDayMillis(month.getTimeInMillis()));
        // Day 1 is set first, so both the month shift and the grid arithmetic below start from the
        // first day of a month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, offset);
        this.monthCalendar = month;
        // Locale.US keeps the key in ASCII digits whatever the device locale is.
        this.monthKey = new SimpleDateFormat("yyyy-MM", Locale.US).format(month.getTime());
        Calendar grid = (Calendar) month.clone();
        // Steps back from the 1st to the week's first day. Example: if the 1st is a Wednesday (4)
        // and weeks start on Monday (2), (7 + 4 - 2) % 7 = 2 days back; when the two match, it
        // steps 0.
        grid.add(Calendar.DAY_OF_MONTH, -((7 + grid.get(Calendar.DAY_OF_WEEK) - grid.getFirstDayOfWeek()) % 7));
        this.gridStart = grid.getTimeInMillis();
        // 42 days make six full weeks, so gridEnd is the first instant after the grid's last day.
        grid.add(Calendar.DAY_OF_MONTH, 42);
        this.gridEnd = grid.getTimeInMillis();
    }
}
