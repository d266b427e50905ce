package unnamed;

/** A value that a Transformer2 converts. */
public interface TransformValue {
}
