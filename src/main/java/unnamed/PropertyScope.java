/*
 * Each scope links to its enclosing scope through parent and keeps a lazily created,
 * insertion-ordered values map. A name is first stored in pendingName, and commitValue consumes
 * it, so a name must be set before each commit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/** Frame of a nested object or array while a value tree is being built. */
public final class PropertyScope {
    public ArrayList<Object> items;
    public final boolean isArrayScope;
    public final PropertyScope parent;
    public String pendingName;
    public final boolean useNamedValues;
    public LinkedHashMap values;

    /**
     * Object scope: never an array and never merges repeated names.
     */
    public PropertyScope(PropertyScope parent) {
        this.parent = parent;
        this.isArrayScope = false;
        this.useNamedValues = false;
    }

    /**
     * Array scope; useNamedValues decides whether commitValue merges repeated names.
     */
    public PropertyScope(PropertyScope parent, boolean useNamedValues) {
        this.parent = parent;
        this.isArrayScope = true;
        this.useNamedValues = useNamedValues;
    }

    /** Stores the value under the name; values of a repeated name are collected in a list. */
    public final void putValue(String name, Object value) {
        LinkedHashMap map = this.values;
        if (map == null) {
            map = new LinkedHashMap();
            this.values = map;
        }
        Object previous = map.put(name, value);
        // Example: storing a then b under one name gives [a, b], and a third value c is appended
        // to give [a, b, c].
        if (previous != null) {
            if (previous instanceof List) {
                ((List) previous).add(value);
                LinkedHashMap currentValues = this.values;
                currentValues.put(name, (List) previous);
                return;
            }
            ArrayList list = new ArrayList();
            list.add(previous);
            list.add(value);
            LinkedHashMap currentValues = this.values;
            currentValues.put(name, list);
        }
    }

    public final void commitValue(Object value) {
        String name = this.pendingName;
        // Throws NullPointerException when no name is pending, then clears it so each name serves
        // one value.
        Objects.requireNonNull(name);
        this.pendingName = null;
        if (this.useNamedValues) {
            putValue(name, value);
            return;
        }
        LinkedHashMap map = this.values;
        if (map == null) {
            map = new LinkedHashMap();
            this.values = map;
        }
        // Without useNamedValues, a repeated name simply replaces the earlier value.
        map.put(name, value);
    }
}
