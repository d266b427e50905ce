package unnamed;

/** A row of the agenda list: a HeaderItem or an EventItem. */
public interface WidgetItem {
}
