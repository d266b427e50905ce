package unnamed;

/** An item held in a ListNode. */
public interface NodeItem {
}
