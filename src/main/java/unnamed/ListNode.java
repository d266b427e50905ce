/*
 * Both fields are final, so a list made of these links can never be relinked or changed after it
 * is built.
 */
package unnamed;

/** A link of a singly linked list; the last link's next is null. */
public final class ListNode {
    public final Object value;
    public final ListNode next;

    public ListNode(Object value, ListNode next) {
        this.value = value;
        this.next = next;
    }
}
