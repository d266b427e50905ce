/*
 * Abstract resolved type built from a raw class, a value handler, a type handler and a
 * static-typing flag, all fixed at construction. The with... methods are declared to return a
 * TypeInfo with one of these, or the content type, changed. findSpecialization looks up the form
 * of this type for a given subclass, its arguments, its supertype and its interfaces.
 */
package unnamed;

/** A resolved Java type: its raw class and the handlers attached to it. */
public abstract class TypeInfo {
    public final Class<?> rawClass;
    public final int hash;
    public final Object valueHandler;
    public final Object typeHandler;
    public final boolean staticTyping;

    protected TypeInfo(Class<?> rawClass, int additionalHash, Object valueHandler, Object typeHandler, boolean staticTyping) {
        this.rawClass = rawClass;
        // Adds additionalHash to the hash of the class name, so two TypeInfos of the same class
        // can still hash apart; the int sum wraps on overflow.
        this.hash = rawClass.getName().hashCode() + additionalHash;
        this.valueHandler = valueHandler;
        this.typeHandler = typeHandler;
        this.staticTyping = staticTyping;
    }

    public abstract StringBuilder appendSignature(StringBuilder sb);

    public abstract StringBuilder appendSimpleSignature(StringBuilder sb);

    public abstract TypeInfo findSpecialization(Class cls, TypeArguments typeArguments, TypeInfo superType, TypeInfo[] interfaces);

    public abstract TypeArguments getContentType();

    public abstract TypeInfo getSuperType();

    public abstract boolean isPlaceholder();

    public abstract TypeInfo withContentType(TypeInfo contentType);

    public abstract TypeInfo withStaticTyping();

    public abstract TypeInfo withValueHandler(Object handler);

    public abstract TypeInfo withTypeHandler(TypeHandler handler);

    public abstract TypeInfo withContentTypeHandler(Object handler);

    public abstract TypeInfo withContentValueHandler(Object handler);
}
