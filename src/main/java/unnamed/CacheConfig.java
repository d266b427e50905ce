package unnamed;

/** The settings a cached value was made with; part of a CacheKey. */
public interface CacheConfig {
}
