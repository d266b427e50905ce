package unnamed;

/**
 * Returns the same TransformValue instance it was given, unchanged.
 */
public final class IdentityTransform implements Transformer2 {
    @Override
    public final TransformValue transform(TransformValue spec) {
        return spec;
    }
}
