/*
 * Immutable result of a month widget fetch. The constructor fixes all four values and stores them
 * as passed, with the event list untyped.
 */
package unnamed;

import java.util.List;

/** What a month widget shows: its events, when they were fetched, the error text and the login flag. */
public final class WidgetEvents {
    public final List events;
    public final long fetchedAt;
    public final String error;
    public final boolean login;

    public WidgetEvents(List events, long fetchedAt, String error, boolean login) {
        this.events = events;
        this.fetchedAt = fetchedAt;
        this.error = error;
        this.login = login;
    }
}
