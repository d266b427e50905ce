/*
 * PopupListener calls it with the menu of the popup that closed.
 */
package unnamed;

/** Told when a menu's popup has closed. */
public interface PresenterCallback {
    void onCloseMenu(SubMenuHelper menu);
}
