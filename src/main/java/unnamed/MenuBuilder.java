/*
 * Keeps a menu bar's menu, anchor view, container view, close callback and two popup helpers as
 * public fields, with no behaviour of its own.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** A menu bar's state: its menu, its views and the popups it has open. */
public final class MenuBuilder {
    /** The popup of an item's submenu. */
    public MenuPopupHelper menuPopup;
    /** The overflow popup of menu. */
    public MenuPopupHelper subMenuPopup;
    public SubMenuHelper menu;
    public View preferredAnchor;
    public ViewGroup menuView;
    public PresenterCallback callback;
}
