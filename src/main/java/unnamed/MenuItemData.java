/*
 * Models a submenu as a SubMenuHelper that also keeps the parent-menu item that opens it. Item
 * pairs a title with a flag word, and MenuPopup tests that word's ACTION_BUTTON bit to leave
 * action-button items out of overflow lists.
 */
package unnamed;

import java.util.List;

/** A submenu, opened from an item of its parent menu. */
public final class MenuItemData extends SubMenuHelper {
    /** Item flag: the item shows as an action button, not in the overflow. */
    public static final int ACTION_BUTTON = 0x20;

    public final Item item;

    public MenuItemData(SubMenuHelper parent, Item item, List<Item> items) {
        super(parent, items);
        this.item = item;
    }

    public static final class Item {
        public final CharSequence title;
        public final int flags;

        public Item(CharSequence title, int flags) {
            this.title = title;
            this.flags = flags;
        }
    }
}
