/*
 * Keeps entries in a doubly linked list running from start to end, so every lookup is a linear
 * scan that compares keys with equals.
 */
package unnamed;

/** Entries by key, linked in the order they were put; lookups walk the links. */
public class LinkedRegistry {
    public RegistryEntry start;
    public RegistryEntry end;

    public RegistryEntry getEntry(Object key) {
        RegistryEntry entry = start;
        // Stops at the first entry whose key equals the given one, or at null when no entry does.
        while (entry != null && !entry.key.equals(key)) {
            entry = entry.next;
        }
        return entry;
    }

    /** Links a new entry at the end and returns it; the key must not be present yet. */
    public RegistryEntry put(Object key, Object value) {
        RegistryEntry entry = new RegistryEntry(key, value);
        // An empty registry has a null end, so the first entry becomes both start and end.
        if (end == null) {
            start = entry;
        } else {
            end.next = entry;
            entry.previous = end;
        }
        end = entry;
        return entry;
    }

    /** Returns the value already under key, or puts value and returns null. */
    public Object putIfAbsent(Object key, Object value) {
        // A present key leaves the registry unchanged and hands back the existing value, so the
        // new value is dropped.
        RegistryEntry entry = getEntry(key);
        if (entry != null) {
            return entry.value;
        }
        put(key, value);
        return null;
    }

    /** Unlinks the key's entry and returns its value, or null when the key is absent. */
    public Object remove(Object key) {
        RegistryEntry entry = getEntry(key);
        if (entry == null) {
            return null;
        }
        // Each side is relinked separately. Removing the only entry sets both start and end to
        // null, and removing the first entry moves start to the one after it.
        if (entry.previous == null) {
            start = entry.next;
        } else {
            entry.previous.next = entry.next;
        }
        if (entry.next == null) {
            end = entry.previous;
        } else {
            entry.next.previous = entry.previous;
        }
        return entry.value;
    }
}
