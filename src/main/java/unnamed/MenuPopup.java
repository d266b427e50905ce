/*
 * Builds a new modal ListPopupWindow on every show, listing the titles of the menu's items. The
 * window is wrapped in a PopupListener and stored in popup, so the MenuPopup and the listener can
 * each tell whether the other's window is still the current one. dismiss and the listener's
 * onDismiss are arranged so that a close started from either side runs once.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/** Shows a menu's items in a list popup anchored on anchorView. */
public class MenuPopup {
    public final Context context;
    public final SubMenuHelper menu;
    /** Only the items not shown as action buttons are listed. */
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public View anchorView;
    public int dropDownGravity = Gravity.START;
    public PresenterCallback callback;
    /** The shown popup, null while none is. */
    public PopupListener popup;

    public MenuPopup(Context context, SubMenuHelper menu, View anchorView, boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public void show() {
        List<CharSequence> titles = new ArrayList<>();
        for (MenuItemData.Item item : menu.items) {
            // With overflowOnly set, an item with flags 0x21 has bit 0x20 set and is skipped,
            // while an item with flags 0x01 is listed.
            if (!overflowOnly || (item.flags & MenuItemData.ACTION_BUTTON) == 0) {
                titles.add(item.title);
            }
        }
        ListPopupWindow window = new ListPopupWindow(context, null, popupStyleAttr, popupStyleRes);
        window.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        window.setAnchorView(anchorView);
        window.setDropDownGravity(dropDownGravity);
        window.setModal(true);
        popup = new PopupListener(this, window);
        // The callback is read at show time, so setting callback afterwards does not reach the
        // popup that is already showing.
        popup.setCallback(callback);
        window.show();
    }

    /** Closes the shown popup, if any. */
    public void dismiss() {
        PopupListener shown = popup;
        // Popup is cleared before the window is closed. When window.dismiss fires
        // PopupListener.onDismiss, that listener no longer matches popup and does not call dismiss
        // again, but it still notifies its callback.
        popup = null;
        if (shown != null) {
            shown.window.dismiss();
        }
    }
}
