/*
 * Relays an action provider's visibility change to the menu that owns the presenter's item, so
 * that menu rebuilds its visible items.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {
    public final ActionProvider actionProvider;
    public ViewModelOwner presenter;

    public ActionProviderVisibilityListener(MenuItemWrapper wrapper, ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        ViewModelOwner viewModelOwner = this.presenter;
        // Until a presenter is assigned, visibility changes are ignored.
        if (viewModelOwner != null) {
            MenuModel menu = viewModelOwner.menuItem.menu;
            // The stale flag is set before onItemsChanged runs, so the refresh it triggers sees
            // the flag.
            menu.visibleItemsStale = true;
            menu.onItemsChanged(true);
        }
    }
}
