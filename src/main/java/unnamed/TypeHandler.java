package unnamed;

/** Writes and reads the type ids that go with values of a type. */
public interface TypeHandler {
}
