/*
 * Installs an action provider on the wrapped item. The provider is stored on the item, and a
 * visibility listener is built for it with a ViewModelOwner for the item as its presenter. That
 * listener is registered on the provider and returned to the caller.
 */
package unnamed;

import android.view.ActionProvider;

/** Wraps a menu item for the platform's action providers. */
public final class MenuItemWrapper {
    public final MenuItemModel item;

    public MenuItemWrapper(MenuItemModel item) {
        this.item = item;
    }

    /** Gives the item provider; its visibility changes then refresh the item's menu. */
    public ActionProviderVisibilityListener setActionProvider(ActionProvider provider) {
        item.actionProvider = provider;
        ActionProviderVisibilityListener listener = new ActionProviderVisibilityListener(this, provider);
        listener.presenter = new ViewModelOwner(item);
        provider.setVisibilityListener(listener);
        return listener;
    }
}
