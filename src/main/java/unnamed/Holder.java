package unnamed;

/** Marks a holder of values; AbstractHolder is its empty base. */
public interface Holder {
}
