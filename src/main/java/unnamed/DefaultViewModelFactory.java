/*
 * Shared singleton factory that hands out a new KeyedViewModelFactory bound to itself, the
 * requested class and the given extras; it supplies no default extras.
 */
package unnamed;

public final class DefaultViewModelFactory extends ViewModelProviderFactory {

  public static final DefaultViewModelFactory INSTANCE = new DefaultViewModelFactory();

  @Override
  public final ViewModelProviderFactory create(Class key, CreationExtras creationExtras) {
    return new KeyedViewModelFactory(this, key, creationExtras);
  }

  @Override
  public final CreationExtras getDefaultExtras(Class key) {
    return null;
  }
}
