/*
 * A successful fetch, holding the raw JSON array text of the events.
 */
package unnamed;

public final class FetchSuccess extends FetchStatus {
    public final String eventsJson;

    public FetchSuccess(String eventsJson) {
        this.eventsJson = eventsJson;
    }
}
