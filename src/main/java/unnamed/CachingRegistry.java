package unnamed;

import java.util.HashMap;

public final class CachingRegistry extends LinkedRegistry {
    public final HashMap entries = new HashMap();

    @Override
    public final RegistryEntry getEntry(Object obj) {
        // Only keys present in entries are found; others give null.
        return (RegistryEntry) this.entries.get(obj);
    }

    @Override
    public final RegistryEntry put(Object key, Object value) {
        // The new entry goes into entries too, so getEntry finds it, also after putIfAbsent.
        RegistryEntry entry = super.put(key, value);
        this.entries.put(key, entry);
        return entry;
    }

    @Override
    public final Object remove(Object obj) {
        Object removed = super.remove(obj);
        // Also drops the key from entries, so getEntry stops returning it after removal.
        this.entries.remove(obj);
        return removed;
    }
}
