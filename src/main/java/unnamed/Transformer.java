/*
 * Base for conversions of one String into another; subclasses implement transform.
 */
package unnamed;

/** Turns one text into another. */
public abstract class Transformer {
    public Transformer(int i) {}

    public abstract String transform(String text);
}
