package unnamed;

/** The saved state with nothing in it. */
public final class EmptyState extends SuperSavedState {
}
