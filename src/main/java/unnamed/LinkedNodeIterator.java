/*
 * Walks a singly linked chain of ListNode from current, yielding each node's value as a NodeItem;
 * current is set from outside before iterating, and removal is unsupported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LinkedNodeIterator implements Iterator {
  public ListNode current;

  @Override
  public final boolean hasNext() {
    return current != null;
  }

  @Override
  public final Object next() {
    final ListNode current = this.current;
    if (current == null) {
      throw new NoSuchElementException();
    }
    final NodeItem data = (NodeItem) current.value;
    this.current = (ListNode) current.next;
    return data;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
