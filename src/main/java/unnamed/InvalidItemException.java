package unnamed;

/** An item of a kind its reader does not know. */
public final class InvalidItemException extends RuntimeException {
}
