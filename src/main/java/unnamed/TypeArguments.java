/*
 * Holds a generic type's parameter names and their bound types as two arrays, stored as passed.
 */
package unnamed;

/** The types bound to a generic type's parameters, by parameter name. */
public final class TypeArguments {
    public final String[] names;
    public final TypeInfo[] types;

    public TypeArguments(String[] names, TypeInfo[] types) {
        this.names = names;
        this.types = types;
    }
}
