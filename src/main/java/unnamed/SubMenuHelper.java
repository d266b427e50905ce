/*
 * Tracks the open state of a chain of menus linked through parent.
 */
package unnamed;

import java.util.List;

/** A menu of items; closing it may close the menus it was opened from too. */
public class SubMenuHelper {
    public final SubMenuHelper parent;
    public final List<MenuItemData.Item> items;
    public boolean open = true;

    public SubMenuHelper(SubMenuHelper parent, List<MenuItemData.Item> items) {
        this.parent = parent;
        this.items = items;
    }

    public void close(boolean closeAllMenus) {
        open = false;
        // With closeAllMenus, the close walks up the parent chain to the root; otherwise only this
        // menu is marked closed.
        if (closeAllMenus && parent != null) {
            parent.close(true);
        }
    }
}
