package unnamed;

import android.content.Context;
import android.view.View;

public final class MenuPopupHelper extends MenuPopup {
  public final int mode;

  public final MenuBuilder owner;

  @Override
  public final void dismiss() {
    int mode = this.mode;
    MenuBuilder owner = this.owner;

    // Mode 0 clears owner.menuPopup; any other mode closes owner.menu if present and clears
    // owner.subMenuPopup.
    switch (mode) {
      case 0:
        owner.menuPopup = null;
        super.dismiss();
        return;
      default:
        {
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
    super(context, itemData, view, false, 2130903075, 0);
    this.owner = owner;
    // Mode 0 selects the item branch of dismiss.
    this.mode = 0;

    // Re-anchor only while bit 0x20 of the item's flags is clear.
    if ((itemData.item.flags & 0x20) != 32) {
      final View anchor = owner.preferredAnchor;
      // Falls back to the owner's menu view when no preferred anchor is set.
      anchorView = anchor != null ? anchor : (View) owner.menuView;
    }

    // The owner's callback is stored here and also handed to an already created popup, so both
    // report to the same callback.
    PresenterCallback callback = (PresenterCallback) (this.callback = owner.callback);

    PopupListener popup = this.popup;
    if (popup != null) {
      popup.setCallback(callback);
    }
  }

  public MenuPopupHelper(MenuBuilder owner, Context context, SubMenuHelper subMenu, View view) {
    super(context, subMenu, view, true, 2130903075, 0);
    this.owner = owner;
    // Mode 1 selects the submenu branch of dismiss.
    this.mode = 1;

    dropDownGravity = 8388613;

    PresenterCallback callback = (PresenterCallback) (this.callback = owner.callback);

    PopupListener popup = this.popup;
    if (popup != null) {
      popup.setCallback(callback);
    }
  }

}
