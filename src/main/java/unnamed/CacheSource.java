package unnamed;

/** Where a cached value comes from; part of a CacheKey. */
public interface CacheSource {
}
