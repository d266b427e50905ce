/*
 * Pairs an event with the start of the day row it is listed under.
 */
package unnamed;

/** An event row under the day that starts at dayStart. */
public final class EventItem implements WidgetItem {
    public final EventRecord event;
    public final long dayStart;

    public EventItem(EventRecord event, long dayStart) {
        this.event = event;
        this.dayStart = dayStart;
    }
}
