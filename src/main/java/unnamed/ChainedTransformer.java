/*
 * Chains two transformers so that a single transform call runs both in sequence.
 */
package unnamed;

import java.io.Serializable;

public final class ChainedTransformer extends Transformer implements Serializable {
  public final Transformer inner;
  public final Transformer outer;

  public ChainedTransformer(Transformer inner, Transformer outer) {
    super(0);
    this.inner = inner;
    this.outer = outer;
  }

  @Override
  public final String transform(String text) {
    // Order matters: outer runs first and its output feeds inner, so the result is
    // inner(outer(text)).
    return inner.transform(outer.transform(text));
  }

  @Override
  public final String toString() {
    return "[ChainedTransformer(" + inner + ", " + outer + ")]";
  }
}
