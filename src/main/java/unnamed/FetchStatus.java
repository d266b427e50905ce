/*
 * NOT_LOGGED_IN and NOT_PERMITTED are single instances, so callers compare them with ==.
 */
package unnamed;

/** Outcome of a fetch: FetchSuccess, FetchError, or one of the refusals below. */
public class FetchStatus {
    public static final FetchStatus NOT_LOGGED_IN = new FetchStatus();
    public static final FetchStatus NOT_PERMITTED = new FetchStatus();
}
