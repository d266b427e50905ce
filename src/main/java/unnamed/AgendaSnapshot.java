/*
 * Pairs the event list, which EventRepository.load fills with EventRecord items, with whether that
 * list came from the offline cache.
 */
package unnamed;

import java.util.List;

/** The agenda's events; offline when they come from the cache because the fetch failed. */
public final class AgendaSnapshot {
    public final List events;
    public final boolean offline;

    public AgendaSnapshot(List events, boolean offline) {
        this.events = events;
        this.offline = offline;
    }
}
