/*
 * Popup for a menu owner, in one of two modes fixed by the constructor: mode 0 for an item's popup
 * and mode 1 for a submenu popup. Both constructors hand the owner's callback to the popup
 * listener when one exists, and dismiss uses the mode to clear the matching owner field before the
 * base dismissal.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.pietronitecnologie.inasset.R;

public final class MenuPopupHelper extends MenuPopup {
  public final int mode;

  public final MenuBuilder owner;

  @Override
  public final void dismiss() {
    int mode = this.mode;
    MenuBuilder owner = this.owner;

    switch (mode) {
      case 0:
        owner.menuPopup = null;
        super.dismiss();
        return;
      default:
        {
          // Submenu mode also closes the owner's open submenu, passing true, before clearing
          // subMenuPopup.
          SubMenuHelper menu = owner.menu;
          if (menu != null) {
            menu.close(true);
          }
          owner.subMenuPopup = null;
          super.dismiss();
          return;
        }
    }
  }

  public MenuPopupHelper(MenuBuilder owner, Context context, MenuItemData itemData, View view) {
    super(context, itemData, view, false, R.attr.popupMenuStyle, 0);
    this.owner = owner;
    this.mode = 0;

    // Re-anchor only while the item is not shown as an action button.
    if ((itemData.item.flags & MenuItemData.ACTION_BUTTON) != MenuItemData.ACTION_BUTTON) {
      final View anchor = owner.preferredAnchor;
      // Prefers the owner's preferredAnchor and falls back to its menuView.
      anchorView = anchor != null ? anchor : owner.menuView;
    }

    PresenterCallback callback = this.callback = owner.callback;

    PopupListener popup = this.popup;
    if (popup != null) {
      popup.setCallback(callback);
    }
  }

  public MenuPopupHelper(MenuBuilder owner, Context context, SubMenuHelper subMenu, View view) {
    super(context, subMenu, view, true, R.attr.popupMenuStyle, 0);
    this.owner = owner;
    this.mode = 1;

    // Submenu popups drop down aligned to the anchor's end edge.
    dropDownGravity = Gravity.END;

    PresenterCallback callback = this.callback = owner.callback;

    PopupListener popup = this.popup;
    if (popup != null) {
      popup.setCallback(callback);
    }
  }

}
