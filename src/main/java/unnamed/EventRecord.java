/*
 * Holds one immutable event as parsed by EventRepository.parseEvents.
 */
package unnamed;

/** One event of the agenda, as the events server sends it. */
public final class EventRecord {
    public final long id;
    public final String title;
    /**
     * Empty text when the JSON lacks it, as are status and occurrenceStart; in that case allDay
     * and recurring read as false.
     */
    public final String subtitle;
    public final String status;
    public final String occurrenceStart;
    /**
     * An ARGB color int parsed from the JSON color text.
     */
    public final int color;
    public final boolean allDay;
    public final boolean recurring;
    /**
     * Epoch milliseconds taken from the JSON start and end fields; parseEvents sorts the events by
     * startMillis.
     */
    public final long startMillis;
    public final long endMillis;

    public EventRecord(long id, String title, String subtitle, String status, String occurrenceStart, int color, boolean allDay, boolean recurring, long startMillis, long endMillis) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
        this.occurrenceStart = occurrenceStart;
        this.color = color;
        this.allDay = allDay;
        this.recurring = recurring;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
