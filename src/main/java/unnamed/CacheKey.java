/*
 * Immutable composite key over a source, a config and a tag, with its hash computed once in the
 * constructor and equality comparing all three fields null-safely.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class CacheKey {

  public final CacheConfig config;
  public final int hashValue;
  public final CacheSource source;
  public final String tag;

  public CacheKey(CacheSource source, CacheConfig config, String tag) {
    super();

    this.source = source;
    this.config = config;
    this.tag = tag;
    // Arrays.hashCode folds 31*h+x starting from 1, so three nulls give 31, then 961, then 29791;
    // equal keys always get equal hashes.
    this.hashValue = Arrays.hashCode(new Object[]{this.source, this.config, this.tag});
  }

  @Override
  public final boolean equals(Object other) {
    if (other != null) {
      if (other != this) {
        if (!(other instanceof CacheKey)) {
          return false;
        } else {
          CacheKey that = ((CacheKey)other);
          if (!Objects.equals(this.source, that.source) || !Objects.equals(this.config, that.config) || !Objects.equals(this.tag, that.tag)) {
            return false;
          }
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return this.hashValue;
  }
}
