/*
 * Identifies an object id by its key value, its type and an optional scope, for use as a hash or
 * map key.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectIdKey implements Serializable {
    public final int hash;
    public final Object key;
    public final Class scope;
    public final Class type;

    public ObjectIdKey(Class type, Class scope, Object key) {
        // A null key is rejected because equality and hashing both call methods on the key.
        if (key == null) {
            Errors.fail("Can not construct IdKey for null key");
            throw null;
        }
        this.type = type;
        this.scope = scope;
        this.key = key;
        // The hash is computed once. The key and type name hashes are summed, and the scope name
        // hash is XORed in only when a scope is present.
        int hash = key.hashCode() + type.getName().hashCode();
        this.hash = scope != null ? hash ^ scope.getName().hashCode() : hash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Only instances of exactly this class can be equal; subclasses never match.
            if (obj == null || obj.getClass() != ObjectIdKey.class) {
                return false;
            }
            ObjectIdKey objectIdKey = (ObjectIdKey) obj;
            // Type and scope are compared by reference, while the key uses equals.
            if (!objectIdKey.key.equals(this.key) || objectIdKey.type != this.type || objectIdKey.scope != this.scope) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        String name = this.type.getName();
        Class<?> cls = this.scope;
        return String.format("[ObjectId: key=%s, type=%s, scope=%s]", this.key, name, cls == null ? "NONE" : cls.getName());
    }
}
