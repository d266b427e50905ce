/*
 * Robolectric tests of the material dialog builder and the menu popups. They cover the dialog's
 * inset background, its surface colour and its cancel on a touch in the margin, and the swap of
 * start and end insets under right-to-left layout. They also check the error for a theme without a
 * surface colour, popups clearing their owner's references on dismiss, and action-provider
 * visibility marking the menu's visible items stale.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.SystemClock;
import android.view.ActionProvider;
import android.view.MotionEvent;
import android.view.View;

import com.pietronitecnologie.inasset.R;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DialogMenuTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds an Activity and drives it through setup, so dialogs and popups get a window and a
     * theme.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dialogGetsInsetSurfaceBackgroundAndCancelsOnMarginTouch() {
        MaterialDialogBuilder builder = new MaterialDialogBuilder(activity());
        BuiltDialog dialog = builder.create();
        // start from the style (16dp), the rest from the dimens
        assertEquals(new Rect(16, 80, 24, 80), builder.insets);
        InsetDrawable background = (InsetDrawable) dialog.getWindow().getDecorView().getBackground();
        Rect padding = new Rect();
        // The InsetDrawable reports its insets as padding, so padding equal to builder.insets
        // shows that the window background was wrapped with those insets.
        background.getPadding(padding);
        assertEquals(builder.insets, padding);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        builder.backgroundShape.setBounds(0, 0, 40, 40);
        builder.backgroundShape.draw(new Canvas(bitmap));
        assertEquals(app.getColor(R.color.surface), bitmap.getPixel(20, 20));

        dialog.show();
        long now = SystemClock.uptimeMillis();
        // A touch at (2, 2) falls inside the left inset of 16 and the top inset of 80, so it lands
        // outside the drawn surface and is expected to cancel the shown dialog.
        dialog.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rightToLeftSwapsStartAndEnd() {
        Configuration rtl = new Configuration(app.getResources().getConfiguration());
        // An Arabic locale sets the layout direction to right-to-left, so the left and right
        // insets trade places: 16 and 24 become 24 and 16.
        rtl.setLayoutDirection(new Locale("ar"));
        // Wrapped in a ThemedContext with AppTheme because, as the next test shows, a context
        // without the surface attribute makes the builder throw.
        Context context = new ThemedContext(app.createConfigurationContext(rtl), R.style.AppTheme);
        assertEquals(new Rect(24, 80, 16, 80), new MaterialDialogBuilder(context).insets);
    }

    @Test
    public void themeWithoutSurfaceColourFails() {
        Context plain = app.createConfigurationContext(app.getResources().getConfiguration());
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new MaterialDialogBuilder(plain));
        assertTrue(e.getMessage(), e.getMessage().contains("colorSurface attribute"));
    }

    @Test
    public void popupShowsAndDismissClearsItsOwner() {
        Activity activity = activity();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        // Only the first item carries the ACTION_BUTTON flag; the second has no flags.
        MenuItemData.Item action = new MenuItemData.Item("Cerca", MenuItemData.ACTION_BUTTON);
        MenuItemData.Item plain = new MenuItemData.Item("Impostazioni", 0);
        MenuBuilder owner = new MenuBuilder();
        owner.menu = new SubMenuHelper(null, List.of(action, plain));
        MenuItemData sub = new MenuItemData(owner.menu, action, List.of(plain));

        MenuPopupHelper itemPopup = owner.menuPopup = new MenuPopupHelper(owner, activity, sub, anchor);
        itemPopup.show();
        assertTrue(itemPopup.popup.window.isShowing());
        // Dismissing the item popup clears the owner's menuPopup and the helper's popup, but it
        // leaves the menu open.
        itemPopup.dismiss();
        assertNull(owner.menuPopup);
        assertNull(itemPopup.popup);
        assertTrue(owner.menu.open);
        // a submenu of an overflow item anchors on the overflow button
        owner.preferredAnchor = new View(activity);
        MenuItemData plainSub = new MenuItemData(owner.menu, plain, List.of());
        assertSame(owner.preferredAnchor, new MenuPopupHelper(owner, activity, plainSub, anchor).anchorView);

        // the overflow lists only the items that are not action buttons
        MenuPopupHelper overflow = owner.subMenuPopup = new MenuPopupHelper(owner, activity, owner.menu, anchor);
        overflow.show();
        assertEquals(1, overflow.popup.window.getListView().getCount());
        // Dismissing the window itself, not the helper, is expected to clear subMenuPopup and
        // close the menu.
        overflow.popup.window.dismiss();
        assertNull(owner.subMenuPopup);
        assertFalse(owner.menu.open);
    }

    @Test
    public void providerVisibilityChangeMarksMenuStale() {
        // A one-element array, so the anonymous provider can read a value that the test changes
        // later.
        boolean[] visible = {true};
        ActionProvider provider = new ActionProvider(app) {
            @Override
            public View onCreateActionView() {
                return null;
            }

            @Override
            public boolean overridesItemVisibility() {
                return true;
            }

            @Override
            public boolean isVisible() {
                return visible[0];
            }
        };
        MenuModel menu = new MenuModel();
        ActionProviderVisibilityListener listener = new MenuItemWrapper(new MenuItemModel(menu)).setActionProvider(provider);
        assertEquals(1, menu.getVisibleItems().size());
        visible[0] = false;
        provider.refreshVisibility();
        // refreshVisibility must reach the menu through the listener that setActionProvider
        // installed and mark its visible items stale.
        assertTrue(menu.visibleItemsStale);
        assertEquals(0, menu.getVisibleItems().size());

        listener.presenter = null;
        // After getVisibleItems has rebuilt the list, a change reported while presenter is null is
        // expected to leave the flag clear.
        listener.onActionProviderVisibilityChanged(true);
        assertFalse(menu.visibleItemsStale);
    }
}
