package unnamed;

/**
 * Returns the same Spec instance it was given, unchanged.
 */
public final class IdentityTransform implements Transformer {
    @Override
    public final Spec transform(Spec spec) {
        return spec;
    }
}
