/*
 * Caches the visible subset of items and rebuilds it lazily in getVisibleItems while
 * visibleItemsStale is set. onItemsChanged sets that flag only for structural changes, but it runs
 * onChanged every time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A menu that rebuilds its list of visible items only once that list is marked stale. */
public final class MenuModel {
    public final List<MenuItemModel> items = new ArrayList<>();
    /**
     * Starts true, so the first call to getVisibleItems builds the list.
     */
    public boolean visibleItemsStale = true;
    /** Run when the items changed, e.g. to redraw the menu. */
    public Runnable onChanged;
    private final List<MenuItemModel> visibleItems = new ArrayList<>();

    public List<MenuItemModel> getVisibleItems() {
        if (visibleItemsStale) {
            visibleItems.clear();
            for (MenuItemModel item : items) {
                if (item.isVisible()) {
                    visibleItems.add(item);
                }
            }
            visibleItemsStale = false;
        }
        // Returns the cached list itself, so a later rebuild clears and refills the list an
        // earlier caller is still holding.
        return visibleItems;
    }

    public void onItemsChanged(boolean structureChanged) {
        if (structureChanged) {
            visibleItemsStale = true;
        }
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
