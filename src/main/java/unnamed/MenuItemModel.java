/*
 * Each item adds itself to the items list of the menu it is built with, so MenuModel sees every
 * item without a separate add call.
 */
package unnamed;

import android.view.ActionProvider;

/** An item of a menu; an action provider that overrides visibility decides whether it shows. */
public final class MenuItemModel {
    public final MenuModel menu;
    public ActionProvider actionProvider;

    public MenuItemModel(MenuModel menu) {
        this.menu = menu;
        menu.items.add(this);
    }

    public boolean isVisible() {
        // True when there is no provider, or when the provider leaves visibility alone, or when
        // the provider reports itself visible.
        return actionProvider == null || !actionProvider.overridesItemVisibility() || actionProvider.isVisible();
    }
}
