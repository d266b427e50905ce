/*
 * Token kinds that a tree cursor returns as it steps through a value tree.
 */
package unnamed;

/** Tokens that a TreeCursor reads from a value tree. */
public enum TokenType {
    START_OBJECT, END_OBJECT, START_ARRAY, END_ARRAY, FIELD_NAME,
    VALUE_STRING, VALUE_NUMBER, VALUE_TRUE, VALUE_FALSE, VALUE_NULL
}
