/*
 * Extends TypeInfo with generic and inheritance data that is set once at construction. The class,
 * extra hash, handlers and static-typing flag are passed to TypeInfo unchanged.
 */
package unnamed;

/** A type with its bound type arguments, super type and interfaces. */
public abstract class BaseTypeInfo extends TypeInfo {
    public final TypeArguments typeArguments;
    public final TypeInfo superType;
    public final TypeInfo[] interfaces;

    protected BaseTypeInfo(Class<?> cls, TypeArguments typeArguments, TypeInfo superType, TypeInfo[] interfaces, int additionalHash, Object valueHandler, Object typeHandler, boolean staticTyping) {
        super(cls, additionalHash, valueHandler, typeHandler, staticTyping);
        this.typeArguments = typeArguments;
        this.superType = superType;
        this.interfaces = interfaces;
    }
}
