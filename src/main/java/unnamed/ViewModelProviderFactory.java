/*
 * Abstract factory of models keyed by class, which also supplies default creation extras for each
 * key.
 */
package unnamed;

/** Makes models for a key (their class). */
public abstract class ViewModelProviderFactory {
    public abstract Object create(Class key, CreationExtras creationExtras);

    public abstract CreationExtras getDefaultExtras(Class key);
}
