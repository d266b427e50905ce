/*
 * Accepts items by integer index; flush is a separate call.
 */
package unnamed;

public interface ItemSink {
    void setItem(int i, Object obj);

    void flush();
}
