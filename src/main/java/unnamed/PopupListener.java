/*
 * Registers itself as the window's dismiss listener in its constructor, so each shown window gets
 * one listener. The callback may be set after construction.
 */
package unnamed;

import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

/** Watches a shown popup window: once it closes, its MenuPopup is dismissed and the callback told. */
public final class PopupListener implements PopupWindow.OnDismissListener {
    public final MenuPopup menuPopup;
    public final ListPopupWindow window;
    private PresenterCallback callback;

    public PopupListener(MenuPopup menuPopup, ListPopupWindow window) {
        this.menuPopup = menuPopup;
        this.window = window;
        window.setOnDismissListener(this);
    }

    public void setCallback(PresenterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        // Only while it is still the current popup does it dismiss its MenuPopup. When
        // MenuPopup.dismiss started the close, popup is already null and this step is skipped.
        if (menuPopup.popup == this) {
            menuPopup.dismiss();
        }
        // The callback is told on every close, whichever side started it.
        if (callback != null) {
            callback.onCloseMenu(menuPopup.menu);
        }
    }
}
