/*
 * Wraps a parent factory and supplies its own default extras for one model class.
 */
package unnamed;

/** A factory bound to a parent, a key and that key's extras. */
public final class KeyedViewModelFactory extends ViewModelProviderFactory {
    public final ViewModelProviderFactory parent;
    public final Class key;
    public final CreationExtras extras;

    public KeyedViewModelFactory(ViewModelProviderFactory parent, Class key, CreationExtras extras) {
        this.parent = parent;
        this.key = key;
        this.extras = extras;
    }

    /** A new model of the given class, through its no-argument constructor. */
    @Override
    public Object create(Class key, CreationExtras creationExtras) {
        try {
            // Ignores the extras and the parent. The class needs a no-argument constructor this
            // code is allowed to call; otherwise the reflective failure comes back as an
            // IllegalArgumentException.
            return key.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create an instance of " + key, e);
        }
    }

    /** The bound extras for the bound key, else the parent's. */
    @Override
    public CreationExtras getDefaultExtras(Class key) {
        // Classes are compared by identity, so a request for a subclass of the bound key goes to
        // the parent.
        return key == this.key ? extras : parent.getDefaultExtras(key);
    }
}
