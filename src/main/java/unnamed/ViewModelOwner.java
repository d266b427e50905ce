/*
 * Holds the menu item model it was given, in a final field.
 */
package unnamed;

/** Presents a menu item: changes that its action provider reports go to the item's menu. */
public final class ViewModelOwner {
    public final MenuItemModel menuItem;

    public ViewModelOwner(MenuItemModel menuItem) {
        this.menuItem = menuItem;
    }
}
