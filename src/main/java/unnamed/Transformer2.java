/*
 * Declares a single operation that maps one TransformValue to another.
 */
package unnamed;

public interface Transformer2 {
    TransformValue transform(TransformValue value);
}
