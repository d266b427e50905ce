package unnamed;

/** Settings held by a ConfigHolder. */
public interface Config {
}
