/*
 * Stands in for a type that refers to itself. Until _delegate is set, it reports its own type
 * arguments and supertype and prints as UNRESOLVED; once set, it forwards signatures, content type
 * and supertype to the delegate. All six with-methods return this unchanged and findSpecialization
 * returns null, so the wrapper is never copied or specialized.
 */
package unnamed;

public final class ResolvedTypeWrapper extends BaseTypeInfo {
    /**
     * Not set by the constructor and assigned afterwards, so every read copies it to a local and
     * checks for null.
     */
    public TypeInfo _delegate;

    public ResolvedTypeWrapper(Class<?> cls, TypeArguments typeArguments, TypeInfo parent, TypeInfo[] others, int additionalHash, Object valueHandler, Object typeHandler, boolean staticTyping) {
        super(cls, typeArguments, parent, others, additionalHash, valueHandler, typeHandler, staticTyping);
    }

    @Override
    public final StringBuilder appendSignature(StringBuilder sb) {
        TypeInfo delegate = this._delegate;
        return delegate != null ? delegate.appendSignature(sb) : sb;
    }

    @Override
    public final StringBuilder appendSimpleSignature(StringBuilder sb) {
        TypeInfo delegate = this._delegate;
        if (delegate != null) {
            // The simple form also writes the delegate's full signature; only the unresolved case
            // differs, writing "?".
            return delegate.appendSignature(sb);
        }
        sb.append("?");
        return sb;
    }

    @Override
    public final TypeInfo findSpecialization(Class cls, TypeArguments typeArguments, TypeInfo parent, TypeInfo[] others) {
        return null;
    }

    @Override
    public final TypeArguments getContentType() {
        TypeInfo delegate = this._delegate;
        return delegate != null ? delegate.getContentType() : typeArguments;
    }

    @Override
    public final TypeInfo getSuperType() {
        TypeInfo delegate = this._delegate;
        return delegate != null ? delegate.getSuperType() : superType;
    }

    @Override
    public final boolean isPlaceholder() {
        // Reports false even while _delegate is still null.
        return false;
    }

    @Override
    public final TypeInfo withContentType(TypeInfo contentType) {
        return this;
    }

    @Override
    public final TypeInfo withStaticTyping() {
        return this;
    }

    @Override
    public final TypeInfo withValueHandler(Object obj) {
        return this;
    }

    @Override
    public final TypeInfo withTypeHandler(TypeHandler handler) {
        return this;
    }

    @Override
    public final TypeInfo withContentTypeHandler(Object obj) {
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(40);
        sb.append("[recursive type; ");
        TypeInfo delegate = this._delegate;
        if (delegate == null) {
            sb.append("UNRESOLVED");
        } else {
            // Only the delegate's raw class name is printed, not its full description.
            sb.append(delegate.rawClass.getName());
        }
        return sb.toString();
    }

    @Override
    public final TypeInfo withContentValueHandler(Object obj) {
        return this;
    }
}
