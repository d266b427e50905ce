/*
 * Key and value are fixed, while next and previous stay mutable so entries can be relinked.
 */
package unnamed;

/** A key and value of a LinkedRegistry, linked to its neighbours. */
public final class RegistryEntry {
    public final Object key;
    public final Object value;
    public RegistryEntry next;
    public RegistryEntry previous;

    public RegistryEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
